/*
 * Holds the Simplified Chinese (zh_CN) texts for the same CLNT and TAG keys, which ResourceBundle
 * selects by the class-name suffix.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_zh_CN extends ListResourceBundle
{

	static final Object[][] contents = { 

		{ "CLNT-001", "MapViewer 无法处理您的映射请求。请查看 MapViewer 日志以了解详细信息。" },
		{ "CLNT-010", "无法检查是否存在有: " },
		{ "CLNT-011", "无法添加数据源: " },
		{ "CLNT-012", "无法列出以下位置中的预定义主题: " },
		{ "CLNT-013", "指定的图像格式无效。" },
		{ "CLNT-014", "地图请求大小将设置为 0。" },
		{ "CLNT-015", "无法建立与 MapViewer 服务的 HTTP 连接。" },
		{ "CLNT-016", "无法定位 XML 地图响应中的图像 URL。" },
		{ "TAG-001", "无法获取 MapViewer 服务的客户机句柄!" },
		{ "TAG-002", "在 addJDBCTheme JSP 标记中未找到查询字符串。" },
		{ "TAG-003", "数据源或 JDBC 连接信息缺失。" },
		{ "TAG-004", "getParam JSP 标记中指定的参数名未知。" },
		{ "TAG-005", "必须在地图中指定用于标识的位置/点。" },
		{ "TAG-006", "执行当前地图请求时出错。" },
		{ "TAG-007", "无法处理地图图例请求/响应。" }
	};

    /**
     * Hands back the shared static array, which ListResourceBundle turns into its key lookup on
     * first use.
     */
    public Object[][] getContents( )
    {   
		return contents;
	}
}
