/*
 * Maps the client's CLNT and TAG message keys to Spanish text, which ResourceBundle.getBundle
 * reads through ListResourceBundle for Spanish (es) locales.
 */
package oracle.lbs.mapclient;

import java.util.ListResourceBundle;

/**
 * ResourceBundle matches the _es suffix on the class name against the locale's language.
 */
public
class ClientMsg_es extends ListResourceBundle
{

   public Object[][] getContents()
   {
 	return contents;
   }
 
   /**
    * Values such as CLNT-010 and CLNT-011 end in a space or in a colon and space. That trailing
    * text is part of the returned string, so trimming it changes what callers get.
    */
   static final Object[][] contents = {

	{ "CLNT-001", "MapViewer no puede procesar la solicitud de mapa. Compruebe el log de MapViewer para obtener más información." },
	{ "CLNT-010", "No se puede comprobar la existencia de " },
	{ "CLNT-011", "No se puede agregar un origen de datos: " },
	{ "CLNT-012", "no se pueden mostrar los temas predefinidos en: " },
	{ "CLNT-013", "formato de imagen especificado no válido." },
	{ "CLNT-014", "El tamaño de la solicitud de mapa se definirá en cero." },
	{ "CLNT-015", "Fallo al establecer la conexión HTTP al servicio de MapViewer." },
	{ "CLNT-016", "Fallo al buscar la dirección URL de la imagen en la respuesta del mapa XML." },

	{ "TAG-001", "No se puede obtener un manejador de clientes del servicio de MapViewer." },
	{ "TAG-002", "No se ha encontrado ninguna cadena de consulta en la etiqueta JSP addJDBCTheme." },
	{ "TAG-003", "Falta el origen de datos o la información de conexión JDBC." },
	{ "TAG-004", "Se ha especificado un nombre de parámetro desconocido en la etiqueta JSP getParam." },
	{ "TAG-005", "Se debe especificar una ubicación/punto en el mapa para la identificación." },
	{ "TAG-006", "Error al ejecutar la solicitud de mapa actual." },
	{ "TAG-007", "Fallo al procesar la solicitud/respuesta de leyenda de mapa." },

   };

}
