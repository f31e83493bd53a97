package oracle.lbs.mapclient.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.lbs.mapclient.CMBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tags on the test pages under src/test/webapp, served by Tomcat as the example is.
 */
public class TagsTest {
  static ExampleServer server;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 for both servers lets each pick a free port, so tests go through `getPageURL` and
    // `getPort` rather than fixed numbers.
    server = new ExampleServer(0, 0, "src/test/webapp");
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  /** A client that keeps its session cookie. */
  static class Browser {
    /**
     * Only the `name=value` pair of the last Set-Cookie is kept and sent back. It stays null until
     * the server sets one, so a new Browser always starts a new session.
     */
    String cookie;
    int status;

    String get(String page) throws IOException {
      return get(new URL(server.getPageURL() + page));
    }

    String get(URL url) throws IOException {
      HttpURLConnection c = (HttpURLConnection) url.openConnection();
      if (cookie != null) c.setRequestProperty("Cookie", cookie);
      status = c.getResponseCode();
      String set = c.getHeaderField("Set-Cookie");
      // Splitting at ";" drops attributes such as Path, which a Cookie request header must not
      // carry.
      if (set != null) cookie = set.split(";")[0];
      // `HttpURLConnection.getInputStream` throws for 4xx and 5xx responses, so those bodies are
      // read from the error stream; this is how `fails` sees the message on a 500 page.
      InputStream in = (status < 400) ? c.getInputStream() : c.getErrorStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
      return out.toString("UTF-8");
    }

    /** The page fails with the tag's message. */
    void fails(String page, String message) throws IOException {
      // Turning the "&#47;" entity back into "/" lets messages that contain slashes match the
      // escaped error page.
      String body = get(page).replace("&#47;", "/");
      assertEquals(500, status);
      assertTrue(body, body.contains(message));
    }
  }

  static String value(String page, String name) {
    // `(?m)` makes ^ and $ match at each line, so "handle=7" on its own line gives "7". The name
    // goes into the pattern unquoted, and only the first match counts.
    Matcher m = Pattern.compile("(?m)^" + name + "=(.*)$").matcher(page);
    assertTrue(page, m.find());
    return m.group(1).trim();
  }

  @Test
  public void initMakesOneHandlePerSession() throws Exception {
    Browser a = new Browser();
    String first = value(a.get("init.jsp"), "handle");
    // The same Browser resends its cookie and so gets the same handle; a fresh Browser has no
    // cookie, opens a new session and must get a different one.
    assertEquals(first, value(a.get("init.jsp"), "handle"));
    assertNotEquals(first, value(new Browser().get("init.jsp"), "handle"));
  }

  @Test
  public void setParamThenGetParamReadsEachValueBack() throws Exception {
    // `%23` is an encoded "#", so bgcolor arrives as "#ff0000" and reads back as r=255,g=0,b=0.
    String page = new Browser().get("params.jsp?basemap=demo_map&bgcolor=%23ff0000"
        + "&bgimage=bg.png&width=400&height=300&title=States&antialiasing=true"
        + "&imagescaling=false&centerX=-120.5&centerY=36.25&size=4.5");
    assertEquals("demo_map", value(page, "basemap"));
    assertEquals("java.awt.Color[r=255,g=0,b=0]", value(page, "bgcolor"));
    assertEquals("bg.png", value(page, "bgimage"));
    assertEquals("400", value(page, "width"));
    assertEquals("300", value(page, "height"));
    assertEquals("States", value(page, "title"));
    assertEquals("true", value(page, "antialiasing"));
    assertEquals("false", value(page, "imagescaling"));
    assertEquals("-120.5", value(page, "centerX"));
    assertEquals("36.25", value(page, "centerY"));
    assertEquals("4.5", value(page, "size"));
    Browser b = new Browser();
    // A value that is not a #-hex color does not fail the page; the test pins the color it comes
    // out as.
    page = b.get("params.jsp?bgcolor=blue");
    assertEquals(200, b.status);
    assertEquals("java.awt.Color[r=166,g=202,b=240]", value(page, "bgcolor"));
  }

  /** The map request the stand-in received for the page. */
  static String sentFor(String page) throws Exception {
    Browser b = new Browser();
    b.get(page);
    assertEquals(200, b.status);
    return server.mapServer.getLastRequest();
  }

  @Test
  public void addJDBCThemeWithADataSourceAndAScaleRange() throws Exception {
    String sent = sentFor("theme.jsp?form=ds&min=50000&max=1000");
    // The scale limits come back as doubles ("50000.0"), and the "<" in the query is escaped as
    // `&lt;` inside the XML.
    assertTrue(sent, sent.contains("<theme name=\"states\" min_scale=\"50000.0\" max_scale=\"1000.0\""));
    assertTrue(sent, sent.contains("datasource=\"mvdemo\"\n         asis=\"false\">"
        + "SELECT geom, state FROM states WHERE totpop &lt; 5000000"));
  }

  @Test
  public void addJDBCThemeWithConnectionAttributes() throws Exception {
    String sent = sentFor("theme.jsp?form=jdbc");
    assertTrue(sent, sent.contains("<theme name=\"roads\" user_clickable=\"false\">"));
    assertTrue(sent, sent.contains("jdbc_host=\"dbhost\"\n         jdbc_port=\"1521\"\n"
        + "         jdbc_sid=\"db1\"\n         jdbc_mode=\"thin\"\n         jdbc_user=\"maps\"\n"
        + "         jdbc_password=\"secret\""));
  }

  @Test
  public void addJDBCThemeWithoutConnection() throws Exception {
    new Browser().fails("theme.jsp?form=none", CMBundle.getMsg("TAG-003"));
  }

  /** Runs from center (-119, 37) and size 10 on 500x375 pixels: a pixel is 10/375 units. */
  static void assertRun(String action, double cx, double cy, double size) throws Exception {
    Browser b = new Browser();
    // Every run starts from the same center and size, so each case below is measured against one
    // known extent.
    String page = b.get("run.jsp?cx=-119&cy=37&size=10" + action);
    assertEquals(page, 200, b.status);
    String[] center = value(page, "center").split(",");
    assertEquals(cx, Double.parseDouble(center[0]), 1e-9);
    assertEquals(cy, Double.parseDouble(center[1]), 1e-9);
    assertEquals(size, Double.parseDouble(value(page, "size")), 1e-9);
  }

  @Test
  public void runMovesCenterAndSize() throws Exception {
    assertRun("", -119, 37, 10);
    // With 37.5 pixels per unit, the 500x375 image spans x -125.667..-112.333 and y 32..42. Pixel
    // (100,300) is at (-123,34) and pixel (250,150) is at (-119,38), so that box has center
    // (-121,36) and a size of 4.
    assertRun("&action=zoomin&x=100&y=300&x2=250&y2=150", -121, 36, 4);
    assertRun("&action=zoomin&x=100&y=300", -123, 34, 5);
    assertRun("&action=zoomin&factor=4", -119, 37, 2.5);
    assertRun("&action=zoomout&x=100&y=300&factor=3", -123, 34, 30);
    assertRun("&action=zoomout", -119, 37, 20);
    // Panning to pixel (300,100) moves the center from the image middle (250,187.5) by 50 pixels
    // right and 87.5 pixels up, each divided by 37.5 to get units.
    assertRun("&action=pan&x=300&y=100", -119 + 50 / 37.5, 37 + 87.5 / 37.5, 10);
  }

  @Test
  public void runErrors() throws Exception {
    new Browser().fails("run.jsp?cx=-119&cy=37&size=10&action=pan", "no x,y specified for pan action");
    new Browser().fails("run.jsp?ds=nowhere", CMBundle.getMsg("TAG-006"));
    new Browser().fails("noinit.jsp", CMBundle.getMsg("TAG-001"));
  }

  @Test
  public void identifyAtAPointAndInAWindow() throws Exception {
    String page = new Browser().get("identify.jsp?x=100&y=300");
    // The first row line is the column header, since `value` returns the first match; the
    // full-line `contains` check then pins the data row.
    assertEquals("STATE|STATE_ABRV", value(page, "row"));
    assertTrue(page, page.contains("row=California|CA\n"));
    assertEquals("false", value(page, "newImage"));
    page = new Browser().get("identify.jsp?x=100&y=300&x2=250&y2=187");
    // A window instead of a point matches two features, and the rows are separated by a blank
    // line.
    assertTrue(page, page.contains("row=California|CA\n\nrow=Nevada|NV\n"));
  }

  @Test
  public void identifyWithAHighlightStyleRedrawsAndRestoresTheThemes() throws Exception {
    String page = new Browser().get("identify.jsp?x=100&y=300&x2=250&y2=187&style=M.STAR");
    assertTrue(page, page.contains("row=California|CA\n\nrow=Nevada|NV\n"));
    // With a highlight style a new image is made, yet afterwards the theme list reads only
    // "states" again.
    assertEquals("true", value(page, "newImage"));
    assertEquals("states", value(page, "themes"));
  }

  @Test
  public void identifyWithoutX() throws Exception {
    new Browser().fails("identify.jsp?y=300", CMBundle.getMsg("TAG-005"));
  }

  @Test
  public void showLegendSetsTheImageURL() throws Exception {
    Browser b = new Browser();
    String url = value(b.get("legend.jsp"), "legend");
    assertTrue(url, url.startsWith("http://localhost:" + server.mapServer.getPort() + "/mapviewer/images/"));
    b.get(new URL(url));
    assertEquals(200, b.status);
  }
}
