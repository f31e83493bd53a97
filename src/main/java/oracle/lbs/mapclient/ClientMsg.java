/*
 * Holds the base message table of the ClientMsg bundle. ResourceBundle falls back to it for any
 * locale that has no ClientMsg_xx class, and for any key that such a class lacks. getContents
 * hands the static key/text pairs to ListResourceBundle, which builds its lookup from them.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

//
// Client MapViewer messages
//
public class ClientMsg extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row is a key followed by its text. CLNT keys hold client errors and TAG keys hold JSP
     * tag errors. Texts ending in a colon or a space read as prefixes to a value that follows
     * them.
     */
    final static Object[][] contents = {
	{ "CLNT-001", "MapViewer cannot process your map request. Check MapViewer log for details." },

	{ "CLNT-010", "Cannot check the existance of "},
	{ "CLNT-011", "Cannot add a datasource: "},
	{ "CLNT-012", "cannot list pre-defined themes in: "},
	{ "CLNT-013", "invalid image format specified."},
	{ "CLNT-014", "Map request size will be set to zero."},
	{ "CLNT-015", "Failed to establish HTTP connection to MapViewer service."},
	{ "CLNT-016", "Failed to locate image URL in the XML map response."},

	// MapViewer JSP tags:
	{ "TAG-001", "Cannot obtain a client handle to the MapViewer service!"},
	{ "TAG-002", "No query string found in the addJDBCTheme JSP tag."},
	{ "TAG-003", "Missing datasource or JDBC connection information."},
	{ "TAG-004", "Unknown parameter name specified in the getParam JSP tag."},
	{ "TAG-005", "Must specify a location/point on the map to identify."},
	{ "TAG-006", "Error while executing your current map request."},
	{ "TAG-007", "Failed to process map legend request/response."}
    };
}
