/*
 * Runs MapViewer against a local stub map server that answers from a data directory. The tests
 * trace pixel-to-user conversion through zooms, pans, box zooms and identify, and check that run
 * takes center and size back from the server's box. They also cover raw XML requests, error
 * answers and an unreachable server. A fresh viewer per test starts at a known center and size.
 */
package oracle.lbs.mapclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import mapserver.MapServerStub;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapViewerTest {
  static MapServerStub server;
  MapViewer mv;

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 lets the stub bind any free port, which getServiceURL then reports.
    server = new MapServerStub(0, new File("stubs/mapserver/data"));
    server.start();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** 500x375 pixels around (-119, 37), 10 units high: one pixel is 10/375 units. */
  @Before
  public void newViewer() {
    mv = new MapViewer(server.getServiceURL());
    mv.setDataSourceName("mvdemo");
    mv.setCenter(-119, 37);
    mv.setSize(10);
  }

  static void assertCenter(double x, double y, Point2D p) {
    assertEquals(x, p.getX(), 1e-9);
    assertEquals(y, p.getY(), 1e-9);
  }

  @Test
  public void runSendsTheRequestAndKeepsTheImageURL() throws Exception {
    mv.addJDBCTheme("mvdemo", "states", "select geom from states", "geom", "8307",
        "C.RED", null, null, false);
    // After run, the center and size come from the box the stub returns, so these asserts show the
    // server kept the requested view.
    assertTrue(mv.run());
    assertTrue(server.getLastRequest().contains("datasource=\"mvdemo\""));
    assertTrue(server.getLastRequest().contains("<theme name=\"states\""));
    HttpURLConnection c = (HttpURLConnection) new URL(mv.getGeneratedMapImageURL()).openConnection();
    assertEquals(200, c.getResponseCode());
    assertEquals("image/gif", c.getContentType());
    assertCenter(-119, 37, mv.getCenter());
    assertEquals(10, mv.getSize(), 1e-9);
  }

  @Test
  public void pointFeaturesGoIntoTheRequest() {
    // The radii are written as a comma list and the srid as the sdo srsName of the Point.
    mv.addPointFeature(-120, 36.5, 8307, "M.STAR", "here", "T.LABEL", new double[] {1, 2.5});
    assertTrue(mv.run());
    assertTrue(server.getLastRequest(), server.getLastRequest().contains("  <geoFeature\n"
        + "     render_style=\"M.STAR\"\n"
        + "     radius=\"1.0,2.5\"\n"
        + "     label=\"here\"\n"
        + "     text_style=\"T.LABEL\"\n"
        + "     orient_x=\"0.0\"\n     orient_y=\"0.0\"\n     orient_z=\"0.0\"\n"
        + "  >\n"
        + "    <geometricProperty>\n"
        + "      <Point srsName=\"sdo:8307\">\n"
        + "        <coordinates>-120.0,36.5</coordinates>\n"
        + "      </Point>\n"
        + "    </geometricProperty>\n"
        + "  </geoFeature>\n"));
    // Features of geometry type 1, the point features just added, are removed, so the next request
    // has no geoFeature.
    mv.removeAllPointFeatures();
    assertTrue(mv.run());
    assertFalse(server.getLastRequest().contains("<geoFeature\n"));
  }

  @Test
  public void zoomByFactorKeepsTheCenter() {
    // Size 10 halves to 5, then 5 times 4 gives 20; the center never moves.
    assertTrue(mv.zoomIn(2));
    assertEquals(5, mv.getSize(), 1e-9);
    assertTrue(mv.zoomOut(4));
    assertEquals(20, mv.getSize(), 1e-9);
    assertCenter(-119, 37, mv.getCenter());
  }

  @Test
  public void zoomAtAPointCentersOnIt() {
    // Pixel x 100 is 150 left of 250, and -150 * 10/375 = -4, so x is -123; pixel y 300 is 112.5
    // below 187.5, and y is 37 - 3 = 34.
    assertTrue(mv.zoomIn(100, 300, 2));
    assertCenter(-123, 34, mv.getCenter());
    assertEquals(5, mv.getSize(), 1e-9);
    // pixel (400, 187) is 150 pixels right of the center, and now a pixel is 5/375 units
    assertTrue(mv.zoomOut(400, 187, 4));
    assertCenter(-121, 34 + 0.5 * 5 / 375, mv.getCenter());
    assertEquals(20, mv.getSize(), 1e-9);
  }

  @Test
  public void zoomToABoxWidensItToTheAspectRatio() {
    // pixels (100,300)-(250,150) span x -123..-119 and y 34..38; at 4:3 the 4 units wide need only 3 high
    assertTrue(mv.zoomIn(100, 300, 250, 150));
    assertTrue(server.getLastRequest().contains("<box>"));
    assertCenter(-121, 36, mv.getCenter());
    assertEquals(4, mv.getSize(), 1e-9);
  }

  @Test
  public void panMovesTheCenterToThePixel() {
    assertTrue(mv.pan(300, 100));
    // 50 pixels right and 87.5 pixels up at 10/375 units each; y grows upward because pixel y
    // grows downward.
    assertCenter(-119 + 50 * 10 / 375.0, 37 + 87.5 * 10 / 375.0, mv.getCenter());
    assertEquals(10, mv.getSize(), 1e-9);
  }

  @Test
  public void identifyAtAPoint() {
    String[][] rows = mv.identify("mvdemo", "states", new String[] {"state", "STATE_ABRV"},
        "geom", 8307, 100, 300);
    // Row 0 is the select array passed in, followed by one row of values per feature found.
    assertArrayEquals(new String[][] {{"state", "STATE_ABRV"}, {"California", "CA"}}, rows);
  }

  @Test
  public void identifyInAWindow() {
    // The second pixel (250, 187) lies half a pixel above the center row, so the window reaches
    // just past y 37.
    String[][] rows = mv.identify("mvdemo", "states", new String[] {"STATE"},
        "GEOM", 8307, 100, 300, 250, 187, false);
    assertArrayEquals(new String[][] {{"STATE"}, {"California"}, {"Nevada"}}, rows);
    assertTrue(server.getLastRequest().contains("pre9i=\"false\""));
  }

  @Test
  public void identifyOfAnUnknownTableGivesNull() {
    // The stub answers with an error for an unknown table, so identify prints the message and
    // returns null.
    assertNull(mv.identify("mvdemo", "rivers", new String[] {"NAME"}, "GEOM", 0, 1, 1));
  }

  @Test
  public void sendXMLRequestKeepsTheAnswer() throws Exception {
    mv.sendXMLRequest("<map_request datasource=\"mvdemo\" format=\"PNG_URL\"></map_request>");
    assertTrue(mv.getXMLResponse().startsWith("<map_response error_code=\"SUCCESS\">"));
    assertTrue(mv.getXMLResponse().contains(".png\" />"));
  }

  @Test
  public void unknownDataSourceFailsTheRun() {
    // An unknown data source makes the answer's error code differ from SUCCESS, so run fails and
    // keeps no image URL.
    mv.setDataSourceName("nowhere");
    assertFalse(mv.run());
    assertNull(mv.getGeneratedMapImageURL());
  }

  @Test
  public void noServerFailsTheRun() throws Exception {
    // Binding and closing a socket yields a port with nothing listening, so the connection fails
    // and run returns false.
    ServerSocket s = new ServerSocket(0);
    int port = s.getLocalPort();
    s.close();
    mv = new MapViewer("http://localhost:" + port + "/mapviewer/omserver");
    assertFalse(mv.run());
  }
}
