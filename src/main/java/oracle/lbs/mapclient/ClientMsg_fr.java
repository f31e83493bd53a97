/*
 * Provides French wording for the fifteen CLNT and TAG message keys. ResourceBundle.getBundle
 * returns it when the requested locale's language is fr.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public
class ClientMsg_fr extends ListResourceBundle
{

   /**
    * Returns the static table as is. The bundle machinery builds its key map from it once and
    * serves later lookups from that map.
    */
   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * Each row holds a key and then its text. If a key appears twice, only its later row is kept
    * once the rows are loaded into the map.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "MapViewer ne peut pas traiter votre demande de carte. Pour plus de détails, consultez le journal MapViewer." },
	{ "CLNT-010", "Impossible de vérifier l'existence de " },
	{ "CLNT-011", "Impossible d'ajouter une source de données : " },
	{ "CLNT-012", "impossible de répertorier les thèmes prédéfinis dans : " },
	{ "CLNT-013", "format d'image spécifié non valide." },
	{ "CLNT-014", "La taille de la demande de carte sera paramétrée sur zéro." },
	{ "CLNT-015", "Echec de l'établissement de la connexion HTTP au service MapViewer." },
	{ "CLNT-016", "Impossible de localiser l'URL de l'image dans la réponse XML portant sur la carte." },

	{ "TAG-001", "Impossible d'obtenir un descripteur client pour le service MapViewer." },
	{ "TAG-002", "Aucune chaîne d'interrogation trouvée dans la balise JSP addJDBCTheme." },
	{ "TAG-003", "Source de données ou informations de connexion JDBC manquantes." },
	{ "TAG-004", "Nom de paramètre inconnu spécifié dans la balise JSP getParam." },
	{ "TAG-005", "Vous devez indiquer un emplacement/point sur la carte à identifier." },
	{ "TAG-006", "Erreur lors de l'exécution de la demande de carte en cours." },
	{ "TAG-007", "Echec du traitement de la demande/réponse portant sur la légende de carte." },

   };

}
