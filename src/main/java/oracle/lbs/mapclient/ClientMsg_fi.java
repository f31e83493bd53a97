/*
 * Finnish message table for the client's error and tag keys, served through ListResourceBundle to
 * ResourceBundle lookups made with a Finnish (fi) locale.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public
class ClientMsg_fi extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this lazily when a key is first requested and indexes the returned
    * rows. A null key or value in those rows would make that step throw NullPointerException.
    */
   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * Key spellings must stay identical to those in the other language tables.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "MapViewer ei voi käsitellä karttapyyntöä. Katso lisätietoja MapViewer-lokista." },
	{ "CLNT-010", "Seuraavan kohteen olemassaoloa ei voi tarkistaa " },
	{ "CLNT-011", "Ei voi lisätä tietolähdettä: " },
	{ "CLNT-012", "ei voi listata esimääritettyjä teemoja kohteessa: " },
	{ "CLNT-013", "määritettiin virheellinen kuvan muoto." },
	{ "CLNT-014", "Karttapyynnön kooksi asetetaan nolla." },
	{ "CLNT-015", "HTTP-yhteyttä ei voi luoda MapViewer-palveluun." },
	{ "CLNT-016", "Kuvan URL-osoitetta ei löydy XML-karttavastauksesta." },

	{ "TAG-001", "Työaseman kahvaa MapViewer-palveluun ei voi hakea!" },
	{ "TAG-002", "Kyselymerkkijonoa ei löydy JSP-tunnisteesta addJDBCTheme." },
	{ "TAG-003", "Tietolähteen tai JDBC-yhteyden tiedot puuttuvat." },
	{ "TAG-004", "JSP-tunnisteessa getParam määritettiin tuntematon parametrin nimi." },
	{ "TAG-005", "Kartasta on määritettävä sijainti/piste tunnistusta varten." },
	{ "TAG-006", "Virhe nykyisen karttapyynnön suorituksessa." },
	{ "TAG-007", "Kartan selitepyynnön/vastauksen käsittely epäonnistui." },

   };

}
