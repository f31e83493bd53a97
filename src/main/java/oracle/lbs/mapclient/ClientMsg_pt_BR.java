/*
 * Supplies the Brazilian Portuguese text for the map client's message codes as a fixed table of
 * key/value pairs. The CLNT codes cover client errors and the TAG codes cover the JSP map tags.
 * ResourceBundle.getBundle picks this class for a pt_BR locale by its class-name suffix.
 * ListResourceBundle then calls getContents on the first lookup and copies the pairs into its own
 * map, so no setup or call order is needed.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * When the bundle is loaded through getBundle, a key not found here is searched in the parent
 * chain, and getString throws MissingResourceException if no bundle has it. A null key or value in
 * the table makes that first lookup fail with NullPointerException.
 */
public class ClientMsg_pt_BR extends ListResourceBundle
{
    /**
     * Returns the messages resources for the map client.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Internal object representing the messages resources for the map client.
     */
    static final Object[][] contents = {
        /* general message */
        {"CLNT-001", "O Visualizador de Mapa não pode processar a solicitação de mapa. Verifique o log do Visualizador de Mapa para obter detalhes."},

        /* error messages */
        {"CLNT-010", "Não é possível verificar a existência de "},
        {"CLNT-011", "Não é possível adicionar uma origem de dados: "},
        {"CLNT-012", "não é possível listar temas predefinidos em: "},
        {"CLNT-013", "o formato de imagem especificado é inválido."},
        {"CLNT-014", "O tamanho da solicitação de mapa será definido como zero."},
        {"CLNT-015", "Falha ao estabelecer uma conexão HTTP com o serviço Visualizador de Mapa."},
        {"CLNT-016", "Falha ao localizar o URL de imagem na resposta do mapa XML."},

        /* errors and messages for the JSP map tags */
        {"TAG-001", "Não é possível obter um handle de cliente para o serviço Visualizador de Mapa!"},
        {"TAG-002", "Nenhuma string de consulta encontrada na tag de JSP addJDBCTheme."},
        {"TAG-003", "Origem de dados ou informações de conexão JDBC ausentes."},
        {"TAG-004", "Nome de parâmetro desconhecido especificado na tag de JSP getParam."},
        {"TAG-005", "Necessário especificar uma localização/um ponto no mapa para identificação."},
        {"TAG-006", "Erro ao executar a solicitação de mapa atual."},
        {"TAG-007", "Falha ao processar a solicitação/resposta de legenda de mapa."},
    };

}
