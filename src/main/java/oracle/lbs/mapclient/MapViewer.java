package oracle.lbs.mapclient;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The client handle to a map rendering service. It holds one map request and the map definition
 * that request uses, sends the request as XML over HTTP and keeps what the service answers. It is
 * Serializable so the JSP tags can keep it in the HTTP session.
 */
public class MapViewer implements Serializable {
  static final long serialVersionUID = 2911823415530177213L;

  private String serviceURL = null;
  private String dataSourceName = null;
  private MapDefinition mapDef = new MapDefinition();
  private MapRequest mapRequest = new MapRequest();
  private String xmlResponse = null;
  private String generatedMapImageURL = null;

  public MapViewer(String serviceURL) {
    this.serviceURL = serviceURL;
    mapRequest.setMapDefinition(mapDef);
  }

  public static String doXMLEscape(String s) {
    return GeoFeature.escapeXml(s);
  }

  /**
   * Also the data source of the map definition, written as the request's datasource.
   */
  public void setDataSourceName(String name) {
    dataSourceName = name;
    mapDef.setMapDataSource(name);
  }

  public String getDataSourceName() {
    return dataSourceName;
  }

  public void setImageFormat(int format) {
    mapRequest.setImageFormat(format);
  }

  public int addJDBCTheme(String dataSource, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough) {
    return mapDef.addJDBCTheme(dataSource, name, query, spatialColumn, srid, renderStyleName, labelColumn, labelStyleName, passThrough);
  }

  public int addJDBCTheme(String host, String sid, String port, String user, String passwd, String mode, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough) {
    return mapDef.addJDBCTheme(host, sid, port, user, passwd, mode, name, query, spatialColumn, srid, renderStyleName, labelColumn, labelStyleName, passThrough);
  }

  public void setThemeScale(String themeName, double minScale, double maxScale) {
    mapDef.setThemeScale(themeName, minScale, maxScale);
  }

  public void setBaseMapName(String name) {
    mapDef.setBaseMap(name);
  }

  public String getBaseMapName() {
    return mapDef.getBaseMap();
  }

  public void setMapTitle(String title) {
    mapDef.setTitle(title);
  }

  public String getMapTitle() {
    return mapDef.getTitle();
  }

  public void setBackgroundColor(Color color) {
    mapRequest.setBackgroundColor(color);
  }

  public Color getBackgroundColor() {
    return mapRequest.getBackgroundColor();
  }

  public void setBackgroundImageURL(String url) {
    mapRequest.setBackgroundImageURL(url);
  }

  public String getBackgroundImageURL() {
    return mapRequest.getBackgroundImageURL();
  }

  public void setDeviceSize(Dimension size) {
    mapRequest.setDeviceSize(size);
  }

  public Dimension getDeviceSize() {
    return mapRequest.getDeviceSize();
  }

  public void setAntiAliasing(boolean flag) {
    mapRequest.setAntiAliasing(flag);
  }

  public boolean getAntiAliasing() {
    return mapRequest.getAntiAliasing();
  }

  public void setImageScaling(boolean flag) {
    mapRequest.setImageScaling(flag);
  }

  public boolean getImageScaling() {
    return mapRequest.getImageScaling();
  }

  public void setSize(double size) {
    mapRequest.setSize(size);
  }

  public double getSize() {
    return mapRequest.getSize();
  }

  public void setCenter(double cx, double cy) {
    mapRequest.setCenter(cx, cy);
  }

  /**
   * Null while no center is set.
   */
  public Point2D getCenter() {
    GeoFeature center = mapRequest.getCenter();
    return (center == null) ? null : center.getCenterAsPoint2D();
  }

  /**
   * The image URL of the last map the server made.
   */
  public String getGeneratedMapImageURL() {
    return generatedMapImageURL;
  }

  /**
   * Names of the enabled themes in drawing order; empty when the map has no themes.
   */
  public String[] getEnabledThemes() {
    ArrayList names = new ArrayList();
    ThemeDescriptor[] tds = mapDef.getThemes();
    for (int i = 0; tds != null && i < tds.length; i++) {
      if (tds[i].enabled) {
        names.add(tds[i].name);
      }
    }
    return (String[])names.toArray(new String[names.size()]);
  }

  public void setAllThemesEnabled(boolean enabled) {
    String[] names = mapDef.getThemeNames();
    for (int i = 0; names != null && i < names.length; i++) {
      mapDef.setEnabled(enabled, names[i]);
    }
  }

  public void enableThemes(String[] names) {
    for (int i = 0; names != null && i < names.length; i++) {
      mapDef.setEnabled(true, names[i]);
    }
  }

  /**
   * Appends a point feature to the request's features.
   */
  public void addPointFeature(double x, double y, int srid, String renderStyle, String label, String labelStyle, double[] radii) {
    GeoFeature feature = new GeoFeature(x, y);
    feature.setSrid(srid);
    feature.setRenderStyleName(renderStyle);
    feature.setLabel(label);
    feature.setLabelStyleName(labelStyle);
    feature.setRadius(radii);
    GeoFeature[] old = mapRequest.getGeoFeatures();
    int n = (old == null) ? 0 : old.length;
    GeoFeature[] features = new GeoFeature[n + 1];
    for (int i = 0; i < n; i++) {
      features[i] = old[i];
    }
    features[n] = feature;
    mapRequest.setGeoFeatures(features);
  }

  public void removeAllPointFeatures() {
    GeoFeature[] old = mapRequest.getGeoFeatures();
    ArrayList kept = new ArrayList();
    for (int i = 0; old != null && i < old.length; i++) {
      if (old[i] != null && old[i].getGeomType() != 1) {
        kept.add(old[i]);
      }
    }
    mapRequest.setGeoFeatures((GeoFeature[])kept.toArray(new GeoFeature[kept.size()]));
  }

  /**
   * A device pixel (origin top left, y down) in user coordinates on the current map.
   */
  public Point2D getUserPoint(int x, int y) {
    double w = mapRequest.getDeviceSize().getWidth();
    double h = mapRequest.getDeviceSize().getHeight();
    Point2D center = getCenter();
    double scale = mapRequest.getSize() / h;
    return new Point2D.Double(center.getX() + (x - w / 2) * scale,
                              center.getY() - (y - h / 2) * scale);
  }

  /**
   * Sends the map request. On success the image URL is kept, and the center and size follow the
   * box the server answers with.
   */
  public boolean run() {
    Element root = send(mapRequest.toXMLString());
    if (root == null) {
      return false;
    }
    NodeList images = root.getElementsByTagName("map_image");
    if (images.getLength() > 0) {
      generatedMapImageURL = ((Element)images.item(0)).getAttribute("url");
    }
    NodeList boxes = root.getElementsByTagName("box");
    if (boxes.getLength() > 0) {
      double[] box = parseCoordinates(boxes.item(0).getTextContent());
      mapRequest.setCenterAndSize((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, box[3] - box[1]);
    }
    return true;
  }

  public boolean zoomIn(double factor) {
    mapRequest.setSize(mapRequest.getSize() / factor);
    return run();
  }

  public boolean zoomOut(double factor) {
    mapRequest.setSize(mapRequest.getSize() * factor);
    return run();
  }

  public boolean zoomIn(int x, int y, double factor) {
    Point2D p = getUserPoint(x, y);
    mapRequest.setCenterAndSize(p.getX(), p.getY(), mapRequest.getSize() / factor);
    return run();
  }

  public boolean zoomOut(int x, int y, double factor) {
    Point2D p = getUserPoint(x, y);
    mapRequest.setCenterAndSize(p.getX(), p.getY(), mapRequest.getSize() * factor);
    return run();
  }

  /**
   * The request's box becomes the user box spanned by the two pixels.
   */
  public boolean zoomIn(int x1, int y1, int x2, int y2) {
    double[] box = getUserBox(x1, y1, x2, y2);
    mapRequest.setBox(box[0], box[1], box[2], box[3]);
    return run();
  }

  /**
   * The user box [minx, miny, maxx, maxy] spanned by two pixels.
   */
  private double[] getUserBox(int x1, int y1, int x2, int y2) {
    Point2D p1 = getUserPoint(x1, y1);
    Point2D p2 = getUserPoint(x2, y2);
    return new double[] { Math.min(p1.getX(), p2.getX()), Math.min(p1.getY(), p2.getY()),
                          Math.max(p1.getX(), p2.getX()), Math.max(p1.getY(), p2.getY()) };
  }

  public boolean pan(int x, int y) {
    Point2D p = getUserPoint(x, y);
    mapRequest.setCenter(p.getX(), p.getY());
    return run();
  }

  /**
   * Identifies the features at a pixel. Row 0 holds the selected column names, then one row per
   * feature found; null on an error.
   */
  public String[][] identify(String dataSource, String table, String[] select, String spatialColumn, int srid, int x, int y) {
    Point2D p = getUserPoint(x, y);
    return identify(dataSource, table, select, spatialColumn, srid, "",
                    p.getX() + "," + p.getY());
  }

  /**
   * Identifies the features that meet the window spanned by two pixels.
   */
  public String[][] identify(String dataSource, String table, String[] select, String spatialColumn, int srid, int x1, int y1, int x2, int y2, boolean pre9i) {
    double[] box = getUserBox(x1, y1, x2, y2);
    return identify(dataSource, table, select, spatialColumn, srid,
                    " pre9i=\"" + pre9i + "\"",
                    box[0] + "," + box[1] + " " + box[2] + "," + box[3]);
  }

  private String[][] identify(String dataSource, String table, String[] select, String spatialColumn, int srid, String extra, String coordinates) {
    StringBuffer selectList = new StringBuffer();
    for (int i = 0; i < select.length; i++) {
      if (i > 0) selectList.append(",");
      selectList.append(select[i]);
    }
    String xml = "<?xml version=\"1.0\" standalone=\"yes\"?>\n"
      + "<non_map_request>\n"
      + "  <identify datasource=\"" + doXMLEscape(dataSource) + "\""
      + " table=\"" + doXMLEscape(table) + "\""
      + " spatial_column=\"" + doXMLEscape(spatialColumn) + "\""
      + " srid=\"" + srid + "\""
      + " select_list=\"" + doXMLEscape(selectList.toString()) + "\"" + extra + ">\n"
      + "    <coordinates>" + coordinates + "</coordinates>\n"
      + "  </identify>\n"
      + "</non_map_request>";
    Element root = send(xml);
    if (root == null) {
      return null;
    }
    NodeList rows = root.getElementsByTagName("row");
    String[][] result = new String[rows.getLength() + 1][];
    result[0] = select;
    for (int i = 0; i < rows.getLength(); i++) {
      NodeList values = ((Element)rows.item(i)).getElementsByTagName("value");
      result[i + 1] = new String[values.getLength()];
      for (int j = 0; j < values.getLength(); j++) {
        result[i + 1][j] = values.item(j).getTextContent();
      }
    }
    return result;
  }

  /**
   * Sends the request as it is and keeps the answer for getXMLResponse; throws when the server
   * cannot be reached.
   */
  public void sendXMLRequest(String xml) throws IOException {
    HttpURLConnection conn = (HttpURLConnection)new URL(serviceURL).openConnection();
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);
    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
    OutputStream out = conn.getOutputStream();
    out.write(("xml_request=" + URLEncoder.encode(xml, "UTF-8")).getBytes("UTF-8"));
    out.close();
    InputStream in = conn.getInputStream();
    ByteArrayOutputStream answer = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int n;
    while ((n = in.read(buffer)) > 0) {
      answer.write(buffer, 0, n);
    }
    in.close();
    xmlResponse = answer.toString("UTF-8");
  }

  public String getXMLResponse() {
    return xmlResponse;
  }

  /**
   * Sends a request and parses the answer. Returns its root element on success; prints CLNT-015
   * when the server cannot be reached, or CLNT-001 and the server's message on an error answer,
   * and returns null.
   */
  private Element send(String xml) {
    try {
      sendXMLRequest(xml);
    } catch (IOException e) {
      System.err.println(CMBundle.getMsg("CLNT-015"));
      return null;
    }
    Element root = null;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xmlResponse.getBytes("UTF-8"))).getDocumentElement();
    } catch (Exception e) {
      System.err.println(CMBundle.getMsg("CLNT-001"));
      System.err.println(e.getMessage());
      return null;
    }
    if (!"SUCCESS".equals(root.getAttribute("error_code"))) {
      System.err.println(CMBundle.getMsg("CLNT-001"));
      System.err.println(root.getAttribute("message"));
      return null;
    }
    return root;
  }

  /**
   * "minx,miny maxx,maxy" as [minx, miny, maxx, maxy].
   */
  private static double[] parseCoordinates(String text) {
    String[] parts = text.trim().split("[,\\s]+");
    double[] values = new double[parts.length];
    for (int i = 0; i < parts.length; i++) {
      values[i] = Double.parseDouble(parts[i]);
    }
    return values;
  }
}
