/*
 * Italian message texts for the client, keyed by the same CLNT and TAG codes as the other language
 * tables and loaded by ResourceBundle through ListResourceBundle for it locales.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public
class ClientMsg_it extends ListResourceBundle
{

   /**
    * Returns only the raw strings with no formatting applied, and none of the values carries a
    * placeholder to fill.
    */
   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * Each entry is a two-element row, and loading reads element 0 as the key and element 1 as the
    * value. A row shorter than two elements would make loading fail.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "MapViewer non è in grado di elaborare la richiesta di mappa. Consultare il log di MapViewer per i dettagli." },
	{ "CLNT-010", "Impossibile verificare l'esistenza di " },
	{ "CLNT-011", "Impossibile aggiungere un'origine dati: " },
	{ "CLNT-012", "impossibile elencare temi predefiniti in: " },
	{ "CLNT-013", "specificato formato immagine non valido." },
	{ "CLNT-014", "La dimensione della richiesta di mappa verrà impostata su zero." },
	{ "CLNT-015", "Connessione HTTP al servizio MapViewer non riuscita." },
	{ "CLNT-016", "Individuazione dell'URL immagine nella risposta della mappa XML non riuscita." },

	{ "TAG-001", "Impossibile ottenere un handle client al servizio MapViewer." },
	{ "TAG-002", "Nessuna stringa di query trovata nella tag JSP addJDBCTheme." },
	{ "TAG-003", "Origine dati o informazioni di connessione JDBC mancanti." },
	{ "TAG-004", "Nome parametro sconosciuto specificato nella tag JSP getParam." },
	{ "TAG-005", "Deve essere specificata una posizione o un punto da identificare sulla mappa." },
	{ "TAG-006", "Errore durante l'esecuzione della richiesta di mappa corrente." },
	{ "TAG-007", "Elaborazione della richiesta/risposta di legenda mappa non riuscita." },

   };

}
