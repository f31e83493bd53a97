<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
<mapviewer:setParam basemap='<%= p(request, "basemap") %>' bgcolor='<%= p(request, "bgcolor") %>'
  bgimage='<%= p(request, "bgimage") %>' width='<%= p(request, "width") %>'
  height='<%= p(request, "height") %>' title='<%= p(request, "title") %>'
  antialiasing='<%= p(request, "antialiasing") %>' imagescaling='<%= p(request, "imagescaling") %>'
  centerX='<%= p(request, "centerX") %>' centerY='<%= p(request, "centerY") %>'
  size='<%= p(request, "size") %>'/>
<% String[] names = {"basemap", "bgcolor", "bgimage", "width", "height", "title", "antialiasing",
     "imagescaling", "centerX", "centerY", "size"};
   for (int i = 0; i < names.length; i++) { %>
<%= names[i] %>=<mapviewer:getParam name="<%= names[i] %>"/>
<% } %>
