/*
 * Static helpers shared by the map tags: one finds the viewer kept in the HTTP session, the other
 * extracts an image URL from a server XML response by plain string search.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

public class MapViewerTagUtil {

    /**
     * Session key whose value is the name of another session attribute, the one that holds the
     * MapViewer, so the lookup takes two steps.
     */
    public static final String MV_SESSION_ID = "_orcl_sdo_mv_";

    /**
     * Gets the MapViewer handle stored in the session.
     */
    public static MapViewer getAHandle ( PageContext pageContext ) throws JspException {

	// just look at session object

	String id = (String)pageContext.getSession().getAttribute ( MV_SESSION_ID );
	
	MapViewer mv = (MapViewer)pageContext.getSession().getAttribute ( id );
	
        // A missing viewer fails the tag with the TAG-001 message instead of returning null.
        if ( mv == null ) {
	    throw ( new JspException (  CMBundle.getMsg( "TAG-001" ) ) );
	}
        
	return mv;
    }

    public static String extractURLFromXMLResponse ( String xmlresp )
    {
        String error_match = "error_code=\"SUCCESS\"";
        String url_match = "url=\"";
        String url_end = "\" />";
        String url = null;
        
        // The response must contain error_code="SUCCESS" somewhere, otherwise null is returned; a
        // null response throws NullPointerException here.
        if ( xmlresp.indexOf(error_match) == -1 ) {
            System.err.println ( "cannot find error code" );
            return null;
        }
        
        int loc;
        if ( ( loc = xmlresp.indexOf ( url_match ) ) == -1 ) {
            System.err.println ( CMBundle.getMsg( "CLNT-016" ) );
            return null;
        }
        
        loc += url_match.length();
        
        int loc2;
        
        // The URL runs from the first url=" to the next quote, space and />, e.g. url="a.png" />
        // gives a.png; with no such ending, null is returned.
        if ( ( loc2 = xmlresp.indexOf ( url_end, loc )) != -1 ) {
            url = xmlresp.substring ( loc, loc2 );
        }
        
        return ( url );
    }

}
