/*
 * Holds Korean message texts for the client's error codes; ListResourceBundle loads the key-value
 * rows from getContents and answers getString for a Korean locale from them.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * The ko suffix is what lets ResourceBundle.getBundle pick this class when the requested locale's
 * language is Korean.
 */
public class ClientMsg_ko extends ListResourceBundle {

  /**
   * Hands back the static array directly rather than building a new one, so repeated calls see the
   * same rows.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Message texts are stored exactly as written; CLNT-010 to CLNT-012 end in a space so that
   * appended text stays separated.
   */
  static final Object[][] contents = {
    { "CLNT-001", "MapViewer가 맵 요청을 처리할 수 없습니다. 자세한 내용은 MapViewer 로그를 확인하십시오." },
    { "CLNT-010", "존재 여부를 확인할 수 없음 " },
    { "CLNT-011", "데이터 소스를 추가할 수 없음: " },
    { "CLNT-012", "다음에서 미리 정의된 주제를 나열할 수 없음: " },
    { "CLNT-013", "부적합한 이미지 형식이 지정되었습니다." },
    { "CLNT-014", "맵 요청 크기가 0으로 설정됩니다." },
    {
      "CLNT-015",
      "MapViewer 서비스에 대한 HTTP 접속 설정을 실패했습니다."
    },
    { "CLNT-016", "XML 맵 응답에서 이미지 URL 찾기를 실패했습니다." },
    { "TAG-001", "MapViewer 서비스에 대한 클라이언트 핸들을 얻을 수 없습니다!" },
    { "TAG-002", "addJDBCTheme JSP 태그에서 질의 문자열을 찾을 수 없습니다." },
    { "TAG-003", "데이터 소스 또는 JDBC 접속 정보가 누락되었습니다." },
    { "TAG-004", "getParam JSP 태그에 알 수 없는 매개변수 이름이 지정되었습니다." },
    { "TAG-005", "맵에서 식별할 위치/지점을 지정해야 합니다." },
    { "TAG-006", "현재 맵 요청을 실행하는 중 오류가 발생했습니다." },
    { "TAG-007", "맵 범례 요청/응답 처리를 실패했습니다." }
  };

}
