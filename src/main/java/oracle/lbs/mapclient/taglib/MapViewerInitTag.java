/*
 * Sets up the session's MapViewer. doStartTag records the tag's id under
 * MapViewerTagUtil.MV_SESSION_ID, then getMVHandle looks up the MapViewer stored under that id. If
 * none is there, it creates one for the url, with the data source name and the GIF URL image
 * format. If creation fails, an error message is written into the page instead.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;
import oracle.lbs.mapcommon.MapResponse;

/**
 * MapViewerInitTag.java
 * 
 * JSP Tag Handler implementation for using MapViewer in other JSP tags.
 * 
 * Example:
 * <pre>
 *   &lt;mapviewer:init datasource="mvdemo"/&gt;
 * </pre>
 *
 */

public class MapViewerInitTag extends BodyTagSupport {
  String datasource = null;
  String url = null;
  String id = "mvHandle";

  public void setId(String id) {
    this.id = id;
  }

  public void setDatasource(String datasource) {
    this.datasource = datasource;
  }

  public String getDatasource() {
    return datasource;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public int doStartTag() throws JspTagException {
    // Must come before getMVHandle, which reads the id back from the session to find the handle;
    // the default id is "mvHandle".
    pageContext.getSession().setAttribute(MapViewerTagUtil.MV_SESSION_ID, this.id);

    MapViewer mvObject = getMVHandle();
    if (mvObject == null) {
      try {
        pageContext.getOut().print(CMBundle.getMsg("TAG-001"));
      } catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
    return SKIP_BODY;
  }

  private MapViewer getMVHandle() {
    String id = (String) pageContext.getSession().getAttribute(MapViewerTagUtil.MV_SESSION_ID);
    MapViewer mvObject = (MapViewer) pageContext.getSession().getAttribute(id);

    try {
      if (mvObject == null) {
        mvObject = new MapViewer(this.url);
        System.out.println("created a new MapViewer handle.");
        mvObject.setDataSourceName(this.datasource);
        mvObject.setImageFormat(MapResponse.FORMAT_GIF_URL);
        pageContext.setAttribute(id, mvObject, PageContext.SESSION_SCOPE);
      }

    } catch (Exception ex) {
      ex.printStackTrace();
      // Any failure while creating or configuring the handle yields null, which doStartTag
      // reports.
      mvObject = null;
    }
    return mvObject;
  }
}
