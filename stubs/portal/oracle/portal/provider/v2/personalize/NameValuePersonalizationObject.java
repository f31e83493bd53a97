package oracle.portal.provider.v2.personalize;

import java.util.Hashtable;

/**
 * Stand-in for the portal host's name/value personalization object: it keeps the portlet title
 * and each value under its name. It is compiled with the library but kept out of its jar.
 */
public class NameValuePersonalizationObject {
  private PortletReference reference = null;
  private String portletTitle = null;
  private Hashtable values = new Hashtable();

  public void init(PortletReference portletReference) {
    this.reference = portletReference;
  }

  public void setPortletTitle(String title) {
    this.portletTitle = title;
  }

  public String getPortletTitle() {
    return portletTitle;
  }

  /**
   * The value kept under name, or null.
   */
  public Object get(String name) {
    return values.get(name);
  }

  public void putString(String name, String value) {
    values.put(name, value);
  }

  public void putDouble(String name, Double value) {
    values.put(name, value);
  }

  public void putInteger(String name, Integer value) {
    values.put(name, value);
  }

  public void putBoolean(String name, Boolean value) {
    values.put(name, value);
  }
}
