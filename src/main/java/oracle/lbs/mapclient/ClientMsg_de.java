/*
 * German translation of the ClientMsg table, chosen by getBundle when the locale's language is
 * German. Any key missing here is looked up in the base ClientMsg class instead.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

//
// Client MapViewer messages
//
public class ClientMsg_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * The keys match the base table. The space before the comma in the CLNT-011 row is only
     * formatting. The CLNT-010 text is phrased so that its trailing space leaves room for a
     * following value, like the colon-ended prefix texts.
     */
    final static Object[][] contents = {
	{ "CLNT-001", "MapViewer kann Ihre Map-Anforderung nicht verarbeiten. Einzelheiten finden Sie im MapViewer-Log."},

	{ "CLNT-010", "Vorhandensein von folgendem Element kann nicht geprüft werden "},
	{ "CLNT-011" , "Datenquelle kann nicht hinzugefügt werden: "},
	{ "CLNT-012", "Vordefinierte Themen können nicht aufgelistet werden in: "},
	{ "CLNT-013", "Ungültiges Bildformat angegeben."},
	{ "CLNT-014", "Größe von Map-Anforderung wird auf Null gesetzt."},
	{ "CLNT-015", "HTTP-Verbindung zu MapViewer-Service konnte nicht aufgebaut werden."},
	{ "CLNT-016", "Bild-URL konnte in der XML-Map-Antwort nicht gefunden werden."},

	// MapViewer JSP tags:
	{ "TAG-001", "Client-Handle zu dem MapViewer-Service konnte nicht abgerufen werden."},
	{ "TAG-002", "Keine Abfragezeichenfolge im JSP-Tag addJDBCTheme gefunden."},
	{ "TAG-003", "Fehlende Datenquelle oder JDBC-Verbindungsinformation."},
	{ "TAG-004", "Unbekannter Parametername im JSP-Tag getParam gefunden."},
	{ "TAG-005", "Sie müssen einen Ort/Punkt in dem Map zur Identifizierung angeben."},
	{ "TAG-006", "Fehler bei der Ausführung der aktuellen Map-Anforderung."},
	{ "TAG-007", "Anforderung/Antwort zu Map-Legende konnte nicht verarbeitet werden."}
    };
}
