<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %>
<mapviewer:getParam name="size"/>
