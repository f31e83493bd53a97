/*
 * Tests the XML that MapRequest.toXMLString writes for a MapDefinition, checked as text or through
 * a DOM parser. It covers the choice between center and box, the themes wrapper, skipping disabled
 * themes, the two jdbc_query forms with escaped text, the root attributes with their defaults, and
 * feature attributes kept through serialization. Each test gets a fresh definition whose data
 * source is set.
 */
package oracle.lbs.mapclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.lbs.mapcommon.MapResponseTest;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class MapRequestTest {
  MapDefinition def;
  MapRequest req;

  @Before
  public void newRequest() {
    def = new MapDefinition();
    def.setMapDataSource("mvdemo");
    req = new MapRequest();
    req.setMapDefinition(def);
  }

  /**
   * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still counts;
   * for example, "a<x>b<x>" splits into "a", "b" and "", giving 2.
   */
  static int count(String s, String part) {
    return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void centerOrBox() {
    req.setBox(1, 2, 5, 10);
    // The later setCenter replaces the box; its size 8.0 comes from the earlier box height, 10 -
    // 2.
    req.setCenter(-119, 37);
    String xml = req.toXMLString();
    assertTrue(xml, xml.contains("<center size=\"8.0\">"));
    assertTrue(xml, xml.contains("<coordinates>-119.0,37.0</coordinates>"));
    assertFalse(xml, xml.contains("<box>"));
    // Setting a box again drops the center element, while getSize still gives the box height of 8.
    req.setBox(1, 2, 5, 10);
    xml = req.toXMLString();
    assertTrue(xml, xml.contains("<box>\n    <coordinates>1.0,2.0 5.0,10.0</coordinates>"));
    assertFalse(xml, xml.contains("<center"));
    assertEquals(8, req.getSize(), 0);
  }

  @Test
  public void themesWrapper() {
    // Without themes no empty themes element is written; with one or more, exactly one wrapper
    // holds them in the order they were added.
    assertFalse(req.toXMLString().contains("<themes>"));
    def.addJDBCTheme("mvdemo", "states", "q1", "geom", "0", null, null, null, false);
    String xml = req.toXMLString();
    assertEquals(1, count(xml, "<themes>"));
    assertEquals(1, count(xml, "</themes>"));
    def.addJDBCTheme("mvdemo", "roads", "q2", "geom", "0", null, null, null, false);
    xml = req.toXMLString();
    assertEquals(1, count(xml, "<themes>"));
    assertTrue(xml, xml.indexOf("\"states\"") < xml.indexOf("\"roads\""));
    assertTrue(xml, xml.indexOf("\"roads\"") < xml.indexOf("</themes>"));
  }

  @Test
  public void disabledThemesAreSkipped() {
    def.addJDBCTheme("mvdemo", "states", "q1", "geom", "0", null, null, null, false);
    def.addJDBCTheme("mvdemo", "roads", "q2", "geom", "0", null, null, null, false);
    // A disabled theme is left out of the request entirely, not written with a flag.
    def.setEnabled(false, "states");
    String xml = req.toXMLString();
    assertFalse(xml, xml.contains("\"states\""));
    assertTrue(xml, xml.contains("<theme name=\"roads\""));
  }

  @Test
  public void jdbcThemeWithDataSourceOrConnection() {
    // The query holds <, ' and &, which must appear in the XML as entities, as the expected text
    // shows.
    def.addJDBCTheme("mvdemo", "states", "select geom from states where a < 'b&c'", "geom", "8307",
        "C.RED", "state", "T.NAME", false);
    def.addJDBCTheme("dbhost", "db1", "1521", "maps", "secret", "thin", "roads", "q", "geom", "0",
        null, null, null, true);
    def.setThemeScale("roads", 50000, 100);
    String xml = req.toXMLString();
    assertTrue(xml, xml.contains("<theme name=\"states\" user_clickable=\"false\">\n"
        + "       <jdbc_query\n"
        + "         label_column=\"state\"\n"
        + "         spatial_column=\"geom\"\n"
        + "         label_style=\"T.NAME\"\n"
        + "         render_style=\"C.RED\"\n"
        + "         jdbc_srid=\"8307\"\n"
        + "         datasource=\"mvdemo\"\n"
        + "         asis=\"false\">select geom from states where a &lt; &apos;b&amp;c&apos;\n"
        + "       </jdbc_query>"));
    // Scale attributes appear only on the theme whose scale was set; the Infinity check confirms
    // that unset limits write nothing.
    assertTrue(xml, xml.contains("<theme name=\"roads\" min_scale=\"50000.0\" max_scale=\"100.0\""
        + " user_clickable=\"false\">\n"
        + "       <jdbc_query\n"
        + "         spatial_column=\"geom\"\n"
        + "         jdbc_srid=\"0\"\n"
        + "         jdbc_host=\"dbhost\"\n"
        + "         jdbc_port=\"1521\"\n"
        + "         jdbc_sid=\"db1\"\n"
        + "         jdbc_mode=\"thin\"\n"
        + "         jdbc_user=\"maps\"\n"
        + "         jdbc_password=\"secret\"\n"
        + "         asis=\"true\">q"));
    assertFalse(xml, xml.contains("Infinity"));
  }

  @Test
  public void rootAttributes() {
    def.setTitle("A & B");
    req.setBackgroundColor(new Color(1, 2, 3));
    String xml = req.toXMLString();
    assertTrue(xml, xml.contains("  title=\"A &amp; B\"\n"));
    assertTrue(xml, xml.contains("  datasource=\"mvdemo\"\n"));
    assertTrue(xml, xml.contains("  bgcolor=\"#010203\"\n"));
    // 500 by 375 pixels and compressed Java image format are the defaults of a new request.
    assertTrue(xml, xml.contains("  width=\"500\"\n  height=\"375\"\n"));
    assertTrue(xml, xml.contains("  format=\"JAVA_IMAGE_COMPRESSED\">"));
  }

  @Test
  public void featureValuesAreAttributesAndSurviveSerialization() throws Exception {
    GeoFeature f = new GeoFeature(-120, 36.5);
    f.setID("f1");
    f.setHiddenInfo("info");
    f.setSelectableInSVG(true);
    f.setOnClick("pick()");
    f.setLabelAlwaysOn(true);
    // A null attribute value is written as empty, giving "CA," for the two values.
    f.setAttrs(new Object[] {"CA", null});
    req.setGeoFeatures(new GeoFeature[] {f});
    Element e = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(req.toXMLString())))
        .getElementsByTagName("geoFeature").item(0);
    assertEquals("f1", e.getAttribute("id"));
    assertEquals("info", e.getAttribute("hidden_info"));
    assertEquals("true", e.getAttribute("selectable_in_svg"));
    assertEquals("pick()", e.getAttribute("onclick"));
    assertEquals("CA,", e.getAttribute("attribute_values"));
    assertEquals("-120.0,36.5", e.getElementsByTagName("coordinates").item(0).getTextContent());
    GeoFeature back = (GeoFeature) MapResponseTest.serializedCopy(f);
    // Equal XML before and after serialization shows every feature field survives the round trip.
    assertEquals(f.toXMLString(), back.toXMLString());
  }
}
