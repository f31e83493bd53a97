/*
 * Holds the Romanian text for the map client's CLNT and TAG message codes, keyed the same way as
 * the other ClientMsg bundles in this package. ListResourceBundle reads the table through
 * getContents and answers getString lookups from it.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class for a Romanian locale. The name has no country suffix, so it also
 * serves any Romanian country variant that has no more specific bundle.
 */
public class ClientMsg_ro extends ListResourceBundle
{
    /**
     * Hands back the shared static array itself, not a copy. ListResourceBundle reads it once and
     * keeps its own map, so later edits to the array are not seen by lookups.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Each row is a {code, text} pair. CLNT-010 to CLNT-012 end in a space or ": ", so detail
     * concatenated after them stays separated.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "MapViewer nu a putut să proceseze solicitarea de hartă. Verificaţi jurnalul MapViewer pentru detalii."},

        /* error messages */
        {"CLNT-010", "Nu se poate verifica existenţa pentru "},
        {"CLNT-011", "Nu se poate adăuga o sursă de date: "},
        {"CLNT-012", "nu se pot lista temele predefinite din: "},
        {"CLNT-013", "a fost specificat un format de imagine nevalid."},
        {"CLNT-014", "Dimensiunea solicitării de hartă va fi setată la zero."},
        {"CLNT-015", "Nu s-a putut stabili conexiunea HTTP la serviciul MapViewer."},
        {"CLNT-016", "Nu s-a putut localiza URL-ul imaginii în răspunsul hărţii XML."},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "Nu s-a putut obţine un identificator de client pentru serviciul MapViewer!"},
        {"TAG-002", "Nu a fost găsit nici un şir de interogare în tag-ul JSP addJDBCTheme."},
        {"TAG-003", "Lipsesc sursa de date sau informaţiile conexiunii JDBC."},
        {"TAG-004", "A fost specificat un nume de parametru necunoscut în tag-ul JSP getParam."},
        {"TAG-005", "Trebuie specificate o locaţie sau un punct de pe hartă pentru identificare."},
        {"TAG-006", "Eroare la execuţia solicitării curente de hartă."},
        {"TAG-007", "Nu s-au putut procesa solicitarea/răspunsul pentru legenda hărţii."},
    };

}
