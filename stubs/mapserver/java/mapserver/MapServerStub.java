/*
 * Serves two HTTP contexts on localhost. A posted `xml_request` form field is parsed and answered
 * as a map or identify response, and each map request stores a freshly numbered image in the
 * shared `images` map, which the images context then serves by name. The XML of each request is
 * kept in `lastRequest` for tests to read. Any failure while answering becomes a FAILURE response,
 * not an HTTP error.
 */
package mapserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the map rendering server. It draws nothing: a map request gets a blank image of the
 * device size filled with the background color, and the extent the request asked for. Identify
 * requests are answered from the tables under its data folder, one folder per data source holding
 * CSV files with one column of feature bounds ("minx miny maxx maxy").
 * Start: java -cp target/test-classes mapserver.MapServerStub PORT [DATA_FOLDER]
 */
public class MapServerStub {
  private final HttpServer server;
  private final File dataDir;
  private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
  private final AtomicInteger imageCount = new AtomicInteger();
  private volatile String lastRequest;

  public MapServerStub(int port, File dataDir) throws IOException {
    this.dataDir = dataDir;
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/mapviewer/omserver", new HttpHandler() {
      public void handle(HttpExchange ex) throws IOException {
        String xml = null;
        String form = new String(readAll(ex.getRequestBody()), "UTF-8");
        for (String field : form.split("&")) {
          if (field.startsWith("xml_request=")) {
            xml = URLDecoder.decode(field.substring("xml_request=".length()), "UTF-8");
          }
        }
        lastRequest = xml;
        reply(ex, 200, "text/xml; charset=UTF-8", answer(xml).getBytes("UTF-8"));
      }
    });
    server.createContext("/mapviewer/images/", new HttpHandler() {
      public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/mapviewer/images/".length());
        byte[] image = images.get(name);
        if (image == null) {
          reply(ex, 404, "text/plain", "no such image".getBytes("UTF-8"));
        } else {
          reply(ex, 200, name.endsWith(".png") ? "image/png" : "image/gif", image);
        }
      }
    });
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public String getServiceURL() {
    return "http://localhost:" + getPort() + "/mapviewer/omserver";
  }

  /**
   * The XML of the last request received, so a test can see what the client sent.
   */
  public String getLastRequest() {
    return lastRequest;
  }

  String answer(String xml) {
    String rootName = "map_response";
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
      if ("non_map_request".equals(root.getNodeName())) {
        rootName = "identify_response";
        return identify((Element) root.getElementsByTagName("identify").item(0));
      }
      return map(root);
    } catch (Exception e) {
      return "<" + rootName + " error_code=\"FAILURE\" message=\"" + escape(String.valueOf(e.getMessage()))
          + "\" />";
    }
  }

  private String map(Element req) throws Exception {
    String ds = req.getAttribute("datasource");
    if (ds.length() > 0 && !new File(dataDir, ds).isDirectory()) {
      throw new IllegalArgumentException("unknown data source " + ds);
    }
    int w = req.hasAttribute("width") ? Integer.parseInt(req.getAttribute("width")) : 500;
    int h = req.hasAttribute("height") ? Integer.parseInt(req.getAttribute("height")) : 375;
    Color bg = req.hasAttribute("bgcolor") ? Color.decode(req.getAttribute("bgcolor")) : Color.WHITE;
    String format = req.getAttribute("format");

    // the extent: a center and size, or a box widened to the device's aspect ratio
    double[] box = null;
    Element center = child(req, "center");
    Element reqBox = child(req, "box");
    if (center != null) {
      double[] c = coordinates(center);
      double size = Double.parseDouble(center.getAttribute("size"));
      box = extent(c[0], c[1], size, w, h);
    } else if (reqBox != null) {
      double[] b = coordinates(reqBox);
      double size = Math.max(b[3] - b[1], (b[2] - b[0]) * h / w);
      box = extent((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, size, w, h);
    }

    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(bg);
    g.fillRect(0, 0, w, h);
    g.dispose();
    String type = format.startsWith("PNG") ? "png" : "gif";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, type, out);
    String name = imageCount.incrementAndGet() + "." + type;
    images.put(name, out.toByteArray());

    return "<map_response error_code=\"SUCCESS\">"
        + "<map_image url=\"http://localhost:" + getPort() + "/mapviewer/images/" + name + "\" />"
        + ((box == null) ? "" : "<box><coordinates>" + box[0] + "," + box[1] + " " + box[2] + ","
            + box[3] + "</coordinates></box>")
        + "</map_response>";
  }

  private static double[] extent(double cx, double cy, double size, int w, int h) {
    double halfW = size * w / h / 2;
    return new double[] { cx - halfW, cy - size / 2, cx + halfW, cy + size / 2 };
  }

  private String identify(Element req) throws Exception {
    File table = new File(new File(dataDir, req.getAttribute("datasource")),
        req.getAttribute("table").toLowerCase() + ".csv");
    if (!table.isFile()) {
      throw new IllegalArgumentException("unknown table " + req.getAttribute("table"));
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(table), "UTF-8"));
    try {
      List<String> header = new ArrayList<String>();
      for (String column : in.readLine().split(",")) {
        header.add(column.trim().toUpperCase());
      }
      String[] select = req.getAttribute("select_list").split(",");
      int[] columns = new int[select.length];
      for (int i = 0; i < select.length; i++) {
        columns[i] = column(header, select[i]);
      }
      int geom = column(header, req.getAttribute("spatial_column"));
      double[] q = coordinates(req);
      if (q.length == 2) {
        q = new double[] { q[0], q[1], q[0], q[1] };
      }

      StringBuilder out = new StringBuilder("<identify_response error_code=\"SUCCESS\">");
      String line;
      while ((line = in.readLine()) != null) {
        if (line.trim().length() == 0) {
          continue;
        }
        String[] row = line.split(",");
        String[] b = row[geom].trim().split("\\s+");
        if (Double.parseDouble(b[0]) <= q[2] && Double.parseDouble(b[2]) >= q[0]
            && Double.parseDouble(b[1]) <= q[3] && Double.parseDouble(b[3]) >= q[1]) {
          out.append("<row>");
          for (int c : columns) {
            out.append("<value>").append(escape(row[c].trim())).append("</value>");
          }
          out.append("</row>");
        }
      }
      return out.append("</identify_response>").toString();
    } finally {
      in.close();
    }
  }

  private static int column(List<String> header, String name) {
    int i = header.indexOf(name.trim().toUpperCase());
    if (i < 0) {
      throw new IllegalArgumentException("unknown column " + name);
    }
    return i;
  }

  private static Element child(Element parent, String name) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getNodeName())) {
        return (Element) n;
      }
    }
    return null;
  }

  /**
   * The numbers of the first coordinates element under e: "x,y" or "x1,y1 x2,y2".
   */
  private static double[] coordinates(Element e) {
    NodeList list = e.getElementsByTagName("coordinates");
    String[] parts = list.item(0).getTextContent().trim().split("[,\\s]+");
    double[] values = new double[parts.length];
    for (int i = 0; i < parts.length; i++) {
      values[i] = Double.parseDouble(parts[i]);
    }
    return values;
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    OutputStream out = ex.getResponseBody();
    out.write(body);
    out.close();
  }

  public static void main(String[] args) throws IOException {
    System.setProperty("java.awt.headless", "true");
    MapServerStub stub = new MapServerStub(Integer.parseInt(args[0]),
        new File(args.length > 1 ? args[1] : "stubs/mapserver/data"));
    stub.start();
    System.out.println("map server stand-in at " + stub.getServiceURL());
  }
}
