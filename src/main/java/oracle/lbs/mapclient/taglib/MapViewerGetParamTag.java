/*
 * Prints one MapViewer property, chosen by the name attribute, into the page output and skips the
 * tag body. An unrecognized name writes nothing to the page and logs a message to standard error.
 * Any exception while reading or printing is printed and swallowed, so the page keeps rendering.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import oracle.lbs.mapclient.CMBundle;
import oracle.lbs.mapclient.MapViewer;

/**
 * MapViewerGetParamTag.java
 * 
 * JSP Tag Handler implementation to get map properties from MapViewer.
 * 
 * Example:
 * <pre>
 *  Background Color: &lt;mapviewer:getParam name="bgcolor"/&gt;
 * </pre>
 * 
 */

public class MapViewerGetParamTag extends BodyTagSupport {
  String name = null;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int doStartTag() throws JspException {
    MapViewer mv = MapViewerTagUtil.getAHandle(pageContext);
    try {
      JspWriter out = pageContext.getOut();
      if ("basemap".equals(name)) {
        out.print(mv.getBaseMapName());
      } else if ("bgcolor".equals(name)) {
        out.print(mv.getBackgroundColor());
      } else if ("bgimage".equals(name)) {
        out.print(mv.getBackgroundImageURL());
      } else if ("width".equals(name)) {
        // Width and height are truncated to int, so a device width of 400.7 prints as 400.
        out.print((int) mv.getDeviceSize().getWidth());
      } else if ("height".equals(name)) {
        out.print((int) mv.getDeviceSize().getHeight());
      } else if ("title".equals(name)) {
        out.print(mv.getMapTitle());
      } else if ("antialiasing".equals(name)) {
        out.print(mv.getAntiAliasing());
      } else if ("centerX".equals(name)) {
        // centerX and centerY print the raw double coordinates of the map center, with no
        // rounding.
        out.print(mv.getCenter().getX());
      } else if ("centerY".equals(name)) {
        out.print(mv.getCenter().getY());
      } else if ("size".equals(name)) {
        out.print(mv.getSize());
      } else if ("imagescaling".equals(name)) {
        out.print(mv.getImageScaling());
      } else {
        // unknown parameter name
        System.err.println(CMBundle.getMsg("TAG-004"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return SKIP_BODY;
  }
}
