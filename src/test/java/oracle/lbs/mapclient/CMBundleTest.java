/*
 * Checks that CMBundle.getMsg returns the ClientMsg bundle text for a known key and a fixed
 * fallback sentence naming an unknown key.
 */
package oracle.lbs.mapclient;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class CMBundleTest {

  @Test
  public void messagesByKey() {
    assertEquals(ResourceBundle.getBundle("oracle.lbs.mapclient.ClientMsg", Locale.getDefault())
        .getString("TAG-003"), CMBundle.getMsg("TAG-003"));
    assertEquals("Cannot find resource string for key: NO-KEY", CMBundle.getMsg("NO-KEY"));
  }
}
