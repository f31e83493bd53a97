<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
<mapviewer:showLegend id="legendURL">
  <legend profile="MEDIUM"><column><entry text="States" is_title="true" /></column></legend>
</mapviewer:showLegend>
legend=<%= legendURL %>
