/*
 * Supplies Dutch message texts for the CLNT and TAG codes as a ListResourceBundle.
 * ResourceBundle.getBundle selects it by its nl suffix, calls getContents to build its lookup map,
 * and serves getString from that map.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_nl extends ListResourceBundle {

   /**
    * Returns the shared static table; ListResourceBundle reads it when the bundle is first queried
    * and keeps its own map afterwards.
    */
   public Object[][] getContents() {
     return contents;
   }

   /**
    * Every row pairs a key with its text; CLNT-010 to CLNT-012 end in a space so joined text stays
    * separate, and a key missing here is looked up in parent bundles.
    */
   static final Object[][] contents = {
     { "CLNT-001",
       "MapViewer kan uw kaartaanvraag niet verwerken. Zie het log van MapViewer voor informatie."
     },
     { "CLNT-010", "Kan het bestaan niet controleren van " },
     { "CLNT-011", "Kan geen gegevensbron toevoegen: " },
     { "CLNT-012",
       "kan geen overzicht geven van vooraf gedefinieerde thema's in: "
     },
     { "CLNT-013", "ongeldig afbeeldingsformaat opgegeven." },
     { "CLNT-014", "Grootte van kaartaanvraag wordt ingesteld op nul." },
     {
       "CLNT-015",
       "Instellen van HTTP-verbinding naar de MapViewer-service is mislukt."
     },
     { "CLNT-016",
       "Opzoeken van de afbeeldings-URL in de aanvraag om de XML-kaart is mislukt."
     },
     { "TAG-001", "Kan een clienthandle verkrijgen voor de MapViewer-service." },
     {
       "TAG-002",
       "Er is een zoekvraagstring gevonden in de addJDBCTheme JSP-tag."
     },
     { "TAG-003", "Ontbrekende gegevensbron of gegevens van de JDBC-verbinding." },
     { "TAG-004", "Onbekende parameternaam opgegeven in de getParam JSP-tag." },
     { "TAG-005", "Er moet ter identificatie een kaart op een locatie/punt worden opgegeven." },
     { "TAG-006", "Fout bij het uitvoeren van de huidige kaartaanvraag." },
     { "TAG-007", "Verwerken van de aanvraag/response voor kaartlegenda is mislukt." }
   };

}
