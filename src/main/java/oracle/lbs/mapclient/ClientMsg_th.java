/*
 * Gives Thai text for the map client's CLNT and TAG message codes through the standard
 * ListResourceBundle lookup. getContents hands the table to the base class, which loads it on
 * first use.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * Selected by getBundle for Thai locales via the _th suffix.
 */
public class ClientMsg_th extends ListResourceBundle
{
    /**
     * Returns the static table unchanged, and the base class reads it only once.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Rows are {code, text} pairs. A null in either position makes loading fail with
     * NullPointerException.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "MapViewer ไม่สามารถประมวลผลคำขอแผนที่  โปรดตรวจดูรายละเอียดจากล็อกไฟล์ของ MapViewer"},

        /* error messages */
        {"CLNT-010", "ไม่สามารถตรวจสอบว่ามี "},
        {"CLNT-011", "ไม่สามารถเพิ่มดาต้าซอร์ส: "},
        {"CLNT-012", "ไม่สามารถแสดงธีมที่กำหนดไว้ล่วงหน้าใน: "},
        {"CLNT-013", "ระบุรูปแบบของรูปภาพไม่ถูกต้อง"},
        {"CLNT-014", "ระบบจะกำหนดขนาดของแผนที่ในคำขอเป็นศูนย์"},
        {"CLNT-015", "ไม่สามารถสร้างการเชื่อมต่อ HTTP ไปยังเซอร์วิส MapViewer"},
        {"CLNT-016", "ไม่พบ URL ของรูปภาพในการตอบกลับแผนที่ XML"},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "ไม่สามารถรับแฮนเดิลไคลเอนต์ของเซอร์วิส MapViewer"},
        {"TAG-002", "ไม่พบสตริงการสืบค้นในแท็ก addJDBCTheme"},
        {"TAG-003", "ไม่มีดาต้าซอร์ส หรือข้อมูลการเชื่อมต่อ JDBC"},
        {"TAG-004", "ไม่ทราบชื่อพารามิเตอร์ที่ระบุในแท็ก JSP getParam"},
        {"TAG-005", "ต้องระบุตำแหน่ง/จุดในแผนที่"},
        {"TAG-006", "เกิดข้อผิดพลาดขณะรันคำขอแผนที่ปัจจุบัน"},
        {"TAG-007", "ไม่สามารถประมวลผลคำขอ/การตอบกลับสำหรับคำอธิบายแผนที่"},
    };

}
