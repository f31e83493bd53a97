/*
 * Provides Japanese message texts keyed by CLNT and TAG codes through ListResourceBundle, which
 * reads the table from getContents on first lookup and serves getString calls from it.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_ja extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must be unique strings; a key absent here makes ResourceBundle search the parent bundle
   * chain, and getString throws MissingResourceException if no bundle holds it.
   */
  static final Object[][] contents = {
    { "CLNT-001",
      "MapViewerはmapリクエストを実行できません。詳細はMapViewerのログ・ファイルを参照してください。"
    },
    { "CLNT-010", "の存在をチェックできません: " },
    { "CLNT-011", "データソースを追加できません: " },
    { "CLNT-012", "定義済のテーマをリストに追加できません: " },
    { "CLNT-013", "無効なイメージ・フォーマットが指定されました。" },
    { "CLNT-014", "mapリクエスト・サイズは0(ゼロ)に設定されます。" },
    {
      "CLNT-015",
      "MapViewerサービスへのHTTP接続の確立に失敗しました。"
    },
    { "CLNT-016",
      "XML mapレスポンスへのイメージURLの配置に失敗しました。"
    },
    { "TAG-001", "MapViewerサービスを処理するクライアントを取得できません。" },
    { "TAG-002", "addJDBCTheme JSPタグに問合せ文字列が見つかりません。" },
    { "TAG-003", "データソースまたはJDBC接続情報がありません。" },
    { "TAG-004", "getParam JSPタグに不明なパラメータ名が指定されました。" },
    { "TAG-005",
      "識別するためにマップ上で場所または位置を指定する必要があります。"
    },
    { "TAG-006",
      "現行のmapリクエストを実行中にエラーが発生しました。"
    },
    {
      "TAG-007",
      "map凡例リクエスト/レスポンスの処理に失敗しました。"
    }
  };

}
