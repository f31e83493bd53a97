<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %><%!
  String p(HttpServletRequest r, String n) { return r.getParameter(n); }
%><mapviewer:init url="${initParam['mapviewer.url']}" datasource='<%= p(request, "ds") == null ? "mvdemo" : p(request, "ds") %>'/>
<mapviewer:setParam centerX="-119" centerY="37" size="10"/>
<% if ("ds".equals(p(request, "form"))) { %>
<mapviewer:addJDBCTheme name="states" datasource="mvdemo" srid="8307" spatial_column="geom"
  render_style="C.RED" label_column="state" label_style="T.NAME"
  min_scale='<%= p(request, "min") %>' max_scale='<%= p(request, "max") %>'>
  SELECT geom, state FROM states WHERE totpop < 5000000
</mapviewer:addJDBCTheme>
<% } else if ("jdbc".equals(p(request, "form"))) { %>
<mapviewer:addJDBCTheme name="roads" jdbc_host="dbhost" jdbc_port="1521" jdbc_sid="db1"
  jdbc_user="maps" jdbc_password="secret" spatial_column="geom" srid="8307">
  SELECT geom FROM roads
</mapviewer:addJDBCTheme>
<% } else { %>
<mapviewer:addJDBCTheme name="roads" jdbc_host="dbhost" spatial_column="geom">
  SELECT geom FROM roads
</mapviewer:addJDBCTheme>
<% } %>
<mapviewer:run/>
