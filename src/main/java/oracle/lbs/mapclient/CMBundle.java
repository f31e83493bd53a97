/*
 * Loads the ClientMsg bundle for the JVM default locale once, at class initialization, and looks
 * up message texts by key against it.
 */
package oracle.lbs.mapclient;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CMBundle
{
    static ResourceBundle res = null;

    static 
    {
	res = ResourceBundle.getBundle("oracle.lbs.mapclient.ClientMsg", Locale.getDefault());
    }
	
    public static String getMsg(String key)
    {
	try
    {
        return res.getString(key);
    }
    catch (MissingResourceException e)
    {
        // A missing key is logged to standard error and answered with a fallback text instead of
        // an exception.
        e.printStackTrace(System.err);
        return "Cannot find resource string for key: " + key;
    }
    }
}
