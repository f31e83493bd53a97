/*
 * JSP tag that copies whichever map settings were given as string attributes onto the session's
 * map viewer, one independent step per attribute. An absent attribute leaves that setting as it
 * is. Numbers that fail to parse are printed and skipped, not reported to the page. All the work
 * happens in doStartTag, which returns SKIP_BODY.
 */
package oracle.lbs.mapclient.taglib;

import java.awt.Color;
import java.awt.Dimension;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.MapViewer;

/**
 * mapviewer tag for setting map params
 */

public class MapViewerSetParamTag extends BodyTagSupport {
    
    /**
     * All attributes are raw strings; null means the attribute was not set on the tag.
     */
    String basemap    = null;
    String bgcolor    = null; 
    String bgimage    = null; 
    String width      = null; 
    String height     = null;
    String title      = null;
    String antialiasing = null;
    String imagescaling = null;
    String centerX    = null;
    String centerY    = null;
    String size       = null;

    
    public void setBasemap ( String s ) {
	basemap = s;
    }
    
    public void setBgcolor ( String s ) {
	bgcolor = s;
    }
    
    public String getBgcolor () {
	return bgcolor;
    }
    
    public void setBgimage ( String s ) {
	bgimage = s;
    }

    public String getBgimage () {
	return bgimage;
    }    

    public void setWidth ( String s ) {
	width = s;
    }
    
    public String getWidth () {
	return width;
    }
    
    public void setHeight ( String s ) {
	height = s;
    }
    
    public String getHeight () {
	return height;
    }

    public void setTitle ( String s ) {
	title = s;
    }

    public String getTitle () {
	return title;
    }

    public void setAntialiasing ( String s ) {
	antialiasing = s;
    }

    public String getAntialiasing () {
	return antialiasing;
    }

    public void setImagescaling ( String s ) {
	imagescaling = s;
    }

    public String getImagescaling () {
	return imagescaling;
    }
    
    public void setCenterX ( String s ) {
	centerX = s;
    }

    public String getCenterX () {
	return centerX;
    }

    public void setCenterY ( String s ) {
	centerY = s;
    }

    public String getCenterY () {
	return centerY;
    }

    public void setSize ( String s ) {
	size = s;
    }

    public String getSize () {
	return size;
    }

    public int doStartTag() throws JspException {
	MapViewer mv = MapViewerTagUtil.getAHandle ( pageContext );

	if ( basemap != null ) {
	    mv.setBaseMapName ( basemap );
	}
	
	if ( bgcolor != null ) {
	    // A color literal such as "#FF0000", "0xFF0000" or a decimal. A value that does not
	    // decode is only printed and the background stays unchanged.
	    try {
		mv.setBackgroundColor ( Color.decode ( bgcolor ) );
	    } catch ( Exception e ) {
		e.printStackTrace();
	    }
	}

	if ( bgimage != null ) {
	    mv.setBackgroundImageURL ( bgimage );
	}
	
	// Width and height apply only as a pair and only if both parse to positive ints; e.g.
	// width="800" with height="0" or height="abc" leaves h at 0 or -1 and the device size
	// unchanged.
	if ( width != null && height != null ) {
	    int w = -1;
	    int h = -1;
	    try {
		w = Integer.parseInt (width);
	    }
	    catch ( Exception e ) {
		e.printStackTrace();
	    }
	    try {
		h = Integer.parseInt (height);
	    }
	    catch ( Exception e ) {
		e.printStackTrace();
	    }
	    if ( w > 0 && h > 0 ) {
		mv.setDeviceSize ( new Dimension(w,h) );
	    }
	}

	if ( antialiasing != null )  {
	    // Boolean.valueOf gives true only for "true" in any letter case, so other text such as
	    // "yes" turns the option off rather than being ignored.
	    mv.setAntiAliasing ( Boolean.valueOf ( antialiasing ).booleanValue() );
	}

	if ( imagescaling != null )  {
	    mv.setImageScaling ( Boolean.valueOf ( imagescaling ).booleanValue() );
	}

	if ( title != null ) {
	    mv.setMapTitle ( title );
	}

	// The center changes only when both coordinates parse; one bad value stays NaN and skips the
	// update.
	if ( centerX != null && centerY != null ) {
	    double x = Double.NaN;
	    double y = Double.NaN;
	    try {
		x = Double.parseDouble ( centerX );
	    } catch ( Exception e ) {
		e.printStackTrace();
	    }
	    try {
		y = Double.parseDouble ( centerY );
	    } catch ( Exception e ) {
		e.printStackTrace();
	    }
	    if ( ! Double.isNaN ( x ) && ! Double.isNaN ( y ) ) {
		mv.setCenter ( x, y );
	    }
	}

	// Any value that parses, including zero or a negative number, goes to setSize as given.
	if ( size != null ) {
	    double s = Double.NaN;
	    try {
		s = Double.parseDouble ( size );
	    } catch ( Exception e ) {
		e.printStackTrace();
	    }
	    if ( ! Double.isNaN ( s ) ) {
		mv.setSize ( s );
	    }
	}
	
	// Returning SKIP_BODY means a tag body is never evaluated.
	return ( SKIP_BODY ) ;
    }
}
