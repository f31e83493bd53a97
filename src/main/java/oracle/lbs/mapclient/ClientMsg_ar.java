/*
 * Arabic translation of the ClientMsg table, chosen by getBundle when the locale's language is
 * Arabic. Any key missing here falls back to the base ClientMsg class.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

//
// Client MapViewer messages
//
public class ClientMsg_ar extends ListResourceBundle
{
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Keys repeat the base table's key strings exactly, because CMBundle.getMsg looks up the same
     * keys in every locale. Prefix texts keep their trailing space or colon-space so that an
     * appended value stays separated.
     */
    final static Object[][] contents = {
	{ "CLNT-001", "لا يمكن لـ MapViewer معالجة طلب التخطيط. راجع أرشيف MapViewer للحصول على مزيد من التفاصيل." },

	{ "CLNT-010", "لا يمكن التأكد من وجود "},
	{ "CLNT-011", "لا يمكن إضافة مصدر بيانات: "},
	{ "CLNT-012", "لا يمكن سرد الموضوعات المعرفة بشكل مسبق في: "},
	{ "CLNT-013", "تم تحديد صيغة صورة غير صالحة."},
	{ "CLNT-014", "سيتم تعيين حجم طلب التخطيط لكي يساوي صفرًا."},
	{ "CLNT-015", "فشل تأسيس اتصال HTTP بخدمة MapViewer."},
	{ "CLNT-016", "فشل تحديد موقع عنوان URL الصورة في استجابة تخطيط XML."},

	// MapViewer JSP tags:
	{ "TAG-001", "لا يمكن الحصول على مرجع عميل لخدمة MapViewer!"},
	{ "TAG-002", "لم يتم العثور على سلسلة استعلام في علامة JSP addJDBCTheme."},
	{ "TAG-003", "هناك معلومات اتصال JDBC أو مصدر بيانات مفقودة."},
	{ "TAG-004", "تم تحديد اسم معلمة غير معروف في علامة JSP getParam."},
	{ "TAG-005", "يجب تحديد موقع/نقطة في التخطيط ليتم التعريف."},
	{ "TAG-006", "حدث خطأ أثناء تنفيذ طلب التخطيط الحالي."},
	{ "TAG-007", "فشلت معالجة طلب/استجابة مفتاح رسم التخطيط."}
    };
}
