/*
 * JSP tag that applies one navigation step to the map viewer kept in the session. With no action
 * it only calls run(); otherwise it parses the string attributes into coordinates and a zoom
 * factor and calls zoomIn, zoomOut or pan. The setters run before doStartTag, which does all the
 * work and returns SKIP_BODY. A false result from the viewer, or any exception, ends the tag with
 * a JspException.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

public class MapViewerRunTag extends BodyTagSupport {

    /**
     * Tag attributes stay raw strings until doStartTag; a null or the literal text "null" in
     * action, x, x2 or factor counts as not given.
     */
    String action = null ;
    String factor = null ;
    String x = null ;
    String y = null ;
    String x2 = null ;
    String y2 = null ;

    
    public void setAction ( String s ) {
	action = s;
    }

    public void setFactor ( String s ) {
	factor = s;
    }

    public void setX ( String s ) {
	x = s;
    }

    public void setY ( String s ) {
	y = s;
    }
    
    public void setX2 ( String s ) {
	x2 = s;
    }

    public void setY2 ( String s ) {
	y2 = s;
    }
    
    public int doStartTag() throws JspException {
	MapViewer mv = MapViewerTagUtil.getAHandle ( pageContext );

	mv.setBackgroundImageURL(null); // reset simple cached URL

	boolean success = true;

	try {
	    
	    // With no action, the result of run() alone decides success.
	    if ( action == null || "null".equals(action) ) {
		success = mv.run ();
	    }
	    else {
		// NaN marks a coordinate that is missing or did not parse; parse errors are swallowed, so
		// y="abc" leaves y_s NaN and only disables the branches that need it.
		double x_s = Double.NaN;
		double y_s = Double.NaN;
		double x2_s = Double.NaN;
		double y2_s = Double.NaN;
		double factor_s = 2.0d; // default value
		if ( x != null && y != null && !("null".equals(x))) {
		    try {
			x_s = Double.parseDouble ( x );
		    }
		    catch ( Exception e ) {
		    }
		    try {
			y_s = Double.parseDouble ( y );
		    }
		    catch ( Exception e ) {
		    }
		}
		if ( x2 != null && y2 != null && !("null".equals(x2))) {
		    try {
			x2_s = Double.parseDouble ( x2 );
		    }
		    catch ( Exception e ) {
		    }
		    try {
			y2_s = Double.parseDouble ( y2 );
		    }
		    catch ( Exception e ) {
		    }
		}
		// A factor that fails to parse keeps the default 2.0.
		if ( factor != null && !("null".equals(factor))) {
		    try {
			factor_s = Double.parseDouble ( factor );
		    }
		    catch ( Exception e ) {
		    }
		}

		
                    if ( "zoomin".equalsIgnoreCase(action) ) {
		    // Both corners present selects the box form; the int casts truncate toward zero, e.g.
		    // 10.9 becomes 10.
		    if ( ! Double.isNaN ( x_s ) && ! Double.isNaN ( y_s ) 
			 && ! Double.isNaN ( x2_s ) && ! Double.isNaN ( y2_s ) )
			{
		        success = mv.zoomIn( (int)x_s, (int)y_s,
					     (int)x2_s, (int)y2_s );
			}
		    else if ( ! Double.isNaN ( x_s ) && ! Double.isNaN ( y_s ) ) {
		        success = mv.zoomIn( (int)x_s, (int)y_s, factor_s );
		    }
		    else {
			//zoom in with no x,y: zoom in by factor
			success = mv.zoomIn( factor_s );
		    }
                    }
                    else if ( "zoomout".equalsIgnoreCase(action) ) {
		    if ( ! Double.isNaN ( x_s ) && ! Double.isNaN ( y_s ) ) {
			success = mv.zoomOut( (int)x_s, (int)y_s, factor_s );
		    }
		    else {
			//zoom out with no x,y.  user wants to zoom out by factor
			success = mv.zoomOut( factor_s );
		    }
                    }
		    else if ( "pan".equalsIgnoreCase ( action ) ||
			      "recenter".equalsIgnoreCase ( action ) ) {
		    // Pan and recenter share one path and, unlike the zoom actions, have no fallback, so
		    // missing coordinates stop the tag.
		    if ( Double.isNaN ( x_s ) || Double.isNaN ( y_s ) ) {
			throw new JspException ( "no x,y specified for pan action" );
		    }
		    success = mv.pan ( (int)x_s, (int)y_s ); 
                    }
            }
	    
	    // An action matching none of the names leaves success true, so it passes without any
	    // viewer call.
	    if ( ! success ) {
		throw new JspException ( CMBundle.getMsg( "TAG-006" ) ) ;
	    }
	}
	catch ( JspException e ) {
	    // Rethrown unchanged so the pan message and TAG-006 are not wrapped again by the generic
	    // handler below.
	    throw e;
	}
	catch ( Exception e ) {
	    e.printStackTrace();
	    throw new JspException ( e );
	}
		
	// This second reset runs only on success; an exception leaves the method before it.
	mv.setBackgroundImageURL(null); // reset simple cached URL
	
	return ( SKIP_BODY ) ;
    }

    public int doAfterBody() throws JspException
    {
        try {
            getPreviousOut();
            getBodyContent();
            return EVAL_BODY_BUFFERED;
        } catch (Exception e) {
            throw new JspTagException(e.getMessage());
        }
    }


    public int doEndTag () {
	return ( EVAL_PAGE ) ;
    }
    

}
