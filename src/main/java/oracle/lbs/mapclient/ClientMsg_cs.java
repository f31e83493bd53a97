/*
 * Czech translation of the ClientMsg table, chosen by getBundle when the locale's language is
 * Czech. Keys absent here resolve through the parent chain to the base ClientMsg.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

//
// Client MapViewer messages
//
public class ClientMsg_cs extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * The comma after the TAG-007 row is allowed in a Java array initializer and adds no empty
     * row. The keys match the base table one for one, and prefix texts keep their trailing
     * separator.
     */
    final static Object[][] contents = {
	{ "CLNT-001", "Služba MapViewer nemůže zpracovat požadavek na mapování. Podrobnosti naleznete v protokolu služby MapViewer."},

	{ "CLNT-010", "Nelze zkontrolovat, zda existuje "},
	{ "CLNT-011", "Nelze přidat datový zdroj: "},
	{ "CLNT-012", "nelze zobrazit seznam předdefinovaných témat v: "},
	{ "CLNT-013", "byl zadán neplatný formát obrázku."},
	{ "CLNT-014", "Velikost požadavku na mapování bude nastavena na nulu."},
	{ "CLNT-015", "Pokus o připojení HTTP ke službě MapViewer selhal."},
	{ "CLNT-016", "Pokus o vyhledání adresy URL obrázku v odezvě mapování XML selhal."},

	// MapViewer JSP tags:
	{ "TAG-001", "Nelze získat deskriptor klienta ke službě MapViewer!"},
	{ "TAG-002", "Ve značce (tag) JSP addJDBCTheme nebyl nalezen žádný řetězec dotazu."},
	{ "TAG-003", "Chybí datový zdroj nebo informace o připojení JDBC."},
	{ "TAG-004", "Ve značce (tag) JSP getParam byl zadán neznámý název parametru."},
	{ "TAG-005", "K rozpoznání je nutno zadat umístění nebo bod na mapě."},
	{ "TAG-006", "Chyba při provádění aktuálního požadavku na mapování."},
	{ "TAG-007", "Zpracování požadavku nebo odezvy na legendu k mapě selhalo."},
    };
}
