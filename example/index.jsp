<%@ page contentType="text/html; charset=UTF-8" import="oracle.lbs.mapclient.MapViewer" %>
<%@ taglib uri="urn:mapclient:taglib" prefix="mapviewer" %>
<%
  // the map handle lives in the session: set up the map on the first visit only
  boolean firstVisit = (session.getAttribute("mvHandle") == null);
  String mode = request.getParameter("mode");        // zoomin, zoomout, pan or identify
  if (mode == null) mode = "zoomin";
  String x = request.getParameter("map.x");          // a click on the map image
  String y = request.getParameter("map.y");
  boolean identify = "identify".equals(mode) && x != null;
  // a click zooms or pans at the point; the buttons zoom by factor
  String action = (x != null) ? (identify ? null : mode) : request.getParameter("action");
%>
<mapviewer:init url="${initParam['mapviewer.url']}" datasource="mvdemo" id="mvHandle"/>
<% if (firstVisit) { %>
<mapviewer:setParam title="Western states" width="500" height="375"
                    centerX="-119" centerY="38" size="16"/>
<mapviewer:addJDBCTheme name="states" datasource="mvdemo" srid="8307"
                        spatial_column="geom" render_style="C.RED" label_column="state"
                        label_style="T.STATE NAME">
  SELECT geom, state FROM states
</mapviewer:addJDBCTheme>
<% } %>
<mapviewer:run action="<%= action %>" x="<%= identify ? null : x %>" y="<%= identify ? null : y %>"/>
<% MapViewer mv = (MapViewer) session.getAttribute("mvHandle"); %>
<html>
<head><title>Map client example</title></head>
<body>
<h1>Map client example</h1>
<form method="get" action="index.jsp">
  <p>
    Click on the map to:
    <% String[] modes = {"zoomin", "zoomout", "pan", "identify"};
       for (int i = 0; i < modes.length; i++) { %>
    <label><input type="radio" name="mode" value="<%= modes[i] %>"
      <%= modes[i].equals(mode) ? "checked" : "" %>> <%= modes[i] %></label>
    <% } %>
  </p>
  <input type="image" name="map" src="<%= mv.getGeneratedMapImageURL() %>" alt="map"
         style="border: 1px solid black">
  <p>
    <button type="submit" name="action" value="zoomin">Zoom in</button>
    <button type="submit" name="action" value="zoomout">Zoom out</button>
  </p>
</form>
<p>Center: <mapviewer:getParam name="centerX"/>, <mapviewer:getParam name="centerY"/>
   Size: <mapviewer:getParam name="size"/></p>
<% if (identify) { %>
<mapviewer:identify id="found" table="states" spatial_column="geom" srid="8307"
                    x="<%= x %>" y="<%= y %>">STATE, STATE_ABRV, TOTPOP</mapviewer:identify>
<h2>Features at <%= x %>, <%= y %></h2>
<table border="1">
<% String[][] rows = (String[][]) pageContext.getAttribute("found");
   for (int i = 0; rows != null && i < rows.length; i++) { %>
  <tr><% for (int j = 0; j < rows[i].length; j++) { %>
    <%= (i == 0) ? "<th>" : "<td>" %><%= rows[i][j] %><%= (i == 0) ? "</th>" : "</td>" %>
  <% } %></tr>
<% } %>
</table>
<% } %>
<mapviewer:showLegend id="legendURL">
  <legend bgstyle="fill:#ffffff;stroke:#000000" profile="MEDIUM" position="SOUTH_EAST">
    <column>
      <entry text="Western states" is_title="true" />
      <entry style="C.RED" text="State" />
    </column>
  </legend>
</mapviewer:showLegend>
<h2>Legend</h2>
<img src="<%= legendURL %>" alt="legend">
</body>
</html>
