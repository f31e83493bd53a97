package oracle.lbs.mapclient;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.lbs.mapcommon.MapResponse;

/**
 * A map request, used by a MapViewer map rendering request. It specifies criteria
 * such as center, size, viewing box, display configuration, etc. It must be 
 * used with an appropriate <code>MapDefinition</code> instance.
 *
 */
class MapRequest implements Serializable {
  /**
   * Keep this value unchanged so that MapRequest objects serialized earlier still deserialize.
   */
  static final long serialVersionUID = 133933289466235682L;

  static final int
    DEFAULT_MAP_WIDTH = 500,
    DEFAULT_MAP_HEIGHT = 375;

  // who: define
  MapDefinition mapDef = null;

  // where: by center and size
  GeoFeature center = null;
  /**
   * When a box is set this holds the box height, maxY - minY.
   */
  double size = 0;

  // what: device attributes
  Dimension deviceSize = new Dimension(DEFAULT_MAP_WIDTH, DEFAULT_MAP_HEIGHT);
  Color    backgroundColor = new Color(166, 202, 240);
  String   bgImageURL = null;
  boolean  antiAliase = false;
  boolean verbose = false;
  boolean imageScaling = true;

  /**
   * Defaults used by convertCenter for any value the center feature leaves null.
   */
  String defCenterStyleName = null, defCenterLabelStyleName = null, defCenterLabel = null;
  double[] defCenterRadii = null;

  // how: by box
  double[] queryWindow = null; // minX, minY, maxX, maxY;

  // what: format
  int      imageFormat = MapResponse.FORMAT_RAW_COMPRESSED;
  String srs = null;
  GeoFeature[] geoFeatures; 
  String mapLegend = null;
  
  /**
   * Whether a transparent background is requested.
   */
  boolean isBgTransparent = false;

  /**
   * Theme Identify request
   * Used to query the theme at a specific position.
   */
  ThemeIdentify themeIdentify = null;

  /**
   * SRID used by the box input or geofeature
   */
  int SRid = 0;

  // name of an existing map file to plot
  String mapFileName = null;

  /**
   * Dynamic styles.
   */
  Hashtable dynamicStyles = null;

  /**
   * Written only for the SVG formats handled in toXMLString.
   */
  private double svgZoomRatio = 1;
  private boolean showSVGNavBar = true;
  private int svgZoomLevels = 4;
  private double svgZoomFactor = 2;
  private boolean svgShowInfo = true;
  private String onClick = null;
  
  /**
   * Themes whose extent defines the viewport; only written when neither
   * center nor box is set.
   */
  String[] boundingThemes = null;
  
  /**
   * Border margin when boundingTheme viewport is computed. Default is 0.05.
   */
  float boundingThemeBorderMargin = 0.05f;
  
  /**
   * Whether bounding theme viewport computation should preserve the aspect ratio. 
   * Default is true.
   */
  boolean boundingThemeKeepAspectRatio = true;
 
  /**
   * Constructor.
   */
  public MapRequest() {
    // Styles are kept in a Hashtable, so they are keyed by their upper-cased names.
    dynamicStyles = new Hashtable(17);        
  }

  /**
   * Setting a center always clears the box, so the request is never written with both.
   */
  public void setCenterAndSize (double cX, double cY, double size) {
    center = new GeoFeature(cX, cY);
    this.size = size;

    // get rid of the box
    queryWindow = null;
  }

  public void setCenter (GeoFeature center) {
    this.center = center;
    queryWindow = null;
  }

  public void setCenter (double cX, double cY) {
    center = new GeoFeature(cX, cY);
    queryWindow = null;
  }

  /**
   * Sets the map view size and clears any box.
   */
  public void setSize (double size) {
    this.size = size;
    queryWindow = null;
  }

  /**
   * @return map viewport center
   */
  public GeoFeature getCenter() {
    return center;
  }

  public void setBox (double minX, double minY, double maxX, double maxY) {
    // Reuses the current box array instead of allocating a new one.
    if (queryWindow == null) {
      queryWindow = new double[4];
    }

    queryWindow[0] = minX;
    queryWindow[1] = minY;
    queryWindow[2] = maxX;
    queryWindow[3] = maxY;
    center = null;

    // size follows the box height
    size = maxY - minY;
  }

  /**
   * Keeps the caller's array without copying it, and a later setBox(double, double, double,
   * double) writes into that same array. Size becomes the box height: for [0, 10, 100, 60], size
   * is 50. A null array clears both box and center but leaves size unchanged.
   */
  public void setBox (final double[] queryWindow) {
    this.queryWindow = queryWindow;
    center = null;

    // size follows the box height
    if (queryWindow != null) {
      size = queryWindow[3] - queryWindow[1];
    }
  }
  
  /**
   * Query window, must be of the form [ minx, miny, maxx, maxy ]
   */
  public double[] getBox() {
    return queryWindow;
  }

  /**
   * @return size of the map viewport
   */
  public double getSize() {
    return size;
  }

  /**
   * Render style used for the center when the center feature has none.
   */
  public void setDefaultCenterRenderStyleName(final String style) {
    defCenterStyleName = style;

  }
  public String getDefaultCenterRenderStyleName() {
    return defCenterStyleName;
  }

  public void setDefaultCenterLabelStyleName(final String style) {
    defCenterLabelStyleName = style;
  }
  public String getDefaultCenterLabelStyleName() {
    return defCenterLabelStyleName;
  }

  public void setDefaultCenterLabel(final String l) {
    defCenterLabel = l;
  }
  public String getDefaultCenterLabel() {
    return defCenterLabel;
  }


  public void setDefaultCenterRadii(final double[] r) {
    defCenterRadii = r;
  }

  public double[] getDefaultCenterRadii() {
    return defCenterRadii;
  }

  public void setMapDefinition(final MapDefinition mapDef) {
    this.mapDef = mapDef;
  }
  public MapDefinition getMapDefinition() {
    return mapDef;
  }

  /**
   * Whether a transparent background is requested.
   *
   * @return true if background must be transparent
   */
  public boolean isBgTransparent() {
    return isBgTransparent;
  }

  /**
   * Defines the transparency for the map background.
   *
   * @param isBgTransparent 	true if the new background must be transparent
   */
  public void setBgTransparent(boolean isBgTransparent) {
    this.isBgTransparent = isBgTransparent;
  }


  public void setDeviceSize(Dimension size) {
    deviceSize = size;
  }

  public Dimension getDeviceSize() {
    return deviceSize;
  }

  public void setBackgroundColor(Color color) {
    backgroundColor = color;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundImageURL(String url) {
    bgImageURL = url;
  }

  public String getBackgroundImageURL() {
    return bgImageURL;
  }

  public void setAntiAliasing(boolean flag) {
    antiAliase = flag;
  }

  public boolean getAntiAliasing() {
    return antiAliase;
  }

  /**
   * Sets whether images are scaled.
   * @param imageScaling 	when set to true (which is the default), the image will be scaled. 
   */
  public void setImageScaling(final boolean imageScaling) {
    this.imageScaling = imageScaling;
  }

  /**
   * @return whether images are scaled
   */
  public boolean getImageScaling() {
    return imageScaling;
  }

  /**
   * Sets the verbose flag on or off.
   * @param flag true for more output
   */
  public void setVerbose(boolean flag) {
    verbose = flag;
  }

  /**
   * Returns the status of the verbose flag
   */
  public boolean getVerbose() {
    return verbose;
  }

  public void setImageFormat(int format) {
    imageFormat = format;
  }

  public int getImageFormat() {
    return imageFormat;
  }

  /**
   * Returns the map title
   */
  public String getTitle() {
    // Null when no map definition is set. Title, base map and datasource are all read through the
    // definition.
    return (mapDef != null) ? mapDef.getTitle() : null;
  }

  public void setTitle(String title) {
    mapDef.setTitle(title);
  }

  /**
   * Returns the MapDefinition baseMap value
   */
  public String getBaseMap() {
    return ((mapDef != null) ? mapDef.getBaseMap() : null);
  }

  /**
   * Returns the MapDefinition datasource value
   */
  public String getMapDataSource() {
    return ((mapDef != null) ? mapDef.getMapDataSource() : null);
  }

  /**
   * Sets auxilliary geo features of the <code>MapRequest</code>.
   */
  public void setGeoFeatures(final GeoFeature[] geoFeatures) {
    this.geoFeatures = geoFeatures;
  }

  /**
   * @return <code>GeoFeature</code>s that are in the request.
   */
  public GeoFeature[] getGeoFeatures() {
    return geoFeatures;
  }


  public ThemeIdentify getThemeIdentify() {
    return themeIdentify;
  }

  public void setThemeIdentify(ThemeIdentify ti) {
    themeIdentify = ti;
  }

  public void setMapLegend(final String xmlLegendString) {
    mapLegend = xmlLegendString;
  }

  public String getMapLegend() {
    return mapLegend;
  }

  /**
   * Adds a dynamic style specification.
   * @param name style name
   * @param style xml style representation
   */
  public void addDynamicStyle(final String name, final String style) {
    // Names are stored upper-cased, so "roads" and "ROADS" are the same style, and a second add
    // under an equal name replaces the first. A null name throws NullPointerException here and in
    // getDynamicStyle.
    dynamicStyles.put(name.toUpperCase(), style);

  }

  /**
   * Gets the style specification in xml.
   * @param name style name
   * @return the style specification in xml
   */
  public String getDynamicStyle(final String name) {
    return (String)dynamicStyles.get(name.toUpperCase());
  }

  /**
   * Removes a dynamic style.
   * @param name style name
   */
  public void removeDynamicStyle(final String name) {
    // The exception is swallowed, so removing with a null name does nothing.
    try {
      dynamicStyles.remove(name.toUpperCase());
    } catch (Exception e) {

    }
  }

  /**
   * Removes all dynamic styles.
   */
  public void removeAllDynamicStyles() {
    dynamicStyles.clear();
  }

  /**
   * List all dynamic styles in the MapRequest.
   * @return dynamic styles
   */
  public String[] listAllDynamicStyles() {
    // Returns the upper-cased names in Hashtable order, not in the order they were added.
    String[] styles = new String[dynamicStyles.size()];
    int i = 0;
    Enumeration eNum = dynamicStyles.keys();
    while (eNum.hasMoreElements()) {
      styles[i++] = (String)eNum.nextElement();
    }
    return styles;
  }

  /**
   * Convert the Java representation of the MapRequest into an XML string.
   */
  public String toXMLString() {
    StringBuffer out = new StringBuffer(1024);
    out.append("<?xml version=\"1.0\" standalone=\"yes\"?>\n");
    out.append("<map_request\n");

    boolean hasThemes = false;
    String transparent="";

    // Built here but written after bgcolor inside the root element attributes.
    if (isBgTransparent == true)
       transparent = "  transparent=\"true\" \n";

    // Only the title is escaped; basemap and datasource go into the attributes as stored.
    if (getTitle() != null && getTitle().length() > 0) {
      out.append("  title=\"" + MapViewer.doXMLEscape(getTitle()) + "\"\n");
    }

    if (getBaseMap() != null && getBaseMap().length() > 0) {
      out.append("  basemap=\"" + getBaseMap() + "\"\n");
    }

    if (getMapDataSource() != null && getMapDataSource().length() > 0) {
      out.append("  datasource=\"" + getMapDataSource() + "\"\n");
    }

    // srid is always written, even when it is 0.
    out.append(
      "  srid=\"" + SRid + "\"\n");

    // getRGB packs alpha into the top byte; it is set to ff so that substring(2) always drops
    // exactly its two hex digits. For the default Color(166, 202, 240), toHexString gives
    // "ffa6caf0", and bgcolor becomes "#a6caf0".
    out.append(
      "  width=\"" + ((int)deviceSize.getWidth()) + "\"\n"
      + "  height=\"" + ((int)deviceSize.getHeight()) + "\"\n"
      + "  bgcolor=\"#"
      + Integer.toHexString(backgroundColor.getRGB() | 0xFF000000).substring(2) + "\"\n"
      + transparent
      + ((bgImageURL != null) ? "  bgimage=\"" + bgImageURL + "\"\n" : "")
      + "  antialiase=\"" + antiAliase + "\"\n"
      + ((!imageScaling) ? " imagescaling=\"false\"\n" : "")
      + ((mapFileName != null) ? (" mapfilename=\"" + mapFileName + "\"\n") : "")
      + "  format=\"" + MapResponse.getImageFormatString(imageFormat) + "\""
      // SVG-only attributes
      + ((imageFormat == MapResponse.FORMAT_SVG_URL || imageFormat == MapResponse.FORMAT_SVGZ_URL)
  ?
   (" zoomlevels=\"" + svgZoomLevels + "\""
    + " zoomfactor=\"" + svgZoomFactor + "\""
    + " zoomratio=\"" + svgZoomRatio + "\""
    + " infoon=\"" + (svgShowInfo? "true" : "no") + "\""
    + " navbar=\"" + (showSVGNavBar? "true" : "no") + "\"")
  : "")
      + ((onClick == null) ? "" : " onclick=\"" + onClick + "\"")
      + ">\n");

    // Child elements are written in a fixed order: center or box, bounding themes, features,
    // legend, themes, then styles.
    out.append(centerOrBox());

    // bounding themes, only when neither center nor box is set
    out.append(boundingThemes());

    if (geoFeatures != null) {
      for (int i=0; i<geoFeatures.length; i++) {
	// Null entries in the feature array are skipped.
	if (geoFeatures[i] != null) {
  	  out.append(geoFeatures[i].toXMLString());
	}
      }
    }

    // Only text= values in the legend are escaped. Every other legend attribute is sent as stored.
    if (mapLegend != null && mapLegend.length() > 10) {
      // Escape text= attributes
      out.append(escapeLegendText(mapLegend) + "\n");
    }

    ThemeDescriptor[] tds = mapDef.getThemes();

    // init the use of themes
    if (tds == null) tds = new ThemeDescriptor[0];
    // The themes wrapper is opened for several themes, or for one theme that is not THEME_LOCAL.
    // The count includes disabled themes, so the wrapper can end up empty.
    if ((tds.length > 1) || (1 == tds.length && ThemeDescriptor.THEME_LOCAL!=tds[0].type)) {
      out.append("  <themes>\n");
      hasThemes = true;
    }

    ThemeDescriptor td;
    for (int i=0; i < tds.length; i++) {
      // Disabled themes are skipped. Types without a case below, including THEME_LOCAL, add nothing
      // to the request.
      if (!tds[i].enabled) continue; // skip that theme
      td = tds[i];

      switch (td.type) {
      case ThemeDescriptor.THEME_PREDEFINED:
	out.append(convertPT(td));
	break;

      case ThemeDescriptor.THEME_JDBC:
	out.append(convertJDBCTheme(td));
	break;

      case ThemeDescriptor.THEME_IMAGE:
	out.append(convertImageTheme(td));
	break;

      case ThemeDescriptor.THEME_GEORASTER:
	out.append(convertGeoRasterTheme(td));
	break;

      case ThemeDescriptor.THEME_NETWORK:
	out.append(convertNetworkTheme(td));
	break;

      case ThemeDescriptor.THEME_TOPOLOGY:
	out.append(convertTopologyTheme(td));
	break;

      }

    }	// for (themes)

    if (hasThemes) {
      out.append("  </themes>\n");
    }

    // Dynamic styles
    if (dynamicStyles.size() > 0) {

      out.append("  <styles>\n");

      // Styles are written in Hashtable order, which need not match the order they were added.
      Enumeration eNum = dynamicStyles.elements();

      String style;
      while (eNum.hasMoreElements()) {
	style = (String)eNum.nextElement();
	if (style != null) {
	  out.append(style + "\n");
	}
      }

      out.append("  </styles>\n");
    }

    out.append("</map_request>");

    return out.toString();
  } // toXMLString

 /**
   * Builds the bounding_themes element; empty unless neither center nor box is set
   * and bounding themes are given.
   */
  private String boundingThemes() {
    String boundingThemesString = "";
    // Bounding themes are written only when there is no center and no box, and at least one theme
    // is given.
    if (center == null && queryWindow == null &&
		boundingThemes != null && boundingThemes.length != 0) {
		// Starts at 1 because the first theme is written ahead of this list without a comma. For
		// {"A", "B", "C"} the element body is "A,B,C".
		for (int i = 1; i < boundingThemes.length; i++) {
			boundingThemesString = boundingThemesString + "," + boundingThemes[i];
		}
		boundingThemesString = "  <bounding_themes border_margin=\""+boundingThemeBorderMargin+"\"\n" + 
		"    preserve_aspect_ratio=\""+boundingThemeKeepAspectRatio+"\">" + 
		boundingThemes[0] + boundingThemesString + "</bounding_themes>\n";
	}
	return boundingThemesString;
  }

  public void setSRS(String srs) {
    this.srs = srs;
  }

  public String getSRS() {
    return srs;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(1024);
    buf.append("MapRequest=\n");

    buf.append("\n center=" + center);
    buf.append("\n size=" + size);
    buf.append("\n verbose=" + verbose);
    buf.append("\n srid=" + SRid);
    buf.append("\n queryWindow=" + queryWindow);
    buf.append("\n imageFormat=" + imageFormat);
    buf.append("\n backgroundColor=" + backgroundColor);
    buf.append("\n bgImageURL=" + bgImageURL);
    buf.append("\n antialise=" + antiAliase);
    buf.append("\n deviceSize=" + deviceSize);
    buf.append("\n srs=" + srs);
    buf.append("\n geoFeatures=" + geoFeatures);
    buf.append("\n mapDefinition=" + mapDef);

    return buf.toString();
  } // toString

  /**
   * Escapes the values of text= attributes inside the legend XML.
   */
  private String escapeLegendText(String doc) {
    StringBuffer buf = new StringBuffer(doc.length() + 100);
    String token = "text=\"";
    String value;
    int start = doc.indexOf(token);
    int end;
    while (start >= 0) {
      // 6 is the length of the token text=" so the value runs from just after its opening quote to
      // the next quote. The search resumes after the token, so the same token is not matched
      // twice.
      end = doc.indexOf("\"", start + 6);
      value = doc.substring(start + 6, end);
      doc = doc.substring(0, start + 6) + MapViewer.doXMLEscape(value) + doc.substring(end);
      start = doc.indexOf(token, start + 6);
    }
    return doc;
  }

  private String convertPT(ThemeDescriptor td) {
    String dsAttr = (td.dataSource == null) ? "" :
      " datasource=\"" + td.dataSource + "\"";

    // Each optional piece here opens with the quote that closes the previous attribute value, and
    // the user_clickable piece closes the last one. Keep these pieces in this order, or the quotes
    // no longer pair up. Infinite scales are left out.
    return "    <theme name=\"" + td.name
      + (!(Double.isInfinite(td.minScale) || td.minScale == Double.POSITIVE_INFINITY)
          ? ("\" min_scale=\"" + td.minScale) : "")
      + (!(Double.isInfinite(td.maxScale) || td.maxScale == Double.NEGATIVE_INFINITY)
          ? ("\" max_scale=\"" + td.maxScale) : "")
      + (((td.fastUnpickle) ? "\" fast_unpickle=\"true" : "") )
      + (((td.reorientLines) ? "" : "\" reorient_lines=\"false") )
      + "\" user_clickable=\"" + td.isClickable + "\" "
      + ((td.labelAlwaysOn) ? " label_always_on=\"true\"" : "")
      + ((td.minDistBetweenPoints !=ThemeDescriptor.DEFAULT_MIN_DIST) ? " min_dist=\""+td.minDistBetweenPoints+"\"" : "")
      + ((!td.visibleInSVG) ? " visible_in_svg=\"false\"" : "")
      + ((td.selectableInSVG) ? " selectable_in_svg=\"true\"" : "")
      + ((td.onClickInSVG == null) ? "" : (" onclick=\"" + td.onClickInSVG + "\""))
      + dsAttr + " />\n";
  }

  private String convertJDBCTheme(ThemeDescriptor td) {
    return "    <theme name=\"" + td.name
      + (!(Double.isInfinite(td.minScale) || td.minScale == Double.POSITIVE_INFINITY)
          ? ("\" min_scale=\"" + td.minScale) : "")
      + (!(Double.isInfinite(td.maxScale) || td.maxScale == Double.NEGATIVE_INFINITY)
          ? ("\" max_scale=\"" + td.maxScale) : "")
      + (((td.fastUnpickle) ? "\" fast_unpickle=\"true" : "") )
      + (((td.reorientLines) ? "" : "\" reorient_lines=\"false") )
      + "\" user_clickable=\"" + td.isClickable + "\""
      + ((td.minDistBetweenPoints !=ThemeDescriptor.DEFAULT_MIN_DIST) ? " min_dist=\""+td.minDistBetweenPoints+"\"" : "")
      + ((!td.visibleInSVG) ? " visible_in_svg=\"false\"" : "")
      + ((td.selectableInSVG) ? " selectable_in_svg=\"true\"" : "")
      + ((td.onClickInSVG == null) ? "" : (" onclick=\"" + td.onClickInSVG + "\""))
      + ((td.labelAlwaysOn) ? (" label_always_on=\"" + td.labelAlwaysOn + "\"") : "")
      + ">\n"
      + "       <jdbc_query\n"
      + ((td.labelColumn != null) ?
                ("         label_column=\"" + td.labelColumn + "\"\n") :
                "")
      + "         spatial_column=\"" + td.spatialColumn + "\"\n"
      + ((td.keyColumn != null) ?
                ("         key_column=\"" + td.keyColumn + "\"\n") :
                "")
      + ((td.labelStyleName != null) ?
                ("         label_style=\""+td.labelStyleName+"\"\n") :
                "")
      + ((td.renderStyleName != null) ?
                ("         render_style=\""+td.renderStyleName+"\"\n") :
                "")
      + "         jdbc_srid=\"" + td.SRID + "\"\n"
      + ((td.dataSource != null) ?
                ("         datasource=\"" + td.dataSource + "\"\n") :
                ("         jdbc_host=\"" + td.host + "\"\n"
                + "         jdbc_port=\"" + td.port + "\"\n"
                + "         jdbc_sid=\"" + td.sid + "\"\n"
                + "         jdbc_mode=\"" + td.mode + "\"\n"
                + "         jdbc_user=\"" + td.user + "\"\n"
                + "         jdbc_password=\"" + td.passwd + "\"\n"))
      + "         asis=\"" + td.passThrough + "\">"
      + MapViewer.doXMLEscape(td.query)
      + ((td.hiddenInfoDef == null) ? "" : td.hiddenInfoDef)
      + "\n       </jdbc_query>\n"
      + "     </theme>\n";
  }

  private String convertTopologyTheme(ThemeDescriptor td) {
    // The non-debug form always writes feature_table and carries the escaped query text. The debug
    // form below writes feature_table only when set, adds the edge, node and face styles, and has
    // no query text.
    if(!td.isDebugTheme)
      return "    <theme name=\"" + td.name 
      + (!(Double.isInfinite(td.minScale) || td.minScale == Double.POSITIVE_INFINITY)
          ? ("\" min_scale=\"" + td.minScale) : "")
      + (!(Double.isInfinite(td.maxScale) || td.maxScale == Double.NEGATIVE_INFINITY)
          ? ("\" max_scale=\"" + td.maxScale) : "")
      + (((td.fastUnpickle) ? "\" fast_unpickle=\"true" : "") )
      + (((td.reorientLines) ? "" : "\" reorient_lines=\"false") )
      + "\" user_clickable=\"" + td.isClickable + "\""
      +	((td.labelAlwaysOn) ? (" label_always_on=\"" + td.labelAlwaysOn + "\"") : "")
      + ">\n"
      + "       <jdbc_topology_query\n"
      + "         topology_name=\""    + td.topologyName + "\"\n"
      + "         feature_table=\""    + td.featureTableName + "\"\n"
      + ((td.labelColumn != null) ?
                ("         label_column=\"" + td.labelColumn + "\"\n") :
                "")
      + "         spatial_column=\"" + td.spatialColumn + "\"\n"
      + ((td.labelStyleName != null) ?
                ("         label_style=\""+td.labelStyleName+"\"\n") :
                "")
      + ((td.renderStyleName != null) ?
                ("         render_style=\""+td.renderStyleName+"\"\n") :
                "")
      + "         jdbc_srid=\"" + td.SRID + "\"\n"
      + ((td.dataSource != null) ?
                ("         datasource=\"" + td.dataSource + "\"\n") :
                ("         jdbc_host=\"" + td.host + "\"\n"
                + "         jdbc_port=\"" + td.port + "\"\n"
                + "         jdbc_sid=\"" + td.sid + "\"\n"
                + "         jdbc_mode=\"" + td.mode + "\"\n"
                + "         jdbc_user=\"" + td.user + "\"\n"
                + "         jdbc_password=\"" + td.passwd + "\"\n"))
	  + "         asis=\"" + td.passThrough + "\">"
      + MapViewer.doXMLEscape(td.query)
      + "\n       </jdbc_topology_query>\n"
      + "     </theme>\n";
    else
      return "    <theme name=\"" + td.name + "\" mode=\"debug"
      + (!(Double.isInfinite(td.minScale) || td.minScale == Double.POSITIVE_INFINITY)
          ? ("\" min_scale=\"" + td.minScale) : "")
      + (!(Double.isInfinite(td.maxScale) || td.maxScale == Double.NEGATIVE_INFINITY)
          ? ("\" max_scale=\"" + td.maxScale) : "")
      + (((td.fastUnpickle) ? "\" fast_unpickle=\"true" : "") )
      + (((td.reorientLines) ? "" : "\" reorient_lines=\"false") )
      + "\" user_clickable=\"" + td.isClickable + "\""
      +	((td.labelAlwaysOn) ? (" label_always_on=\"" + td.labelAlwaysOn + "\"") : "")
      + ">\n"
      + "       <jdbc_topology_query\n"
      + "         topology_name=\""    + td.topologyName + "\"\n"
      + ((td.featureTableName != null) ?
               ("         feature_table=\"" + td.featureTableName + "\"\n") :
               "")
      + ((td.linkStyle != null) ?
               ("         edge_style=\"" + td.linkStyle + "\"\n") :
               "")
      + ((td.edgeLabelStyle != null) ?
               ("         edge_label_style=\"" + td.edgeLabelStyle + "\"\n") :
               "")
      + ((td.directionStyle != null) ?
               ("         edge_marker_style=\"" + td.directionStyle + "\"\n"
                 + "         edge_marker_size=\""	+ td.directionMarkerSize + "\"\n") :
               "")
      + ((td.nodeStyle != null) ?
               ("         node_style=\"" + td.nodeStyle + "\"\n") :
               "")
      + ((td.nodeLabelStyle != null) ?
               ("         node_label_style=\"" + td.nodeLabelStyle + "\"\n") :
               "")
      + ((td.faceStyle != null) ?
               ("         face_style=\"" + td.faceStyle + "\"\n") :
               "")
      + ((td.faceLabelStyle != null) ?
               ("         face_label_style=\"" + td.faceLabelStyle + "\"\n") :
               "")
      + "         jdbc_srid=\"" + td.SRID + "\"\n"
      + ((td.dataSource != null) ?
                ("         datasource=\"" + td.dataSource + "\"\n") :
                ("         jdbc_host=\"" + td.host + "\"\n"
                + "         jdbc_port=\"" + td.port + "\"\n"
                + "         jdbc_sid=\"" + td.sid + "\"\n"
                + "         jdbc_mode=\"" + td.mode + "\"\n"
                + "         jdbc_user=\"" + td.user + "\"\n"
                + "         jdbc_password=\"" + td.passwd + "\"\n"))
	         + "         asis=\"" + td.passThrough + "\">\n"
      + "       </jdbc_topology_query>\n"
      + "     </theme>\n";

  }

  private String convertImageTheme(ThemeDescriptor td) {
    // Unlike vector themes, image themes always write both scales, so an infinite scale goes out
    // as "Infinity".
    return "    <theme name=\"" + td.name + "\" min_scale=\"" + td.minScale + "\""
      + " max_scale=\"" + td.maxScale + "\">\n"
      + "      <jdbc_image_query\n"
      + "         image_column=\"" + td.imageColumn + "\"\n"
      + "         image_mbr_column=\"" + td.imageMBRColumn + "\"\n"
      + "         image_format=\"" + td.imageFormat + "\"\n"
      + "         jdbc_srid=\"" + td.SRID + "\"\n"
      + ((td.imageResUnit != null) ?
                ("         image_unit=\"" + td.imageResUnit + "\"\n"
                 + "         image_resolution=\"" + td.imageResolution + "\"\n") :
                "")
      + ((td.imageAlpha != 1.0)?
                ("         image_alpha=\"" + td.imageAlpha + "\"\n") :
                "")
      + ((td.dataSource != null) ?
                ("         datasource=\"" + td.dataSource + "\"\n") :
                ("         jdbc_host=\"" + td.host + "\"\n"
                + "         jdbc_port=\"" + td.port + "\"\n"
                + "         jdbc_sid=\"" + td.sid + "\"\n"
                + "         jdbc_mode=\"" + td.mode + "\"\n"
                + "         jdbc_user=\"" + td.user + "\"\n"
                + "         jdbc_password=\"" + td.passwd + "\"\n"))
      + "         asis=\"" + td.passThrough + "\">"
      + MapViewer.doXMLEscape(td.query)
      + "      </jdbc_image_query>\n"
      + "    </theme>\n";
  }

  private String convertGeoRasterTheme(ThemeDescriptor td) {
    String maskList = null;
    if (td.polygonMask != null) {
      // Builds a comma-separated mask list. For {1.0, 2.0, 3.0} it gives "1.0,2.0,3.0".
      for (int i=0; i < td.polygonMask.length; i++) {
        String maskStri = String.valueOf(td.polygonMask[i]);
        if (i > 0) {
          maskList = maskList + "," + maskStri;
        } else {
          maskList = maskStri;
        }
      }
    }
    return "    <theme name=\"" + td.name + "\" min_scale=\"" + td.minScale + "\""
      + " max_scale=\"" + td.maxScale + "\">\n"
      + "      <jdbc_georaster_query\n"
      + "         georaster_table=\"" + td.geoRasterTable + "\"\n"
      + "         georaster_column=\"" + td.geoRasterColumn + "\"\n"
      + ((td.rasterTable != null) ?
                ("         raster_table=\"" + td.rasterTable + "\"\n") :
                "")
      + ((td.rasterID != null) ?
                ("         raster_id=\"" + td.rasterID + "\"\n") :
                "")
      + ((td.pyramidLevel != null) ?
                ("         raster_pyramid=\""+td.pyramidLevel + "\"\n") :
                "")
      + ((td.bands != null) ?
                ("         raster_bands=\"" + td.bands + "\"\n") :
                "")
      + "         jdbc_srid=\"" + td.SRID + "\"\n"
      + ((td.dataSource != null) ?
                ("         datasource=\"" + td.dataSource + "\"\n") :
                ("         jdbc_host=\"" + td.host + "\"\n"
                + "         jdbc_port=\"" + td.port + "\"\n"
                + "         jdbc_sid=\"" + td.sid + "\"\n"
                + "         jdbc_mode=\"" + td.mode + "\"\n"
                + "         jdbc_user=\"" + td.user + "\"\n"
                + "         jdbc_password=\"" + td.passwd + "\"\n"))
      + ((td.imageResUnit != null) ?
                ("         image_unit=\"" + td.imageResUnit + "\"\n"
                 + "         image_resolution=\"" + td.imageResolution + "\"\n") :
                "")
      + ((td.imageAlpha != 1.0)?
                ("         image_alpha=\"" + td.imageAlpha + "\"\n") :
                "")
      + ((td.polygonMask != null) ?
                ("         polygon_mask=\"" + maskList + "\"\n") :
                "")
      + "         asis=\"" + td.passThrough + "\">"
      + ((td.query != null) ? MapViewer.doXMLEscape(td.query) : "")
      + "\n       </jdbc_georaster_query>\n"
      + "    </theme>\n";
  }

  private String convertNetworkTheme(ThemeDescriptor td) {
       return "    <theme name=\"" + td.name
         + (!(Double.isInfinite(td.minScale) || td.minScale == Double.POSITIVE_INFINITY)
             ? ("\" min_scale=\"" + td.minScale) : "")
         + (!(Double.isInfinite(td.maxScale) || td.maxScale == Double.NEGATIVE_INFINITY)
             ? ("\" max_scale=\"" + td.maxScale) : "")
         + (((td.fastUnpickle) ? "\" fast_unpickle=\"true" : "") )
         + (((td.reorientLines) ? "" : "\" reorient_lines=\"false") )
         + "\" user_clickable=\"" + td.isClickable + "\""
         + ">\n"
         + "       <jdbc_network_query\n"
         + "         network_name=\"" + td.networkName + "\"\n"
         + "         network_level=\"" + td.networkLevel + "\"\n"
         + "         jdbc_srid=\"" + td.SRID + "\"\n"
         + ((td.dataSource != null) ?
                   ("         datasource=\"" + td.dataSource + "\"\n") :
                   ("         jdbc_host=\"" + td.host + "\"\n"
                   + "         jdbc_port=\"" + td.port + "\"\n"
                   + "         jdbc_sid=\"" + td.sid + "\"\n"
                   + "         jdbc_mode=\"" + td.mode + "\"\n"
                   + "         jdbc_user=\"" + td.user + "\"\n"
                   + "         jdbc_password=\"" + td.passwd + "\"\n"))
         + ((td.linkStyle != null) ?
                ("         link_style=\"" + td.linkStyle + "\"\n") :
                ("")) 
         + ((td.directionStyle != null) ?
				("         direction_style=\"" + td.directionStyle + "\"\n") :
				("")) 
         + ((td.directionStyle != null) ?
                ("         direction_position=\"" + td.directionPosition + "\"\n"
				 + "         direction_markersize=\"" + td.directionMarkerSize + "\"\n") :
                ("")) 
         + ((td.nodeStyle != null) ?
				("         node_style=\"" + td.nodeStyle + "\"\n"
				 + "         node_markersize=\"" + td.nodeMarkerSize + "\"\n") :
				("")) 
         // Draw shortest paths (optional)
         + ((td.pathIds != null) ?
                ("         path_ids=\"" + td.pathIds + "\"\n") :
                ("")) 
         + ((td.pathStyles != null) ?
                ("         path_styles=\"" + td.pathStyles + "\"\n") :
                ("")) 
         + ((td.linksLabelStyle != null && td.linksLabelColumn != null) ?
              ("         link_labelstyle=\"" + td.linksLabelStyle + "\"\n"
              + "         link_labelcolumn=\"" + td.linksLabelColumn + "\"\n") :
              ("")) 
         + ((td.nodesLabelStyle != null && td.nodesLabelColumn != null) ?
                  ("         node_labelstyle=\"" + td.nodesLabelStyle + "\"\n"
                  + "         node_labelcolumn=\"" + td.nodesLabelColumn + "\"\n") :
                  ("")) 
         + ((td.pathsLabelStyle != null && td.pathsLabelColumn != null) ?
                  ("         path_labelstyle=\"" + td.pathsLabelStyle + "\"\n"
                  + "         path_labelcolumn=\"" + td.pathsLabelColumn + "\"\n") :
                  ("")) 
         // Analysis type (optional: DIJKSTRA or ASEARCH)
         + ((td.spAlgorithm != null && 
                (td.spAlgorithm.equalsIgnoreCase("DIJKSTRA") || td.spAlgorithm.equalsIgnoreCase("ASEARCH"))) ?
              ("         analysis_algorithm=\"" + td.spAlgorithm + "\"\n" 
              + "         shortestpath_style=\"" + td.spStyle + "\"\n"
              + "         shortestpath_startnode=\"" + td.spStartNode + "\"\n"
              + "         shortestpath_endnode=\"" + td.spEndNode + "\"\n") :
              ("")) 
         + ((td.spAlgorithm != null && td.spStartStyle != null && 
                (td.spAlgorithm.equalsIgnoreCase("DIJKSTRA") || td.spAlgorithm.equalsIgnoreCase("ASEARCH"))) ?
               ("         shortestpath_startstyle=\"" + td.spStartStyle + "\"\n") : 
               ("")) 
         + ((td.spAlgorithm != null && td.spEndStyle != null && 
                (td.spAlgorithm.equalsIgnoreCase("DIJKSTRA") || td.spAlgorithm.equalsIgnoreCase("ASEARCH"))) ?
               ("         shortestpath_endstyle=\"" + td.spEndStyle + "\"\n") : 
               ("")) 
         // Analysis Type (optional: WITHINCOST).
         + ((td.spAlgorithm != null && td.spAlgorithm.equalsIgnoreCase("WITHINCOST")) ?
              ("         analysis_algorithm=\"WITHINCOST\"\n"
              + "         withincost_style=\"" + td.spStyle + "\"\n"
              + "         withincost_startnode=\"" + td.spStartNode + "\"\n"
              + "         withincost_cost=\"" + td.spCost + "\"\n") :
              ("")) 
         + ((td.spAlgorithm != null && td.spStartStyle != null && 
                td.spAlgorithm.equalsIgnoreCase("WITHINCOST")) ?
               ("         withincost_startstyle=\"" + td.spStartStyle + "\"\n") : 
               ("")) 
         + "         asis=\"" + td.passThrough + "\">\n"
         + "       </jdbc_network_query>\n"
         + "     </theme>\n";
  }

  private String convertCenter() {
    Point2D p = (center == null) ?
      null : center.getCenterAsPoint2D();

    // Each of style, label style, label and radii falls back to its request-wide default
    // independently when the center feature has none.
    String tmpStyle = (center.getRenderStyleName() != null) ?
				center.getRenderStyleName() :
				defCenterStyleName;

    String tmpTextStyle = (center.getLabelStyleName() != null) ?
				center.getLabelStyleName() :
				defCenterLabelStyleName;

    String tmpLabel = (center.getLabel() != null) ?
				center.getLabel() :
				defCenterLabel;

    double[] tmpRadii = (center.getRadius() != null) ?
				center.getRadius() :
				defCenterRadii;

    String radii = "";
    // comma-separated radius list, only if radii are given
    if (tmpRadii != null && tmpRadii.length > 0) {
			radii = " radius=\"";
			int i;
			// Writes all but the last radius with a trailing comma. The loop leaves i on the last
			// index, which is appended with the closing quote. For {1.0, 2.5} this gives
			// radius="1.0,2.5".
			for (i=0; i<tmpRadii.length-1; i++) {
				radii += (tmpRadii[i] + ",");
			}
			radii += (tmpRadii[i] + "\"");
    }

    return "  <center size=\"" + size + "\">\n"
      + "    <geoFeature"
      + ((tmpStyle != null) ? (" render_style=\""+tmpStyle+"\"") : "")
      + (((tmpLabel != null) && (tmpTextStyle != null)) ? (" text_style=\""+tmpTextStyle+"\" label=\""+tmpLabel+"\"") : "")
      + radii
      + ">\n"
      + "      <geometricProperty typeName=\"center\">\n"
      + "        <Point>\n"
      + "          <coordinates>" + p.getX() + ","
      + p.getY() +  "</coordinates>\n"
      + "        </Point>\n"
      + "      </geometricProperty>\n"
      + "    </geoFeature>\n"
      + "  </center>\n";
  }

  private String convertBox() {
    return "  <box>\n"
      + "    <coordinates>"
      + queryWindow[0] + "," + queryWindow[1] + " " + queryWindow[2] + ","
      + queryWindow[3]
      + "</coordinates>\n"
      + "  </box>\n";
  }


  /**
   * The center wins over the box. The setters clear the other one, so at most one is normally set.
   * With neither, the element is omitted and bounding themes may apply instead.
   */
  private String centerOrBox() {
    if (center != null) {
      return convertCenter();
    } else if (queryWindow != null) {
      return convertBox();
    } else {
      return "";
    }
  }


  /**
   * Builds the legend XML of the map request.
   * Each entry is an array of [text, style, is title, tab, is separator];
   * the flags are compared with "true".
   * @param fillColor background fill color of the legend
   * @param fillOpacity background fill opacity
   * @param strokeColor border color of the legend
   * @param profile legend profile
   * @param position legend position
   * @param font font of the legend, or null
   * @param entries legend entries, grouped by column
   */
  public void setMapLegend(String fillColor, String fillOpacity, String strokeColor, String profile, String position, String font, String[][][] entries) { 
    String fontAttr = (font == null) ? "" : " font=\"" + font + "\"";
    mapLegend = "  <legend bgstyle=\"fill:" + fillColor + ";fill-opacity:" + fillOpacity
      + ";stroke:" + strokeColor + "\" " + "profile=\"" + profile + "\" position=\""
      + position + "\"" + fontAttr + ">\n";
    for (int i=0; i<entries.length; i++) {
      mapLegend = mapLegend + "    <column>\n";
      for (int j=0; j<entries[i].length; j++) {
        // Index 2 (title) is tested before index 4 (separator), so an entry flagged as both
        // becomes a title. Index 2 must be non-null for every entry, and index 4 for every
        // non-title entry. A title entry ignores the tab, and a separator ignores text and style.
        if (entries[i][j][2].equalsIgnoreCase("true")) {
          // title entry
          mapLegend = mapLegend + "      <entry ";
          if (entries[i][j][1] != null) {
            mapLegend = mapLegend + "style=\"" + entries[i][j][1] + "\" ";
          }
          if (entries[i][j][0] != null) {
            // Text is not escaped here; toXMLString escapes text= values when the request is
            // written.
            mapLegend = mapLegend + "text=\"" + entries[i][j][0] + "\" ";
          }
          mapLegend = mapLegend + "is_title=\"true\" />\n";
        }
        else if (entries[i][j][4].equalsIgnoreCase("true")) {
          mapLegend = mapLegend + "      <entry is_separator=\"true\" />\n";
        }
        else {
          mapLegend = mapLegend + "      <entry ";
          if (entries[i][j][1] != null) {
            mapLegend = mapLegend + "style=\"" + entries[i][j][1] + "\" ";
          }
          if (entries[i][j][0] != null) {
            mapLegend = mapLegend + "text=\"" + entries[i][j][0] + "\" ";
          }
          if (entries[i][j][3] != null) {
            mapLegend = mapLegend + "tab=\"" + entries[i][j][3] + "\" ";
          }
          mapLegend = mapLegend + "/>\n";
        }
      }
      mapLegend = mapLegend + "    </column>\n";
    }
    mapLegend = mapLegend + "  </legend>\n";
  } 
  
  /**
   * Delete map legend. Use for removing any legend previously set by setLegend methods.
   */
  public void deleteMapLegend() {
    mapLegend = null;
  }

  /**
   * Sets the SRID of the map request. Negative values are stored as 0.
   */
  public void setSRID(int srid) {
    // Negative SRIDs are stored as 0, so srid is never written below 0.
    if (srid < 0) {
      SRid = 0;
    } else {
      SRid = srid;
    }
  }

  /**
   * Returns the SRID value of the map request
   */
  public int getSRID() {
    return SRid;
  }

  /**
   * Sets the name of an existing map file to plot.
   */
  public void setMapFileName(String mapFileName) {
    this.mapFileName = mapFileName;
  }

  /**
   * @return map file name, or null if not set
   * @see #setMapFileName
   */
  public String getMapFileName() {
    return mapFileName;
  }

  /**
   * For SVG output only. The map request attribute "zoomratio".
   */
  public void setSVGZoomRatio(double ratio) {
    svgZoomRatio = ratio;
  }

  /**
   * For SVG output only. The map request attribute "navbar".
   */
  public void setShowSVGNavBar(boolean flag) {
    showSVGNavBar = flag;
  }

  /**
   * For SVG output only. The map request attribute "zoomlevels".
   */
  public void setSVGZoomLevels(int level) {
    svgZoomLevels = level;
  }

  /**
   * For SVG output only. The map request attribute "infoon".
   */
  public void setSVGShowInfo(boolean flag) {
    svgShowInfo = flag;
  }

  /**
   * For SVG output only. The map request attribute "zoomfactor".
   */
  public void setSVGZoomFactor(double f) {
    svgZoomFactor = f;
  }

  /**
   * The map request attribute "onclick".
   */
  public void setSVGOnClick(String fn) {
    onClick = fn;
  }
  
  /**
   * Sets the themes used to compute the viewport when neither center nor box is set.
   * A negative border margin falls back to 0.05.
   */
  public void setBoundingThemes(String[] themes, float borderMargin, boolean keepAspectRatio) 
  {
	  // Copies the array, so later changes to the caller's array do not affect the request. A null
	  // array throws NullPointerException.
	  boundingThemes = new String[themes.length];
	  for (int i=0; i<themes.length; i++) {
	    boundingThemes[i] = themes[i];
	  }
	  // A negative margin falls back to 0.05; zero is kept as given.
	  boundingThemeBorderMargin = (borderMargin < 0)? 0.05f : borderMargin;
	  boundingThemeKeepAspectRatio = keepAspectRatio;
  }
  
  /**
   * Returns BoundingThemes set for MapRequest, if any (null otherwise)
   */
  public String[] getBoundingThemes() {
	return boundingThemes;
  }
  
  /**
   * Get border margin used when computing the viewport from bounding themes.
   */
  public float getBorderMarginForBoundingThemes() {
	return boundingThemeBorderMargin;
  }
  
  /**
   * Get aspect ratio flag for bounding theme viewport computation
   */
  public boolean boundingThemesRespectAspectRatio() {
	return boundingThemeKeepAspectRatio;
  }

} // MapRequest
