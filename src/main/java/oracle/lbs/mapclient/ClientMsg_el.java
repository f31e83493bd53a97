/*
 * Supplies Greek message text for the client's error keys through Java's ListResourceBundle, which
 * ResourceBundle.getBundle selects for locales whose language is el. The class holds no logic
 * beyond a fixed table of key and text pairs.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public
class ClientMsg_el extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this on the first lookup. It hands back the shared static table
    * itself, so each call returns the same array.
    */
   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * The keys fall into CLNT entries and TAG entries, and the same fifteen keys appear in each of
    * these language tables.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "Το MapViewer δεν μπορεί να επεξεργαστεί την αίτησή σας για απεικόνιση. Ελέγξτε το αρχείο καταγραφής του MapViewer για περισσότερες λεπτομέρειες." },
	{ "CLNT-010", "Δεν είναι δυνατός ο έλεγχος για ύπαρξη του " },
	{ "CLNT-011", "Δεν είναι δυνατή η προσθήκη προέλευσης δεδομένων: " },
	{ "CLNT-012", "Δεν είναι δυνατή η συμπερίληψη προκαθορισμένων θεμάτων στη λίστα: " },
	{ "CLNT-013", "Προσδιορίστηκε μη έγκυρη μορφή εικόνας." },
	{ "CLNT-014", "Το μέγεθος της αίτησης για απεικόνιση θα οριστεί ως μηδενικό." },
	{ "CLNT-015", "Αποτυχία σύνδεσης HTTP με την υπηρεσία MapViewer." },
	{ "CLNT-016", "Αποτυχία εντοπισμού της διεύθυνσης τοποθεσίας της εικόνας στην απόκριση απεικόνισης XML." },

	{ "TAG-001", "Δεν είναι δυνατή η λήψη παράγοντα χειρισμού client για την υπηρεσία MapViewer!" },
	{ "TAG-002", "Δεν βρέθηκε συμβολοσειρά ερωτήματος στην ετικέτα JSP \"addJDBCTheme\"." },
	{ "TAG-003", "Λείπουν οι πληροφορίες προέλευσης δεδομένων ή σύνδεσης JDBC." },
	{ "TAG-004", "Προσδιορίστηκε άγνωστο όνομα παραμέτρου στην ετικέτα JSP \"getParam\"." },
	{ "TAG-005", "Πρέπει να προσδιορίσετε μια τοποθεσία/σημείο της απεικόνισης για αναγνώριση." },
	{ "TAG-006", "Σφάλμα κατά την εκτέλεση της τρέχουσας αίτησης για απεικόνιση." },
	{ "TAG-007", "Αποτυχία κατά την επεξεργασία αίτησης/απόκρισης για τη λεζάντα της απεικόνισης." },

   };

}
