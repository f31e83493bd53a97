/*
 * Hungarian text for the client's message keys, kept as a fixed table that ListResourceBundle
 * exposes to ResourceBundle lookups for the hu language.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, because ResourceBundle.getBundle creates the
 * class reflectively.
 */
public
class ClientMsg_hu extends ListResourceBundle
{

   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * Key spellings must match across all language tables. A key absent from this one is looked up
    * in the parent bundle, and MissingResourceException is raised if no bundle in the chain has
    * it.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "A MapViewer nem tudja feldolgozni a térképkérelmet. További részleteket a MapViewer naplójában talál." },
	{ "CLNT-010", "Nem lehet ellenőrizni, hogy a következő létezik-e: " },
	{ "CLNT-011", "Nem lehet adatforrást hozzáadni: " },
	{ "CLNT-012", "Nem lehet felsorolni az előre definiált témákat a következő helyen: " },
	{ "CLNT-013", "Érvénytelen képformátum lett megadva." },
	{ "CLNT-014", "A térképkérelem méretét a program nullára állítja." },
	{ "CLNT-015", "Nem sikerült HTTP-kapcsolatot létrehozni a MapViewer szolgáltatással." },
	{ "CLNT-016", "Nem sikerült megtalálni a kép URL-címét az XML-térképválaszban." },

	{ "TAG-001", "A program nem tud ügyfélkezelőt szerezni a MapViewer szolgáltatáshoz." },
	{ "TAG-002", "Nem található lekérdezési karakterlánc az addJDBCTheme JSP-címkében." },
	{ "TAG-003", "Hiányzik az adatforrásra vagy a JDBC-kapcsolatra vonatkozó információ." },
	{ "TAG-004", "Érvénytelen paraméternév került megadásra a getParam JSP-címkében." },
	{ "TAG-005", "Az azonosításhoz meg kell adni egy helyet vagy pontot a térképen." },
	{ "TAG-006", "Hiba történt az aktuális térképkérelem feldolgozása közben." },
	{ "TAG-007", "Nem sikerült feldolgozni a térkép-jelmagyarázati kérelmet, illetve választ." },

   };

}
