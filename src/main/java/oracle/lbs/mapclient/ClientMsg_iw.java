/*
 * Supplies Hebrew texts for the client's CLNT and TAG message codes as a ListResourceBundle, so
 * ResourceBundle lookups for a Hebrew locale resolve here. ListResourceBundle calls getContents
 * when the bundle is first queried, builds its key map from the rows, and answers getString from
 * that map.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_iw extends ListResourceBundle {

   /**
    * Returns the shared static table itself, so every key-value pair comes from the single array
    * below.
    */
   public Object[][] getContents() {
     return contents;
   }

   /**
    * Each row is a key followed by its text; CLNT-010 to CLNT-012 end in a space so that detail
    * placed after them stays separated.
    */
   static final Object[][] contents = {
     { "CLNT-001",
       "MapViewer אינו יכול לעבד את הבקשה למפה. לפרטים בדוק את יומן MapViewer."
     },
     { "CLNT-010", "אין אפשרות לבדוק קיום של " },
     { "CLNT-011", "אין אפשרות להוסיף מקור נתונים: " },
     { "CLNT-012", "אין אפשרות להציג נושאים מוגדרים מראש ב: " },
     { "CLNT-013", "תבנית התמונה שצוינה אינה תקפה." },
     { "CLNT-014", "גודל הבקשה למפה יוגדר כאפס." },
     {
       "CLNT-015",
       "הקמת חיבור HTTP לשירות MapViewer נכשלה."
     },
     { "CLNT-016", "נכשל איתור URL התמונה בתגובה למפת ה-XML ." },
     {
       "TAG-001",
       "אין אפשרות להשיג מצביע לקוח (client handle) לשירות MapViewer!"
     },
     {
       "TAG-002",
       "לא נמצאו מחרוזות שאילתה בתווית addJDBCTheme JSP."
     },
     { "TAG-003", "חסרים מקור נתונים או פרטי התחברות JDBC." },
     {
       "TAG-004",
       "בתווית getParam JSP צוין שם פרמטר לא ידוע."
     },
     { "TAG-005", "יש לציין מיקום/נקודה על המפה לצורך זיהוי." },
     {
       "TAG-006",
       "אירעה שגיאה במהלך ביצוע בקשתך הנוכחית למפה."
     },
     { "TAG-007", "עיבוד הבקשה/התגובה למקרא המפה נכשל." }
   };

}
