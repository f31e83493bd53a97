/*
 * Declares a new String scripting variable, named by the tag's id attribute, that becomes
 * available after the tag ends.
 */
package oracle.lbs.mapclient.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ShowLegendExtraInfo extends TagExtraInfo {
    
    public VariableInfo[] getVariableInfo( TagData data ) {
        String id = (String)data.getAttribute ( "id" );
        return new VariableInfo[] { new VariableInfo (id,"String", true, VariableInfo.AT_END ) };
   }
}
