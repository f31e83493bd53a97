/*
 * Maps the map client's CLNT and TAG message codes to Russian text for lookup through
 * ResourceBundle. getContents exposes the table, and ListResourceBundle loads it lazily on the
 * first getString call.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * Chosen by getBundle for Russian locales through the _ru suffix. Codes missing here fall back to
 * the parent bundle when one was attached during loading.
 */
public class ClientMsg_ru extends ListResourceBundle
{
    /**
     * Returns the same static array on every call. The base class copies it into a map on first
     * use.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Every key must be non-null and unique. A null entry breaks loading, and a repeated key would
     * let the later row replace the earlier one in the lookup map.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "MapViewer не может обработать Ваш запрос карты. Подробнее см. журнал MapViewer."},

        /* error messages */
        {"CLNT-010", "Невозможно проверить наличие "},
        {"CLNT-011", "Невозможно добавить источник данных: "},
        {"CLNT-012", "невозможно отобразить список заранее заданных тем в: "},
        {"CLNT-013", "задан недопустимый формат изображения."},
        {"CLNT-014", "Запросу карты будет присвоен нулевой размер."},
        {"CLNT-015", "Сбой при установлении соединения HTTP со службой MapViewer."},
        {"CLNT-016", "Сбой при нахождении URL изображения в ответе на запрос карты XML."},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "Невозможно получить указатель клиента на службу MapViewer!"},
        {"TAG-002", "В тэге addJDBCTheme JSP не обнаружено строк запросов."},
        {"TAG-003", "Отсутствует источник данных или информация о соединении JDBC."},
        {"TAG-004", "В тэге getParam JSP указано неизвестное имя параметра."},
        {"TAG-005", "Для идентификации требуется указать местоположение/точку на карте."},
        {"TAG-006", "Ошибка при выполнении текущего запроса карты."},
        {"TAG-007", "Сбой при обработке запроса/ответа на запрос для обозначений карты."},
    };

}
