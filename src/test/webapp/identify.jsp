<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
<mapviewer:setParam centerX="-119" centerY="37" size="10"/>
<mapviewer:addJDBCTheme name="states" datasource="mvdemo" spatial_column="geom">
  SELECT geom FROM states
</mapviewer:addJDBCTheme>
<mapviewer:run/>
<% oracle.lbs.mapclient.MapViewer mv =
     (oracle.lbs.mapclient.MapViewer) session.getAttribute("mvHandle");
   String before = mv.getGeneratedMapImageURL(); %>
<mapviewer:identify id="rows" table="states" spatial_column="geom" srid="8307"
  x='<%= p(request, "x") %>' y='<%= p(request, "y") %>'
  x2='<%= p(request, "x2") %>' y2='<%= p(request, "y2") %>'
  style='<%= p(request, "style") %>'>STATE, STATE_ABRV</mapviewer:identify>
<% String[][] rows = (String[][]) pageContext.getAttribute("rows");
   for (int i = 0; i < rows.length; i++) { %>
row=<%= String.join("|", rows[i]) %>
<% } %>
themes=<%= String.join("|", mv.getEnabledThemes()) %>
newImage=<%= !before.equals(mv.getGeneratedMapImageURL()) %>
