/*
 * Adds a JDBC theme to the session's MapViewer from a JSP tag: setters store attribute strings,
 * the tag body supplies the SQL query, and doEndTag fetches the MapViewer through
 * MapViewerTagUtil.getAHandle and registers the theme. The theme is bound either by a named data
 * source or by explicit connection attributes. A scale range is set on it afterwards, but only
 * when both scale attributes parse.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

/**
 * MapViewerAddJDBCThemeTag.java
 * 
 * JSP Tag Handler implementation to add JDBC base Themes to JSP pages.
 * 
 * Example:
 * <pre>
 *    &lt;mapviewer:addJDBCTheme name="states" srid="8307"
 *        datasource="mvdemo" render_style="COLOR$black" label_style="red"&gt;
 *    SELECT geom, name, areakey FROM states WHERE areakey in ('06031', '06079')
 *    &lt;/mapviewer:addJDBCTheme&gt;
 * </pre>
 *
 */

public class MapViewerAddJDBCThemeTag extends BodyTagSupport {

  String name = null;
  /**
   * These string defaults are passed through unchanged: srid "0", asis "false", and jdbc_mode
   * "thin" for explicit connections.
   */
  String srid = "0";
  String asis = "false";
  String min_scale = null;
  String max_scale = null;
  String spatial_column = null;
  String label_column = null;
  String render_style = null;
  String label_style = null;
  String datasource = null;
  String jdbc_host = null;
  String jdbc_port = null;
  String jdbc_sid = null;
  String jdbc_user = null;
  String jdbc_password = null;
  String jdbc_mode = "thin";
  String query = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setSrid(String srid) {
    this.srid = srid;
  }

  public void setAsis(String asis) {
    this.asis = asis;
  }

  public void setMin_scale(String min_scale) {
    this.min_scale = min_scale;
  }

  public void setMax_scale(String max_scale) {
    this.max_scale = max_scale;
  }

  public void setSpatial_column(String spatial_column) {
    this.spatial_column = spatial_column;
  }

  public void setLabel_column(String label_column) {
    this.label_column = label_column;
  }

  public void setRender_style(String render_style) {
    this.render_style = render_style;
  }

  public void setLabel_style(String label_style) {
    this.label_style = label_style;
  }

  public void setJdbc_host(String jdbc_host) {
    this.jdbc_host = jdbc_host;
  }

  public void setJdbc_port(String jdbc_port) {
    this.jdbc_port = jdbc_port;
  }

  public void setJdbc_sid(String jdbc_sid) {
    this.jdbc_sid = jdbc_sid;
  }

  public void setJdbc_user(String jdbc_user) {
    this.jdbc_user = jdbc_user;
  }

  public void setJdbc_password(String jdbc_password) {
    this.jdbc_password = jdbc_password;
  }

  public void setJdbc_mode(String jdbc_mode) {
    this.jdbc_mode = jdbc_mode;
  }

  public void setDatasource(String datasource) {
    this.datasource = datasource;
  }

  public int doAfterBody() throws JspException {
    try {
      // The query is the body text with surrounding whitespace trimmed; any failure while reading
      // it is rethrown as a JspTagException that carries only the message.
      query = getBodyContent().getString().trim();
    } catch (Exception e) {
      throw new JspTagException(e.getMessage());
    }
    if (query == null)
      throw new JspException(CMBundle.getMsg("TAG-002"));
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    MapViewer mv = MapViewerTagUtil.getAHandle(pageContext);
    // If doAfterBody did not run, the body is read here without trimming. An empty tag has no
    // body content at all, so it has no query.
    if (query == null && getBodyContent() == null)
      throw new JspException(CMBundle.getMsg("TAG-002"));
    if (query == null)
      query = getBodyContent().getString();
    addJDBCTheme(mv);
    try {
      // Empties the buffered body once the query has been used; a failure here is printed and
      // rethrown.
      getBodyContent().clearBody();
    } catch (Exception e) {
      e.printStackTrace();
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }

  private void addJDBCTheme(MapViewer mv) throws JspException {
    // NaN marks a scale that was not given or did not parse. Both attributes must be present for
    // either one to be parsed: with min_scale="1e6" and max_scale="abc", max stays NaN and no
    // scale is set.
    double min_scale_double = Double.NaN;
    double max_scale_double = Double.NaN;

    if (min_scale != null && max_scale != null) {
      try {
        min_scale_double = Double.parseDouble(min_scale);
      } catch (Exception e) {
      }
      try {
        max_scale_double = Double.parseDouble(max_scale);
      } catch (Exception e) {
      }
    }

    boolean asis_bool = false;
    try {
      // Any casing of true gives true; null or any other text, such as "yes", gives false.
      asis_bool = ("TRUE".equalsIgnoreCase(asis));
    } catch (Exception e) {
    }

    // A data source name wins over connection attributes. The connection branch needs all five of
    // host, port, sid, user and password, while jdbc_mode falls back to "thin".
    if (datasource != null) {
      mv.addJDBCTheme(datasource, name, query, spatial_column, srid,
          render_style, label_column, label_style, asis_bool);
    } else if (jdbc_host != null && jdbc_port != null && jdbc_sid != null
        && jdbc_user != null && jdbc_password != null) {
      mv.addJDBCTheme(jdbc_host, jdbc_sid, jdbc_port, jdbc_user,
          jdbc_password, jdbc_mode, name, query, spatial_column, srid,
          render_style, label_column, label_style, asis_bool);
    } else {
      throw new JspException(CMBundle.getMsg("TAG-003"));
    }

    // Applied after the theme is added, keyed by the tag's name attribute.
    if (!Double.isNaN(min_scale_double) && !Double.isNaN(max_scale_double))
      mv.setThemeScale(name, min_scale_double, max_scale_double);
  }
}
