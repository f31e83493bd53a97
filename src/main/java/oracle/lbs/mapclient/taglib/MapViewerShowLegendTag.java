/*
 * JSP tag that asks the map server for a legend image. doAfterBody captures the body text, which
 * holds the legend request elements. doEndTag wraps that text in a map_request document, sends it
 * through the session's viewer and extracts the image URL from the XML response. The URL is then
 * stored in session scope under the tag's id.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

public class MapViewerShowLegendTag extends BodyTagSupport {

    String id = null;
    String req = null ;
    String datasource = null;
    /**
     * Defaults to GIF_URL; only the four formats accepted by setFormat can replace it.
     */
    String format = "GIF_URL";

    public void setId ( String s )
    {
        id = s;
    }

    public String getId ()
    {
        return id;
    }

    public void setFormat ( String s )
    {
	// Any other value, including a different letter case such as "png_url", is ignored and the
	// previous format kept.
	if ( "GIF_URL".equals(s)
	     || "PNG_URL".equals(s)
	     || "GIF_STREAM".equals(s)
	     || "PNG_STREAM".equals(s) ) {
	    format = s;
	}
    }

    public String getFormat () {
	return format;
    }

    public void setDatasource ( String s )
    {
        datasource = s;
    }
    

    public int doAfterBody() throws JspException
    {
        try {
            // The body text is kept in req and then cleared so it is not written to the page;
            // SKIP_BODY stops a second evaluation.
            BodyContent b = getBodyContent();
            req = b.getString();
            b.clearBody();
            return SKIP_BODY;
        }
        catch (Exception e) {
            throw new JspTagException(e.getMessage());
        }
    }

    public int doEndTag() throws JspException
    {
        MapViewer mv = MapViewerTagUtil.getAHandle ( pageContext );

        String ds = null;
        
        // An explicit datasource attribute wins over the viewer's current data source.
        if ( datasource != null ) {
            ds = datasource;
        }
        else {
            ds = mv.getDataSourceName();
        }
        
        // req is inserted as raw text, so the body must be XML elements valid inside map_request.
        // An empty body sends none, and req is cleared so a pooled handler does not send it again.
        String xmlreq =
            "<?xml version=\"1.0\" standalone=\"yes\"?>\n" +
            "<map_request datasource=\"" + ds + "\"\n" +
            "             antialiase=\"true\"\n" +
            "             format=\"" + format + "\">\n" +
                ( ( req == null ) ? "" : req ) +
            "</map_request>";
        req = null;
        
        String url = null;
        try {
            mv.sendXMLRequest ( xmlreq );
            // A missing success marker or URL yields null, handled below; only a failing send or
            // extraction becomes the TAG-007 error.
            url = MapViewerTagUtil.extractURLFromXMLResponse ( mv.getXMLResponse() );
        }
        catch ( Exception e ) {
            e.printStackTrace();
            throw new JspException ( CMBundle.getMsg( "TAG-007" ) ) ;
        }

        // Without a URL only a console message is written and no attribute is set, so an earlier
        // value under the same id stays in the session.
        if ( url == null ) {
            System.out.println ( "no legend image url returned." );
        }
        else {
            try {
                // Session scope lets the URL outlive this page; any exception here is printed and
                // the page still continues.
                pageContext.setAttribute( getId(), url, PageContext.SESSION_SCOPE );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return EVAL_PAGE;
    }

}
