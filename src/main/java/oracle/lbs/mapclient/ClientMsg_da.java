/*
 * Danish translation of the ClientMsg table, chosen by getBundle when the locale's language is
 * Danish. Lookups of keys missing here continue in the base ClientMsg class.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

//
// Client MapViewer messages
//
public class ClientMsg_da extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Rows pair the same keys as the base table with Danish texts. CLNT-010 and the colon-ended
     * texts keep their trailing space, so that text placed after them stays separated.
     */
    final static Object[][] contents = {
	{ "CLNT-001", "MapViewer kan ikke behandle din map-anmodning. Tjek detaljer i MapViewer-log."},

	{ "CLNT-010", "Kan ikke tjekke eksistensen af "},
	{ "CLNT-011", "Kan ikke tilføje en datakilde: "},
	{ "CLNT-012", "kan ikke vise foruddefinerede temaer i: "},
	{ "CLNT-013", "ugyldigt billedformat angivet."},
	{ "CLNT-014", "Størrelse på map-anmodning bliver sat til nul."},
	{ "CLNT-015", "Kunne ikke etablere HTTP-forbindelse til MapViewer-service."},
	{ "CLNT-016", "Kunne ikke finde billed-URL i XML-map-svaret."},

	// MapViewer JSP tags:
	{ "TAG-001", "Kan ikke hente et klient-handle til MapViewer-servicen!"},
	{ "TAG-002", "Ingen forespørgselsstreng blev fundet i JSP-tagget addJDBCTheme."},
	{ "TAG-003", "Manglende oplysninger om datakilde eller JDBC-forbindelse."},
	{ "TAG-004", "Ukendt parameternavn blev angivet i JSP-tagget getParam."},
	{ "TAG-005", "Der skal angives en lokation/et punkt på den map, der skal identificeres."},
	{ "TAG-006", "Fejl under udførelse af din aktuelle map-anmodning."},
	{ "TAG-007", "Kunne ikke behandle anmodning om map-forklaring/svar."}
    };
}
