<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
<mapviewer:setParam centerX='<%= p(request, "cx") %>' centerY='<%= p(request, "cy") %>'
  size='<%= p(request, "size") %>'/>
<mapviewer:run action='<%= p(request, "action") %>' factor='<%= p(request, "factor") %>'
  x='<%= p(request, "x") %>' y='<%= p(request, "y") %>'
  x2='<%= p(request, "x2") %>' y2='<%= p(request, "y2") %>'/>
center=<mapviewer:getParam name="centerX"/>,<mapviewer:getParam name="centerY"/>
size=<mapviewer:getParam name="size"/>
