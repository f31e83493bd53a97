/*
 * Provides Norwegian texts for the client's message codes through ListResourceBundle, which builds
 * its lookup map from the rows returned by getContents and answers getString from it when the
 * locale's language is no.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_no extends ListResourceBundle {

   public Object[][] getContents() {
     return contents;
   }

   /**
    * Keys are CLNT-nnn codes and TAG-nnn codes whose texts concern JSP tags; CLNT-010 to CLNT-012
    * end in a space so detail appended after them stays separated, and keys must remain strings
    * for the lookup map.
    */
   static final Object[][] contents = {
     { "CLNT-001",
       "MapViewer kan ikke behandle kartforespørselen. Du finner flere opplysninger i MapViewer-loggen."
     },
     { "CLNT-010", "Kan ikke kontrollere eksistensen til " },
     { "CLNT-011", "Kan ikke legge til en datakilde: " },
     { "CLNT-012",
       "kan ikke vise forhåndsdefinerte temaer i: "
     },
     { "CLNT-013", "det er angitt ugyldig bildeformat." },
     { "CLNT-014", "Størrelsen på kartforespørselen settes til null." },
     { "CLNT-015", "Kan ikke opprette HTTP-tilkobling til MapViewer-tjenesten." },
     { "CLNT-016",
       "Finner ikke bilde-URL i forespørselen om XML-kart."},
     { "TAG-001", "Kan ikke hente klientreferanse til MapViewer-tjenesten!" },
     { "TAG-002", "Fant ingen spørringsstreng i koden addJDBCTheme JSP." },
     { "TAG-003", "Mangler datakilde eller JDBC-tilkoblingsinformasjon." },
     { "TAG-004", "Ukjent parameternavn angitt i koden getParam JSP." },
     { "TAG-005", "Må angi en plassering / et punkt på kartet for å identifisere." },
     { "TAG-006", "Feil ved utføring av gjeldende forespørsel om kart." },
     { "TAG-007", "Kan ikke behandle forespørsel/svar for kartforklaring." }
  };

}
