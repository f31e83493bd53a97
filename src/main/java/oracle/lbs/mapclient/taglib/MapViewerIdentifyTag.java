package oracle.lbs.mapclient.taglib;

import java.awt.geom.Point2D;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

/**
 * MapViewerIdentifyTag.java
 * 
 * JSP Tag Handler implementation to identify features for a given point 
 * or within a given window.
 * 
 * Example:
 * <pre>
 *  &lt;mapviewer:identify table="states" x="100" y="100" id="selected_states"&gt;
 *  NAME, AREA, PERIMETER&lt;/mapviewer:identify&gt;
 * </pre>
 * 
 */

public class MapViewerIdentifyTag extends BodyTagSupport {

  String datasource = null;
  String table = null;
  String spatial_column = null;
  String x = null;
  String y = null;
  String x2 = null;
  String y2 = null;
  String id = null;
  String style = null;
  String srid = null;
  String pre9i = "false";

  String select[] = null;
  String info[][] = null;

  public void setStyle(String style) {
    this.style = style;
  }

  public void setDatasource(String datasource) {
    this.datasource = datasource;
  }

  public void setTable(String table) {
    this.table = table;
  }

  public void setSpatial_column(String spatial_column) {
    this.spatial_column = spatial_column;
  }

  public void setX(String x) {
    this.x = x;
  }

  public void setY(String y) {
    this.y = y;
  }

  public void setX2(String x2) {
    this.x2 = x2;
  }

  public void setY2(String y2) {
    this.y2 = y2;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setSrid(String srid) {
    this.srid = srid;
  }

  public void setPre9i(String pre9i) {
    this.pre9i = pre9i;
  }

  public String getId() {
    return id;
  }

  public int doStartTag() throws JspException {
    // The body is buffered so doAfterBody can read it as the column list.
    return EVAL_BODY_BUFFERED;
  }

  public int doAfterBody() throws JspException {
    try {
      getPreviousOut();
      BodyContent bodyContent = getBodyContent();
      select = convertToArray(bodyContent.getString());
      bodyContent.clearBody();
    } catch (Exception e) {
      e.printStackTrace();
      throw new JspException(e);
    }

    return SKIP_BODY;
  }

  /**
   * Reads the identify result into the page attribute named by id. If x or y is missing,
   * unparsable or negative, it stays at -1 and TAG-005 is thrown.
   */
  public int doEndTag() throws JspException {
    MapViewer mv = MapViewerTagUtil.getAHandle(pageContext);

    // Falls back to the data source of the session's MapViewer, kept in a local so that a pooled
    // handler does not carry it to another page or session.
    String datasource = this.datasource;
    if (datasource == null) {
      datasource = mv.getDataSourceName();
    }

    int x_int = -1;
    int y_int = -1;
    int x2_int = -1;
    int y2_int = -1;
    int srid_int = 0;
    boolean pre9i_bool = ("TRUE".equals(pre9i.toUpperCase()));

    try {
      x_int = Integer.parseInt(x);
    } catch (Exception e) {
    }
    try {
      y_int = Integer.parseInt(y);
    } catch (Exception e) {
    }
    try {
      x2_int = Integer.parseInt(x2);
    } catch (Exception e) {
    }
    try {
      y2_int = Integer.parseInt(y2);
    } catch (Exception e) {
    }

    // x2 and y2 count only when both parse to 0 or more. Otherwise a point identify is done, and
    // pre9i is then not passed.
    if (x_int >= 0 && y_int >= 0) {

      try {
        srid_int = Integer.parseInt(srid);
      } catch (Exception e) {
      }

      try {
        // The literal string "null" counts as no style, so no highlight point is drawn.
        if (style != null && !("null".equals(style))) {

          // get center point from supplied point or window

          Point2D point = null;

          if (x2_int >= 0 && y2_int >= 0) {
            // The midpoint of the window is used. For example, (100,100) and (200,150) give
            // (150,125).
            point = mv.getUserPoint((int) ((x2_int + x_int) / 2.0),
                (int) ((y2_int + y_int) / 2.0));
          } else {
            point = mv.getUserPoint(x_int, y_int);
          }

          // add a point at center

          mv.addPointFeature(point.getX(), point.getY(), srid_int, style, null, null, null);

          // draw a base image to hide image features

          if (mv.getBackgroundImageURL() == null) {
            mv.setBackgroundImageURL(mv.getGeneratedMapImageURL());
          }

          // The enabled themes and the base map name must be saved before they are cleared, so
          // they can be restored after run, also when run throws. The background image set above
          // is not reset.
          String[] enabledThemes = mv.getEnabledThemes();
          mv.setAllThemesEnabled(false);
          String basemapName = mv.getBaseMapName();
          mv.setBaseMapName(null);
          try {
            mv.run();
          } finally {

            // restore map properties

            mv.enableThemes(enabledThemes);
            mv.setBaseMapName(basemapName);
            mv.removeAllPointFeatures();
          }
        }

        // identify feature

        if (x2_int >= 0 && y2_int >= 0) {
          info = mv.identify(datasource, table, select, spatial_column,
              srid_int, x_int, y_int, x2_int, y2_int, pre9i_bool);
        } else {
          info = mv.identify(datasource, table, select, spatial_column,
              srid_int, x_int, y_int);
        }

        pageContext.setAttribute(getId(), info);
      } catch (Exception e) {
        e.printStackTrace(System.err);
        throw new JspException(e);
      }

    } else {
      throw new JspException(CMBundle.getMsg("TAG-005"));
    }

    return EVAL_PAGE;
  }

  /**
   * "NAME, AREA, PERIMETER" gives {"NAME","AREA","PERIMETER"}. Empty tokens are skipped, and an
   * empty body gives a zero-length array.
   */
  private String[] convertToArray(String select) {
    StringTokenizer st = new StringTokenizer(select, ",");
    String[] result = new String[st.countTokens()];
    int i = 0;
    while (st.hasMoreTokens()) {
      result[i++] = st.nextToken().trim();
    }
    return result;
  }
}
