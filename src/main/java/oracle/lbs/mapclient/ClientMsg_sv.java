/*
 * Swedish message table for the map client, pairing each CLNT or TAG code with its text.
 * ListResourceBundle pulls the pairs through getContents the first time a key is requested, and
 * then serves later lookups from its own map.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * getBundle matches this class to a Swedish locale by its _sv name suffix.
 */
public class ClientMsg_sv extends ListResourceBundle
{
    /**
     * No copy is made, and the base class caches the contents after its first read.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Keys here must match the codes the other bundles use, or lookups for this locale fall
     * through to a parent bundle or fail with MissingResourceException.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "MapViewer kan inte bearbeta kartförfrågan. Mer information får du loggen för MapViewer."},

        /* error messages */
        {"CLNT-010", "Det går inte att kontrollera att det finns "},
        {"CLNT-011", "Det går inte att lägga till en datakälla: "},
        {"CLNT-012", "det går inte att lista fördefinierade teman i: "},
        {"CLNT-013", "angivet bildformat är ogiltigt."},
        {"CLNT-014", "Storleken på kartförfrågan kommer att anges till noll."},
        {"CLNT-015", "Det gick inte att etablera en HTTP-anslutning för MapViewer-tjänst."},
        {"CLNT-016", "Det gick inte att hitta URL:en för bilden i  XML-kartsvaret."},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "Det går inte att tilldela klienthandtag för MapViewer-tjänsten!"},
        {"TAG-002", "Frågesträng saknas i JSP-taggen för addJDBCTheme."},
        {"TAG-003", "Information för datakälla eller  JDBC-anslutning saknas."},
        {"TAG-004", "Okänt parameternamn har angetts i JSP-taggen getParam."},
        {"TAG-005", "En placering eller punkt för identifiering måste anges på kartan."},
        {"TAG-006", "Fel uppstod när den aktuella kartförfrågan utfördes."},
        {"TAG-007", "Det gick inte att behandla förfrågan/svar för kartsymbol."},
    };

}
