/*
 * Supplies Turkish texts for the map client's message codes, keyed by the same CLNT and TAG codes
 * as the Chinese bundles. ResourceBundle lookup picks this class by its _tr suffix and falls back
 * to a parent bundle for any key missing here.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_tr extends ListResourceBundle
{

	/**
	 * Each row pairs a key with its message. Values ending in a space or colon are prefixes that a
	 * caller completes with a detail.
	 */
	static final Object[][] contents = { 

		{ "CLNT-001", "MapViewer eşleme isteğinizi işleyemiyor. Detaylar için MapViewer günlüğüne bakın." },
		{ "CLNT-010", "Varlığı onaylanamıyor " },
		{ "CLNT-011", "Veri kaynağı eklenemiyor: " },
		{ "CLNT-012", "içindeki önceden tanımlı temalar listelenemiyor: " },
		{ "CLNT-013", "geçersiz resim formatı belirtildi. " },
		{ "CLNT-014", "Eşleme isteği boyutu sıfır olarak ayarlanacak." },
		{ "CLNT-015", "MapViewer hizmetine HTTP bağlantısı kurulamadı." },
		{ "CLNT-016", "XML eşleme yanıtında resim URL'si bulunamadı." },
		{ "TAG-001", "MapViewer hizmeti için bir istemci kontrol noktası elde edilemedi!" },
		{ "TAG-002", "addJDBCTheme JSP etiketinde sorgu dizesi bulunamadı." },
		{ "TAG-003", "Veri kaynağı veya JDBC bağlantısı bilgileri eksik." },
		{ "TAG-004", "getParam JSP etiketinde bilinmeyen parametre adı belirtildi." },
		{ "TAG-005", "Belirlemek için, eşleme üzerinde bir konum/nokta belirtilmelidir." },
		{ "TAG-006", "Geçerli eşleme isteğinizi yürütürken hata." },
		{ "TAG-007", "Eşleme açıklaması isteği/yanıtı işlenemedi." }
	};

    public Object[][] getContents( )
    {   
		return contents;
	}
}
