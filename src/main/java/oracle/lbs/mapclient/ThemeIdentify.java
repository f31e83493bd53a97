/*
 * Renders an identify request for one theme as an XML element, joining the select list and the
 * click coordinates with commas.
 */
package oracle.lbs.mapclient;

import java.io.Serializable;

class ThemeIdentify implements Serializable {
  static final long serialVersionUID = 3448076951688382157L;

  public String highlightFeatureStyleName = null;
  public int[] userClick = new int[0];
  public String themeName = null;
  public String[] selectList = new String[0];

  public String toXMLString() {
    StringBuffer buffer = new StringBuffer(512); // buffer for the data
    buffer.append("<identify theme=\"" + themeName + "\" \n");
    buffer.append("          select_list=\"");
    for (int i = 0; i < selectList.length - 1; i++) {
      buffer.append(selectList[i] + ",");
    }
    // Each array needs at least one element, since the last one is read at index length - 1; for
    // example, the select list {NAME, AREA} gives select_list="NAME,AREA".
    buffer.append(selectList[selectList.length - 1] + "\"\n");
    buffer.append("          feature_style=\"" + highlightFeatureStyleName
        + "\"\n");
    buffer.append("          user_click_at=\"");
    for (int i = 0; i < userClick.length - 1; i++) {
      buffer.append(userClick[i] + ",");
    }
    buffer.append(userClick[userClick.length - 1] + "\"\n");
    buffer.append(" />\n");
    return (buffer.toString());
  }
}
