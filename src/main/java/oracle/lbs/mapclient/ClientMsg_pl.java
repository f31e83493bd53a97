/*
 * Holds Polish message texts keyed by the CLNT and TAG codes; ResourceBundle chooses this class by
 * its pl suffix, reads the table through getContents, and returns the texts from getString.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_pl extends ListResourceBundle {

   /**
    * Returns the static array itself instead of building one, so the bundle's lookup map is filled
    * from these exact rows.
    */
   public Object[][] getContents() {
     return contents;
   }

   /**
    * Each entry is a two-element row of key then text; keys must be strings, and codes not listed
    * here fall through to parent bundles.
    */
   static final Object[][] contents = {
     { "CLNT-001",
       "Usługa MapViewer nie może przetworzyć żądania mapy. Więcej informacji można znaleźć w dzienniku usługi MapViewer."
     },
     { "CLNT-010", "Nie można sprawdzić istnienia " },
     { "CLNT-011", "Nie można dodać źródła danych: " },
     { "CLNT-012", "nie można wyświetlić listy predefiniowanych motywów z: " },
     { "CLNT-013", "podano niepoprawny format grafiki." },
     { "CLNT-014", "Rozmiar żądania mapy zostanie ustawiony na zero." },
     {
       "CLNT-015",
       "Nie udało się nawiązać połączenia HTTP z usługą MapViewer."
     },
     { "CLNT-016", "Nie udało się zlokalizować adresu URL grafiki w odpowiedzi odwzorowania XML."},
     { "TAG-001", "Nie można uzyskać uchwytu do usługi MapViewer dla klienta!" },
     { "TAG-002", "W znaczniku addJDBCTheme JSP nie znaleziono żadnego zapytania." },
     { "TAG-003", "Brak informacji o źródle danych lub o połączeniu JDBC." },
     { "TAG-004", "W znaczniku getParam JSP podano nieznaną nazwę parametru." },
     { "TAG-005", "Trzeba podać lokalizację/punkt na mapie do zidentyfikowania." },
     { "TAG-006", "Wystąpił błąd podczas wykonywania bieżącego żądania mapy." },
     { "TAG-007", "Nie udało się przetworzyć żądania/odpowiedzi legendy mapy." }
  };

}
