<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
handle=<%= System.identityHashCode(session.getAttribute("mvHandle")) %>
