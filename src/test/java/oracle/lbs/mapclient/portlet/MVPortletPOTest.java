/*
 * Checks that MVPortletPO.init sets the portlet title and stores defaults for the data source,
 * base map, initial center and size, map width and height, theme control and service URL.
 */
package oracle.lbs.mapclient.portlet;

import static org.junit.Assert.assertEquals;

import oracle.portal.provider.v2.personalize.PortletReference;

import org.junit.Test;

public class MVPortletPOTest {

  @Test
  public void initSetsTheTitleAndTheDefaults() {
    MVPortletPO po = new MVPortletPO();
    po.init(new PortletReference());
    assertEquals("MapViewer Portlet", po.getPortletTitle());
    assertEquals("mvdemo", po.get(MVPortletPO.DATA_SRC));
    assertEquals("demo_map", po.get(MVPortletPO.BASE_MAP));
    // Numeric and flag defaults are stored as boxed Double, Integer and Boolean, and equals also
    // compares these types, so 400 stored as a Double would fail.
    assertEquals(Double.valueOf(-122.36), po.get(MVPortletPO.INIT_CX));
    assertEquals(Double.valueOf(37.4), po.get(MVPortletPO.INIT_CY));
    assertEquals(Double.valueOf(1.5), po.get(MVPortletPO.INIT_SIZE));
    assertEquals(Integer.valueOf(400), po.get(MVPortletPO.INIT_MAP_W));
    assertEquals(Integer.valueOf(300), po.get(MVPortletPO.INIT_MAP_H));
    assertEquals(Boolean.TRUE, po.get(MVPortletPO.SHOW_THEME_CTL));
    assertEquals("http://maps.example:7777/mapviewer/omserver", po.get(MVPortletPO.SERVICE_URL));
  }
}
