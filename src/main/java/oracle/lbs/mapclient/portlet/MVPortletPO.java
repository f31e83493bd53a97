package oracle.lbs.mapclient.portlet;

import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.personalize.PortletReference;

/**
 * Personalization object for the MapViewerPortlet
 *
 */
public class MVPortletPO extends NameValuePersonalizationObject  {
  //constants representing name for each portlet parameter
  //these constants are used by programmers when using PO interface
  public static final String SERVICE_URL="service_url";
  public static final String DATA_SRC="data_src";
  public static final String BASE_MAP="base_map";
  public static final String INIT_CX="init_cx";
  public static final String INIT_CY="init_cy";
  public static final String INIT_SIZE="init_size";
  public static final String INIT_MAP_W="init_mapw";
  public static final String INIT_MAP_H="init_maph";
  public static final String SHOW_THEME_CTL="show_theme_control";

  /**
   * super.init runs first, then the defaults are written under the key constants above. Each key
   * is written once, with a fixed value type.
   */
  public void init(PortletReference portletReference) {
    super.init(portletReference);
    setPortletTitle("MapViewer Portlet");

    //initialize the table value
    putString(DATA_SRC,"mvdemo");
    // The default view is centered at (-122.36, 37.4) with size 1.5, on a 400 by 300 map, with the
    // theme control shown.
    putString(BASE_MAP,"demo_map");
    putDouble(INIT_CX,new Double(-122.36));
    putDouble(INIT_CY,new Double(37.4));
    putDouble(INIT_SIZE, new Double(1.5));
    putInteger(INIT_MAP_W,new Integer(400));
    putInteger(INIT_MAP_H,new Integer(300));
    putBoolean(SHOW_THEME_CTL,new Boolean(true));
    // CHANGE THIS to your MapViewer URL
    putString(SERVICE_URL,"http://maps.example:7777/mapviewer/omserver");
  }
}
