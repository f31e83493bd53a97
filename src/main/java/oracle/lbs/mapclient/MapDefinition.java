/*
 * Keeps a serializable, ordered set of map themes keyed by name, along with a map title, a base
 * map name and a map data source. Each add method builds a ThemeDescriptor of one theme type,
 * stores it in `cache` under its name, and inserts the name into `order` at a given index; the
 * overloads without an index use the current theme count, so they append. `cache` answers lookups
 * and per-theme settings by name, while `order` fixes the sequence used by moves, getThemes,
 * getThemeNames, getActiveTheme and toString. The two collections are kept in step, so every name
 * in `order` has a descriptor in `cache`.
 */
package oracle.lbs.mapclient;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

class MapDefinition
  implements Serializable
{
  /**
   * Fixed so that serialized instances stay readable by this class; the stream contents are
   * defined by writeObject and readObject below.
   */
  static final long serialVersionUID = 451825724650160139L;
  /**
   * Within this class it serves only as the initial capacity of both collections; no add method
   * checks the theme count against it.
   */
  public static final int MAX_THEMES = 256;
  /**
   * Maps theme name to its ThemeDescriptor. Hashtable rejects null keys, so a null theme name
   * makes get and put throw NullPointerException.
   */
  private Hashtable cache = null;
  /**
   * Theme names in drawing order; an index here is the position returned by the add methods and
   * taken by moveThemeUp and moveThemeDown.
   */
  private ArrayList order = null;
  private String title = null;
  private String baseMap = null;
  private String mapDataSource = null;

  public MapDefinition()
  {
    // The capacity is only a sizing hint; both collections still grow past it.
    this.cache = new Hashtable(MAX_THEMES);
    this.order = new ArrayList(MAX_THEMES);
  }

  /**
   * Unlike deleteAllThemes, also resets the title, base map and data source to null.
   */
  public void clearAll()
  {
    this.cache.clear();
    this.order.clear();
    this.title = null;
    this.baseMap = null;
    this.mapDataSource = null;
  }

  /**
   * Removes every theme but keeps the title, base map and map data source.
   */
  public void deleteAllThemes()
  {
    this.cache.clear();
    this.order.clear();
  }

  /**
   * Returns null when no theme has this name.
   */
  public ThemeDescriptor getThemeDescriptor(String themeName)
  {
    return ((ThemeDescriptor)this.cache.get(themeName));
  }

  /**
   * Linear search by equals; returns -1 when absent. With order [a, b, c], "c" gives 2.
   */
  public int getThemePosition(String themeName)
  {
    return this.order.indexOf(themeName);
  }

  /**
   * cache.size() equals order.size() while the two stay in step, so this appends. With three
   * themes present, the new one goes to index 3 and 3 is returned.
   */
  public int addPredefinedTheme(String name)
  {
    return addPredefinedTheme(this.cache.size(), name);
  }

  public int addPredefinedTheme(String dataSource, String name)
  {
    return addPredefinedTheme(this.cache.size(), dataSource, name);
  }

  /**
   * Stores the connection fields in the descriptor instead of naming a data source, and appends
   * the theme at the end.
   */
  public int addImageTheme(String host, String sid, String port, String user, String passwd, String mode, String name, String query, String imageColumn, String imageMBRColumn, String imageFormat, String srid, boolean passThrough)
  {
    return addImageTheme(this.cache.size(), host, sid, port, user, passwd, mode, name, query, imageColumn, imageMBRColumn, imageFormat, srid, passThrough);
  }

  /**
   * Builds an image theme descriptor and inserts it at position. Returns that position, or -1 when
   * the name already existed.
   */
  public int addImageTheme(int position, String host, String sid, String port, String user, String passwd, String mode, String name, String query, String imageColumn, String imageMBRColumn, String imageFormat, String srid, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_IMAGE;
    descriptor.name = name;
    descriptor.host = host;
    descriptor.sid = sid;
    descriptor.port = port;
    descriptor.mode = mode;
    descriptor.user = user;
    descriptor.passwd = passwd;
    descriptor.query = query;
    descriptor.imageColumn = imageColumn;
    descriptor.imageMBRColumn = imageMBRColumn;
    descriptor.imageFormat = imageFormat;
    descriptor.passThrough = passThrough;
    try
    {
      // Only the SRID is converted. "4326" gives 4326, while null, "" or "abc" throw
      // NumberFormatException, which is caught and turns into 0.
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    // For a duplicate name, the new descriptor replaces the old one in cache, but the name keeps
    // its existing slot in order; position is ignored and -1 is returned after a warning on
    // stderr.
    if (this.cache.get(name) != null)
    {
      System.err.println("Replacing theme with name " + name + ".");
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    // ArrayList.add shifts the names at and after position down by one, and throws
    // IndexOutOfBoundsException unless 0 <= position <= order.size(). Inserting c at 0 into [a, b]
    // gives [c, a, b].
    this.order.add(position, name);
    return position;
  }

  /**
   * Data-source variant of the image theme, appended at the end.
   */
  public int addImageTheme(String dataSource, String name, String query, String imageColumn, String imageMBRColumn, String imageFormat, String srid, boolean passThrough)
  {
    return addImageTheme(this.cache.size(), dataSource, name, query, imageColumn, imageMBRColumn, imageFormat, srid, passThrough);
  }

  /**
   * Same flow as the connection-based image theme, but records a data source name instead of host,
   * sid, port, user, password and mode.
   */
  public int addImageTheme(int position, String dataSource, String name, String query, String imageColumn, String imageMBRColumn, String imageFormat, String srid, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_IMAGE;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    descriptor.query = query;
    descriptor.imageColumn = imageColumn;
    descriptor.imageMBRColumn = imageMBRColumn;
    descriptor.imageFormat = imageFormat;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    if (this.cache.get(name) != null)
    {
      System.err.println("Replacing theme with name " + name + ".");
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Connection-based GeoRaster theme appended at the end.
   */
  public int addGeoRasterTheme(String host, String sid, String port, String user, String passwd, String mode, String name, String query, String geoRasterTable, String geoRasterColumn, String rasterTable, String rasterID, String srid, String pyramidLevel, String bands, boolean passThrough)
  {
    return addGeoRasterTheme(this.cache.size(), host, sid, port, user, passwd, mode, name, query, geoRasterTable, geoRasterColumn, rasterTable, rasterID, srid, pyramidLevel, bands, passThrough);
  }

  /**
   * GeoRaster theme: pyramidLevel and bands are stored as the strings given, and only srid is
   * parsed. Duplicate names are replaced in place with a stderr warning and return -1.
   */
  public int addGeoRasterTheme(int position, String host, String sid, String port, String user, String passwd, String mode, String name, String query, String geoRasterTable, String geoRasterColumn, String rasterTable, String rasterID, String srid, String pyramidLevel, String bands, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_GEORASTER;
    descriptor.name = name;
    descriptor.host = host;
    descriptor.sid = sid;
    descriptor.port = port;
    descriptor.mode = mode;
    descriptor.user = user;
    descriptor.passwd = passwd;
    descriptor.query = query;
    descriptor.geoRasterTable = geoRasterTable;
    descriptor.geoRasterColumn = geoRasterColumn;
    descriptor.rasterTable = rasterTable;
    descriptor.rasterID = rasterID;
    descriptor.pyramidLevel = pyramidLevel;
    descriptor.bands = bands;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    if (this.cache.get(name) != null)
    {
      System.err.println("Replacing theme with name " + name + ".");
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Data-source variant of the GeoRaster theme, appended at the end.
   */
  public int addGeoRasterTheme(String dataSource, String name, String query, String geoRasterTable, String geoRasterColumn, String rasterTable, String rasterID, String srid, String pyramidLevel, String bands, boolean passThrough)
  {
    return addGeoRasterTheme(this.cache.size(), dataSource, name, query, geoRasterTable, geoRasterColumn, rasterTable, rasterID, srid, pyramidLevel, bands, passThrough);
  }

  /**
   * Same GeoRaster flow, keyed to a data source name instead of connection fields.
   */
  public int addGeoRasterTheme(int position, String dataSource, String name, String query, String geoRasterTable, String geoRasterColumn, String rasterTable, String rasterID, String srid, String pyramidLevel, String bands, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_GEORASTER;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    descriptor.query = query;
    descriptor.geoRasterTable = geoRasterTable;
    descriptor.geoRasterColumn = geoRasterColumn;
    descriptor.rasterTable = rasterTable;
    descriptor.rasterID = rasterID;
    descriptor.pyramidLevel = pyramidLevel;
    descriptor.bands = bands;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    if (this.cache.get(name) != null)
    {
      System.err.println("Replacing theme with name " + name + ".");
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Takes a descriptor built by the caller and keeps that object itself, so later changes the
   * caller makes to it show here. It always appends. On success it returns the theme count after
   * insertion, for example 1 for the first theme; a duplicate name is replaced silently and
   * returns -1.
   */
  public int addTheme(ThemeDescriptor descriptor)
  {
    int position = this.cache.size();
    if (this.cache.get(descriptor.name) != null)
    {
      this.cache.put(descriptor.name, descriptor);
      return -1;
    }
    this.cache.put(descriptor.name, descriptor);
    this.order.add(position, descriptor.name);
    return this.cache.size();
  }

  /**
   * Unlike the other add methods, a duplicate name is rejected: the existing descriptor stays
   * unchanged and -1 is returned.
   */
  public int addPredefinedTheme(int position, String name)
  {
    if (this.cache.get(name) != null) {
      return -1;
    }
    // Only type and name are set; every other field keeps the ThemeDescriptor default.
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_PREDEFINED;
    descriptor.name = name;
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Same as the previous overload, but also records the data source; a duplicate name is likewise
   * left untouched.
   */
  public int addPredefinedTheme(int position, String dataSource, String name)
  {
    if (this.cache.get(name) != null) {
      return -1;
    }
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_PREDEFINED;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Connection-based JDBC theme appended at the end.
   */
  public int addJDBCTheme(String host, String sid, String port, String user, String passwd, String mode, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    return addJDBCTheme(this.cache.size(), host, sid, port, user, passwd, mode, name, query, spatialColumn, srid, renderStyleName, labelColumn, labelStyleName, passThrough);
  }

  /**
   * Data-source JDBC theme appended at the end.
   */
  public int addJDBCTheme(String dataSource, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    return addJDBCTheme(this.cache.size(), dataSource, name, query, spatialColumn, srid, renderStyleName, labelColumn, labelStyleName, passThrough);
  }

  /**
   * JDBC theme defined by a query and its spatial column. A duplicate name replaces the descriptor
   * without any stderr message and returns -1.
   */
  public int addJDBCTheme(int position, String host, String sid, String port, String user, String passwd, String mode, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_JDBC;
    descriptor.name = name;
    descriptor.host = host;
    descriptor.sid = sid;
    descriptor.port = port;
    descriptor.mode = mode;
    descriptor.user = user;
    descriptor.passwd = passwd;
    descriptor.query = query;
    descriptor.spatialColumn = spatialColumn;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.renderStyleName = renderStyleName;
    descriptor.labelColumn = labelColumn;
    descriptor.labelStyleName = labelStyleName;
    // Same duplicate rule as the image themes, only without the warning.
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Data-source variant of the JDBC theme; insertion and duplicate handling match the
   * connection-based one.
   */
  public int addJDBCTheme(int position, String dataSource, String name, String query, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_JDBC;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    descriptor.query = query;
    descriptor.spatialColumn = spatialColumn;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.renderStyleName = renderStyleName;
    descriptor.labelColumn = labelColumn;
    descriptor.labelStyleName = labelStyleName;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Topology feature theme: records the topology and its feature table along with query, styles
   * and label column. Duplicates are replaced silently with -1.
   */
  public int addTopologyTheme(int position, String dataSource, String name, String query, String topologyName, String featureTableName, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    // THEME_TOPOLOGY is shared by topology themes and topology debug themes. isDebugTheme is what
    // tells them apart.
    descriptor.type = ThemeDescriptor.THEME_TOPOLOGY;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    descriptor.query = query;
    descriptor.topologyName = topologyName;
    descriptor.featureTableName = featureTableName;
    descriptor.spatialColumn = spatialColumn;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.renderStyleName = renderStyleName;
    descriptor.labelColumn = labelColumn;
    descriptor.labelStyleName = labelStyleName;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Appends a topology theme at the end.
   */
  public int addTopologyTheme(String dataSource, String name, String query, String topologyName, String featureTableName, String spatialColumn, String srid, String renderStyleName, String labelColumn, String labelStyleName, boolean passThrough)
  {
    return addTopologyTheme(this.cache.size(), dataSource, name, query, topologyName, featureTableName, spatialColumn, srid, renderStyleName, labelColumn, labelStyleName, passThrough);
  }

  /**
   * Topology debug theme: it has no query or feature table and carries styles for links, direction
   * markers, edges, nodes and faces instead. Duplicates are replaced silently with -1.
   */
  public int addTopologyDebugTheme(int position, String dataSource, String name, String topologyName, String srid, String linkStyle, String directionStyle, int directionMarkerSize, String edgeLabelStyle, String nodeStyle, String nodeLabelStyle, String faceStyle, String faceLabelStyle, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_TOPOLOGY;
    descriptor.name = name;
    descriptor.dataSource = dataSource;
    // Set to null explicitly so that only the topology name and the style fields describe this
    // theme.
    descriptor.query = null;
    descriptor.topologyName = topologyName;
    descriptor.featureTableName = null;
    descriptor.passThrough = passThrough;
    descriptor.linkStyle = linkStyle;
    descriptor.nodeStyle = nodeStyle;
    descriptor.faceStyle = faceStyle;
    descriptor.edgeLabelStyle = edgeLabelStyle;
    descriptor.directionStyle = directionStyle;
    descriptor.directionMarkerSize = directionMarkerSize;
    descriptor.nodeLabelStyle = nodeLabelStyle;
    descriptor.faceLabelStyle = faceLabelStyle;
    descriptor.isDebugTheme = true;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Appends a topology debug theme at the end.
   */
  public int addTopologyDebugTheme(String dataSource, String name, String topologyName, String srid, String linkStyle, String directionStyle, int directionMarkerSize, String edgeLabelStyle, String nodeStyle, String nodeLabelStyle, String faceStyle, String faceLabelStyle, boolean passThrough)
  {
    return addTopologyDebugTheme(this.cache.size(), dataSource, name, topologyName, srid, linkStyle, directionStyle, directionMarkerSize, edgeLabelStyle, nodeStyle, nodeLabelStyle, faceStyle, faceLabelStyle, passThrough);
  }

  /**
   * Network theme drawn from a named network: link, direction and node styling, plus pathIds and
   * pathStyles, which are kept as the strings given. Duplicates are replaced silently with -1.
   */
  public int addNetworkTheme(int position, String dataSource, String name, String networkName, String srid, String linkStyle, String directionStyle, double directionPosition, int directionMarkerSize, String nodeStyle, int nodeMarkerSize, String pathIds, String pathStyles, int networkLevel, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    // THEME_NETWORK is shared by network themes, shortest-path themes and links-within-cost themes.
    // The sp fields tell them apart.
    descriptor.type = ThemeDescriptor.THEME_NETWORK;
    descriptor.name = name;
    descriptor.networkName = networkName;
    descriptor.dataSource = dataSource;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.linkStyle = linkStyle;
    descriptor.directionStyle = directionStyle;
    descriptor.directionPosition = directionPosition;
    descriptor.directionMarkerSize = directionMarkerSize;
    descriptor.nodeStyle = nodeStyle;
    descriptor.nodeMarkerSize = nodeMarkerSize;
    descriptor.pathIds = pathIds;
    descriptor.pathStyles = pathStyles;
    descriptor.networkLevel = networkLevel;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Appends a data-source network theme at the end.
   */
  public int addNetworkTheme(String dataSource, String name, String networkName, String srid, String linkStyle, String directionStyle, double directionPosition, int directionMarkerSize, String nodeStyle, int nodeMarkerSize, String pathIds, String pathStyles, int networkLevel, boolean passThrough)
  {
    return addNetworkTheme(this.cache.size(), dataSource, name, networkName, srid, linkStyle, directionStyle, directionPosition, directionMarkerSize, nodeStyle, nodeMarkerSize, pathIds, pathStyles, networkLevel, passThrough);
  }

  /**
   * Appends a connection-based network theme at the end.
   */
  public int addNetworkTheme(String host, String sid, String port, String user, String passwd, String mode, String name, String networkName, String srid, String linkStyle, String directionStyle, double directionPosition, int directionMarkerSize, String nodeStyle, int nodeMarkerSize, String pathIds, String pathStyles, int networkLevel, boolean passThrough)
  {
    return addNetworkTheme(this.cache.size(), host, sid, port, user, passwd, mode, name, networkName, srid, linkStyle, directionStyle, directionPosition, directionMarkerSize, nodeStyle, nodeMarkerSize, pathIds, pathStyles, networkLevel, passThrough);
  }

  /**
   * Connection-based network theme; apart from the connection fields it sets the same descriptor
   * fields as the data-source overload.
   */
  public int addNetworkTheme(int position, String host, String sid, String port, String user, String passwd, String mode, String name, String networkName, String srid, String linkStyle, String directionStyle, double directionPosition, int directionMarkerSize, String nodeStyle, int nodeMarkerSize, String pathIds, String pathStyles, int networkLevel, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_NETWORK;
    descriptor.name = name;
    descriptor.host = host;
    descriptor.sid = sid;
    descriptor.port = port;
    descriptor.mode = mode;
    descriptor.user = user;
    descriptor.passwd = passwd;
    descriptor.networkName = networkName;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.linkStyle = linkStyle;
    descriptor.directionStyle = directionStyle;
    descriptor.directionPosition = directionPosition;
    descriptor.directionMarkerSize = directionMarkerSize;
    descriptor.nodeStyle = nodeStyle;
    descriptor.nodeMarkerSize = nodeMarkerSize;
    descriptor.pathIds = pathIds;
    descriptor.pathStyles = pathStyles;
    descriptor.networkLevel = networkLevel;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Shortest-path theme over a network: stores the algorithm name as given, the start and end node
   * ids and their styles. Duplicates are replaced silently with -1.
   */
  public int addShortestPath(int position, String dataSource, String name, String networkName, String spAlgorithm, int spStartNode, int spEndNode, String spStyle, String spStartStyle, String spEndStyle, String srid, int networkLevel, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_NETWORK;
    descriptor.name = name;
    descriptor.networkName = networkName;
    descriptor.dataSource = dataSource;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.spStyle = spStyle;
    descriptor.spAlgorithm = spAlgorithm;
    descriptor.spStartNode = spStartNode;
    descriptor.spEndNode = spEndNode;
    descriptor.spStartStyle = spStartStyle;
    descriptor.spEndStyle = spEndStyle;
    descriptor.networkLevel = networkLevel;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Appends a shortest-path theme at the end.
   */
  public int addShortestPath(String dataSource, String name, String networkName, String spAlgorithm, int spStartNode, int spEndNode, String spStyle, String spStartStyle, String spEndStyle, String srid, int networkLevel, boolean passThrough)
  {
    return addShortestPath(this.cache.size(), dataSource, name, networkName, spAlgorithm, spStartNode, spEndNode, spStyle, spStartStyle, spEndStyle, srid, networkLevel, passThrough);
  }

  /**
   * Theme of the network links reachable from spStartNode within spCost. It has no end node, and
   * duplicates are replaced silently with -1.
   */
  public int addLinksWithinCost(int position, String dataSource, String name, String networkName, int spStartNode, String spStartStyle, String spStyle, double spCost, String srid, int networkLevel, boolean passThrough)
  {
    ThemeDescriptor descriptor = new ThemeDescriptor();
    descriptor.type = ThemeDescriptor.THEME_NETWORK;
    descriptor.name = name;
    descriptor.networkName = networkName;
    descriptor.dataSource = dataSource;
    descriptor.passThrough = passThrough;
    try
    {
      descriptor.SRID = Integer.parseInt(srid);
    }
    catch (Exception ex)
    {
      descriptor.SRID = 0;
    }
    descriptor.spStyle = spStyle;
    // The algorithm name is fixed here, and spEndNode and spEndStyle keep their descriptor
    // defaults.
    descriptor.spAlgorithm = "WITHINCOST";
    descriptor.spStartNode = spStartNode;
    descriptor.spCost = spCost;
    descriptor.spStartStyle = spStartStyle;
    descriptor.networkLevel = networkLevel;
    if (this.cache.get(name) != null)
    {
      this.cache.put(name, descriptor);
      return -1;
    }
    this.cache.put(name, descriptor);
    this.order.add(position, name);
    return position;
  }

  /**
   * Appends a links-within-cost theme at the end.
   */
  public int addLinksWithinCost(String dataSource, String name, String networkName, int spStartNode, String spStartStyle, String spStyle, double spCost, String srid, int networkLevel, boolean passThrough)
  {
    return addLinksWithinCost(this.cache.size(), dataSource, name, networkName, spStartNode, spStartStyle, spStyle, spCost, srid, networkLevel, passThrough);
  }

  /**
   * Looks up the index first, so an unknown name changes nothing; otherwise it removes the name
   * from both collections, keeping them in step.
   */
  public void deleteTheme(String themeName)
  {
    int position = getThemePosition(themeName);
    if (position < 0) {
      return;
    }
    this.cache.remove(themeName);
    // The int argument selects ArrayList.remove by index, not remove by object.
    this.order.remove(position);
  }

  /**
   * An unknown name makes the dereference throw NullPointerException, which is caught; the stack
   * trace is printed and false is returned.
   */
  public boolean isEnabled(String themeName)
  {
    try
    {
      return ((ThemeDescriptor)this.cache.get(themeName)).enabled;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
    return false;
  }

  /**
   * Same handling as isEnabled: an unknown name prints a stack trace and yields false.
   */
  public boolean isVisibleInSVG(String themeName)
  {
    try
    {
      return ((ThemeDescriptor)this.cache.get(themeName)).visibleInSVG;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
    return false;
  }

  /**
   * An unknown name throws NullPointerException inside the try; it is printed to stderr and
   * otherwise ignored.
   */
  public void setEnabled(boolean enabled, String themeName)
  {
    try
    {
      ((ThemeDescriptor)this.cache.get(themeName)).enabled = enabled;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
  }

  /**
   * Same handling for an unknown name as setEnabled.
   */
  public void setLabelAlwaysOn(boolean labelAlwaysOn, String themeName)
  {
    try
    {
      ((ThemeDescriptor)this.cache.get(themeName)).labelAlwaysOn = labelAlwaysOn;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
  }

  /**
   * Same handling for an unknown name as setEnabled.
   */
  public void setClickable(boolean isClickable, String themeName)
  {
    try
    {
      ((ThemeDescriptor)this.cache.get(themeName)).isClickable = isClickable;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
  }

  /**
   * Same handling for an unknown name as isEnabled.
   */
  public boolean isClickable(String themeName)
  {
    try
    {
      return ((ThemeDescriptor)this.cache.get(themeName)).isClickable;
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
    }
    return false;
  }

  /**
   * Swaps the theme at position with the one before it by removing it and reinserting it one slot
   * earlier. With [a, b, c], moveThemeUp(2) removes c to give [a, b], then inserts at 1 to give
   * [a, c, b].
   */
  public void moveThemeUp(int position)
  {
    // the top theme cannot move further up
    if (position <= 0 || position >= this.order.size()) {
      return;
    }
    try
    {
      Object theme = this.order.remove(position);
      if (theme == null) {
        return;
      }
      this.order.add(position - 1, theme);
    }
    catch (IndexOutOfBoundsException ex)
    {
    }
  }

  /**
   * Swaps the theme at position with the one after it. With [a, b, c], moveThemeDown(0) removes a
   * to give [b, c], then inserts at 1 to give [b, a, c]. On an empty list, size - 1 is -1, so
   * every position returns early.
   */
  public void moveThemeDown(int position)
  {
    // the bottom theme cannot move further down
    if (position < 0 || position >= this.order.size() - 1) {
      return;
    }
    try
    {
      Object theme = this.order.remove(position);
      this.order.add(position + 1, theme);
    }
    catch (IndexOutOfBoundsException ex)
    {
    }
  }

  /**
   * Scans from the last name in order back to the first and returns the first theme whose scale
   * range holds scale, so later-ordered themes win. Returns null when none matches or there are no
   * themes.
   */
  public String getActiveTheme(double scale)
  {
    for (int i = this.order.size() - 1; i >= 0; i--)
    {
      ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(this.order.get(i));
      // maxScale is the lower bound and minScale the upper, both inclusive. With maxScale 1000 and
      // minScale 50000, a scale of 20000 matches and 60000 does not.
      if ((scale >= descriptor.maxScale) && (scale <= descriptor.minScale)) {
        return descriptor.name;
      }
    }
    return null;
  }

  /**
   * Unlike setEnabled, this and the setters below do not catch errors: an unknown name throws
   * NullPointerException to the caller. The argument order is minScale first, then maxScale.
   */
  public void setThemeScale(String themeName, double minScale, double maxScale)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.maxScale = maxScale;
    descriptor.minScale = minScale;
  }

  public void setThemeFastUnpickle(String themeName, boolean fastUnpickle)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.fastUnpickle = fastUnpickle;
  }

  public void setThemeReorientLines(String themeName, boolean reorientLines)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.reorientLines = reorientLines;
  }

  /**
   * Stores the caller's array reference, so later changes to that array are seen through the
   * descriptor.
   */
  public void setGeoRasterThemePolygonMask(String themeName, double[] polygonMask)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.polygonMask = polygonMask;
  }

  public void setThemeMinDistForSVG(String themeName, double minDistBetweenPoints)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.minDistBetweenPoints = minDistBetweenPoints;
  }

  public void setThemeVisibleInSVG(String themeName, boolean visibleInSVG)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.visibleInSVG = visibleInSVG;
  }

  public void setThemeSelectableInSVG(String themeName, boolean selectableInSVG)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.selectableInSVG = selectableInSVG;
  }

  public void setThemeOnClickInSVG(String themeName, String onClickInSVG)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.onClickInSVG = onClickInSVG;
  }

  public void setJDBCThemeKeyColumn(String themeName, String keyColumn)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.keyColumn = keyColumn;
  }

  public void setJDBCThemeHiddenInfoDef(String themeName, String hiddenInfoDef)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.hiddenInfoDef = hiddenInfoDef;
  }

  public void setThemeUnitAndResolution(String themeName, String imageResUnit, double imageResolution)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.imageResUnit = imageResUnit;
    descriptor.imageResolution = imageResolution;
  }

  public void setThemeAlpha(String themeName, float imageAlpha)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.imageAlpha = imageAlpha;
  }

  /**
   * Returns null rather than an empty array when there are no themes. Otherwise it returns a new
   * array in drawing order, and changing it does not affect order.
   */
  public String[] getThemeNames()
  {
    if (this.order.size() == 0) {
      return null;
    }
    return ((String[])this.order.toArray(new String[this.order.size()]));
  }

  /**
   * Overwrites all six network label fields at once; passing null for one clears it.
   */
  public void setNetworkThemeLabels(String themeName, String linksLabelStyle, String linksLabelColumn, String nodesLabelStyle, String nodesLabelColumn, String pathsLabelStyle, String pathsLabelColumn)
  {
    ThemeDescriptor descriptor = (ThemeDescriptor)this.cache.get(themeName);
    descriptor.linksLabelStyle = linksLabelStyle;
    descriptor.linksLabelColumn = linksLabelColumn;
    descriptor.nodesLabelStyle = nodesLabelStyle;
    descriptor.nodesLabelColumn = nodesLabelColumn;
    descriptor.pathsLabelStyle = pathsLabelStyle;
    descriptor.pathsLabelColumn = pathsLabelColumn;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setBaseMap(String baseMap)
  {
    this.baseMap = baseMap;
  }

  public String getBaseMap()
  {
    return this.baseMap;
  }

  public void setMapDataSource(String mapDataSource)
  {
    this.mapDataSource = mapDataSource;
  }

  public String getMapDataSource()
  {
    return this.mapDataSource;
  }

  /**
   * Counts cache entries, which equals the length of order while the two stay in step.
   */
  public boolean hasThemes()
  {
    return (this.cache.size() > 0);
  }

  /**
   * Fills the array in drawing order using each name's descriptor; returns null when empty.
   */
  public ThemeDescriptor[] getThemes()
  {
    if (hasThemes())
    {
      ThemeDescriptor[] descriptors = new ThemeDescriptor[this.cache.size()];
      for (int j = 0; j < this.order.size(); j++) {
        descriptors[j] = getThemeDescriptor((String)this.order.get(j));
      }
      return descriptors;
    }
    return null;
  }

  /**
   * Writes the five fields in a fixed order without defaultWriteObject. readObject must read
   * exactly this sequence, so any change here has to be mirrored there.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    stream.writeObject(this.cache);
    stream.writeObject(this.order);
    stream.writeObject(this.title);
    stream.writeObject(this.baseMap);
    stream.writeObject(this.mapDataSource);
  }

  /**
   * Reads the fields in the same order writeObject wrote them, replacing the collections that the
   * constructor would otherwise create.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    this.cache = ((Hashtable)stream.readObject());
    this.order = ((ArrayList)stream.readObject());
    this.title = ((String)stream.readObject());
    this.baseMap = ((String)stream.readObject());
    this.mapDataSource = ((String)stream.readObject());
  }

  /**
   * Lists base map, data source and title, then each theme with its index in drawing order using
   * the descriptor's own toString.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(256);
    buffer.append(" MapDefinition=");
    buffer.append("\n  baseMap=" + this.baseMap);
    buffer.append("\n  mapDataSource=" + this.mapDataSource);
    buffer.append("\n  title=" + this.title);
    if (hasThemes())
    {
      ThemeDescriptor[] themes = getThemes();
      for (int i = 0; i < themes.length; i++) {
        buffer.append("\n  theme [" + i + "]=" + themes[i]);
      }
    }
    return buffer.toString();
  }
}
