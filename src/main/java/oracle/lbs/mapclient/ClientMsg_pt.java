/*
 * Supplies Portuguese message texts for the client's CLNT and TAG codes as a ListResourceBundle,
 * so lookups under a pt locale read from the table below. ListResourceBundle calls getContents to
 * load the rows on first use and then serves getString from its own map.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

public class ClientMsg_pt extends ListResourceBundle {

   /**
    * Gives back the shared static table; no rows are built per call.
    */
   public Object[][] getContents() {
     return contents;
   }

   /**
    * CLNT-010 to CLNT-012 end in a space so appended detail stays separated; a key absent here
    * makes getString consult parent bundles or throw MissingResourceException.
    */
   static final Object[][] contents = {
     { "CLNT-001",
       "Não é possível ao MapViewer processar o pedido do mapa. Consulte o diário do MapViewer para obter informações detalhadas."
     },
     { "CLNT-010", "Não é possível verificar a existência de " },
     { "CLNT-011", "Não é possível acrescentar origens de dados: " },
     { "CLNT-012", "não é possível apresentar temas predefinidos em: "
     },
     { "CLNT-013", "foi especificado um formato de imagem inválido." },
     { "CLNT-014", "A dimensão do pedido do mapa será definida como zero." },
     { "CLNT-015", "Falha no estabelecimento da ligação de HTTP ao serviço MapViewer." },
     { "CLNT-016", "Falha na localização do URL da imagem na resposta do mapa em XML."
     },
     { "TAG-001", "Não é possível obter o parâmetro identificador do cliente para o serviço MapViewer!" },
     { "TAG-002", "Não foi encontrada nenhuma cadeia de caracteres de consulta no identificador de JSP addJDBCTheme." },
     { "TAG-003", "Falta a origem de dados ou as informações da ligação de JDBC." },
     { "TAG-004", "Foi especificado um nome de parâmetro desconhecido no identificador de JSP getParam." },
     { "TAG-005", "É necessário especificar uma localização/ponto no mapa para identificação." },
     { "TAG-006", "Erro na execução do pedido do mapa actual." },
     { "TAG-007", "Falha no processamento do pedido/resposta da legenda do mapa." }
  };

}
