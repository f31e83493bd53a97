/*
 * Provides Slovak wording for the map client's message codes, from the general CLNT-001 through
 * the JSP tag codes TAG-001 to TAG-007. Lookups go through ResourceBundle.getString, which reads
 * this table once through getContents.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * The _sk suffix is what lets getBundle match this class to a Slovak locale. Without that suffix,
 * the class would not be found for that locale.
 */
public class ClientMsg_sk extends ListResourceBundle
{
    /**
     * Exposes the shared table directly. ListResourceBundle turns it into its lookup map on first
     * access.
     */
    public Object[][] getContents() { return contents; }

    /**
     * The codes match those of the other locale bundles, so a lookup by code returns Slovak text
     * here. The strings for CLNT-010 to CLNT-012 end with a space or colon so appended detail
     * reads apart.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "MapViewer nemôže spracovať vašu požiadavku na mapu. Podrobnosti pozrite v protokolovom súbore systému MapViewer."},

        /* error messages */
        {"CLNT-010", "Nemožno skontrolovať existenciu pre "},
        {"CLNT-011", "Nemožno pridať dátový zdroj: "},
        {"CLNT-012", "nemožno vypísať preddefinované témy v: "},
        {"CLNT-013", "zadaný neplatný formát obrazu."},
        {"CLNT-014", "Veľkosť požiadavky na mapu bude nastavená na nulu."},
        {"CLNT-015", "Nepodarilo sa nadviazať pripojenie HTTP na službu MapViewer."},
        {"CLNT-016", "Nepodarilo sa lokalizovať URL obrazu v odozve mapy XML."},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "Nemožno získať rukoväť klienta na službu MapViewer!"},
        {"TAG-002", "V značke JSP addJDBCTheme sa nenašiel žiadny reťazec dopytu."},
        {"TAG-003", "Chýba dátový zdroj alebo informácia pripojenia JDBC."},
        {"TAG-004", "Neznámy názov parametra zadaný v značke JSP getParam."},
        {"TAG-005", "Treba zadať lokalitu alebo bod na mape na identifikáciu."},
        {"TAG-006", "Chyba počas vykonávania aktuálnej požiadavky na mapu."},
        {"TAG-007", "Nepodarilo sa spracovať požiadavku alebo odozvu legendy mapy."},
    };

}
