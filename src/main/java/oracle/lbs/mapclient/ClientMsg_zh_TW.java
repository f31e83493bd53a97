/*
 * Holds the Traditional Chinese (zh_TW) texts for the same CLNT and TAG keys; a zh_TW locale
 * selects this class before any plain zh bundle.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_zh_TW extends ListResourceBundle
{

	/**
	 * Rows ending in a colon, dash or space leave room for a detail that the caller supplies after
	 * the message.
	 */
	static final Object[][] contents = { 

		{ "CLNT-001", "MapViewer 無法處理您的地圖要求. 請查閱 MapViewer 日誌瞭解詳細資訊." },
		{ "CLNT-010", "無法檢查存在性 - " },
		{ "CLNT-011", "無法新增資料來源: " },
		{ "CLNT-012", "無法列示以下項目中的預先定義的主題: " },
		{ "CLNT-013", "指定的影像格式無效." },
		{ "CLNT-014", "地圖要求大小將設為零." },
		{ "CLNT-015", "無法建立 MapViewer 服務的 HTTP 連線." },
		{ "CLNT-016", "在 XML 地圖回應中找不到影像 URL." },
		{ "TAG-001", "無法取得 MapViewer 服務的從屬端處理!" },
		{ "TAG-002", "在 addJDBCTheme JSP 標記中找不到查詢字串." },
		{ "TAG-003", "遺漏資料來源或 JDBC 連線資訊." },
		{ "TAG-004", "getParam JSP 標記中指定了不明的參數名稱." },
		{ "TAG-005", "必須指定要識別之地圖的位置/點." },
		{ "TAG-006", "執行您目前的地圖要求時發生錯誤." },
		{ "TAG-007", "無法處理地圖圖例要求/回應." }
	};

    public Object[][] getContents( )
    {   
		return contents;
	}
}
