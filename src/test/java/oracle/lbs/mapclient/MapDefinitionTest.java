/*
 * Tests how MapDefinition stores JDBC and network themes, given either a data source name or
 * explicit connection fields. It covers theme order by insertion, replacing a theme by name, scale
 * limits, enabling and disabling, and keeping all of this through Java serialization. Most tests
 * start from the shared two-theme fixture.
 */
package oracle.lbs.mapclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.lbs.mapcommon.MapResponseTest;

import org.junit.Test;

public class MapDefinitionTest {

  /**
   * Builds one theme through a data source and one through connection fields; the asserted 0 and 1
   * are the positions returned for new names.
   */
  static MapDefinition twoThemes() {
    MapDefinition def = new MapDefinition();
    assertEquals(0, def.addJDBCTheme("mvdemo", "states", "select geom from states", "geom", "8307",
        "C.RED", "state", "T.NAME", false));
    // The srid text cannot be parsed as a number, and jdbcThemesInBothForms expects it to become
    // SRID 0.
    assertEquals(1, def.addJDBCTheme("dbhost", "db1", "1521", "maps", "secret", "thin", "roads",
        "select geom from roads", "geom", "not a number", null, null, null, true));
    return def;
  }

  @Test
  public void jdbcThemesInBothForms() {
    MapDefinition def = twoThemes();
    assertArrayEquals(new String[] {"states", "roads"}, def.getThemeNames());
    ThemeDescriptor states = def.getThemeDescriptor("states");
    assertEquals(ThemeDescriptor.THEME_JDBC, states.type);
    assertEquals("mvdemo", states.dataSource);
    assertEquals(8307, states.SRID);
    assertEquals("C.RED", states.renderStyleName);
    assertEquals("state", states.labelColumn);
    assertEquals("T.NAME", states.labelStyleName);
    ThemeDescriptor roads = def.getThemeDescriptor("roads");
    assertEquals(ThemeDescriptor.THEME_JDBC, roads.type);
    assertEquals("dbhost|db1|1521|maps|secret|thin",
        roads.host + "|" + roads.sid + "|" + roads.port + "|" + roads.user + "|" + roads.passwd + "|" + roads.mode);
    assertEquals(0, roads.SRID);
    assertTrue(roads.passThrough);
  }

  @Test
  public void networkThemeThroughAConnectionKeepsPassThrough() {
    MapDefinition def = new MapDefinition();
    // The final true is the pass-through flag, which must survive this connection-field form of a
    // network theme.
    def.addNetworkTheme("dbhost", "db1", "1521", "maps", "secret", "thin", "net", "NET", "8307",
        "C.LINK", null, 0.5, 4, null, 0, null, null, 1, true);
    assertTrue(def.getThemeDescriptor("net").passThrough);
  }

  @Test
  public void theSameNameReplacesTheThemeInPlace() {
    MapDefinition def = twoThemes();
    // Adding a name that already exists returns -1 instead of a position, and the new query
    // replaces the old one without moving the theme.
    assertEquals(-1, def.addJDBCTheme("mvdemo", "states", "select geom from states where 1=0",
        "geom", "8307", null, null, null, false));
    assertArrayEquals(new String[] {"states", "roads"}, def.getThemeNames());
    assertEquals("select geom from states where 1=0", def.getThemeDescriptor("states").query);
  }

  @Test
  public void scaleAndEnabling() {
    MapDefinition def = twoThemes();
    // A minimum scale larger than the maximum is stored as given.
    def.setThemeScale("roads", 50000, 100);
    assertEquals(50000, def.getThemeDescriptor("roads").minScale, 0);
    assertEquals(100, def.getThemeDescriptor("roads").maxScale, 0);
    assertTrue(def.isEnabled("roads"));
    def.setEnabled(false, "roads");
    assertFalse(def.isEnabled("roads"));
    assertTrue(def.isEnabled("states"));
    // Disabling a name that is not defined has no effect, and isEnabled reports false for it.
    def.setEnabled(false, "nothing");
    assertFalse(def.isEnabled("nothing"));
  }

  @Test
  public void serializationKeepsThemesInOrder() throws Exception {
    MapDefinition def = twoThemes();
    def.setTitle("West");
    def.setBaseMap("demo_map");
    def.setMapDataSource("mvdemo");
    def.setEnabled(false, "states");
    // Round trip through the serialization helper from MapResponseTest; the disabled flag and the
    // query must come back unchanged.
    MapDefinition back = (MapDefinition) MapResponseTest.serializedCopy(def);
    assertArrayEquals(new String[] {"states", "roads"}, back.getThemeNames());
    assertEquals("West", back.getTitle());
    assertEquals("demo_map", back.getBaseMap());
    assertEquals("mvdemo", back.getMapDataSource());
    assertFalse(back.isEnabled("states"));
    assertEquals("select geom from roads", back.getThemeDescriptor("roads").query);
  }
}
