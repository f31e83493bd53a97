/*
 * Holds the settings of one map theme as public mutable fields: a type code, name, scale range and
 * SRID, database connection details, and groups of fields for image, georaster, network and
 * topology themes, plus optional display flags. Callers fill the fields directly after the empty
 * constructor, and nothing checks that the fields set match the type. toString reads type to
 * decide which group of fields to print, and it is the one place in this class where the type code
 * changes behaviour.
 */
package oracle.lbs.mapclient;

import java.io.Serializable;

class ThemeDescriptor implements Serializable {
  /**
   * Java serialization compares this id with the one in a serialized stream, so keeping it fixed
   * lets descriptors written earlier still be read after compatible field changes.
   */
  static final long serialVersionUID = -820820635528201761L;

  /**
   * Codes for the type field; a new descriptor starts with THEME_UNKNOWN (0).
   */
  public final static int THEME_PREDEFINED = 1;
  public final static int THEME_JDBC = 2;
  public final static int THEME_LOCAL = 3;
  public final static int THEME_IMAGE = 4;
  public final static int THEME_GEORASTER = 5;
  public final static int THEME_NETWORK = 6;
  public final static int THEME_TOPOLOGY = 7;
  public final static int THEME_UNKNOWN = 0;

  /**
   * The default scale bounds are the infinities, with minScale at positive infinity and maxScale
   * at negative infinity, so a descriptor whose scales were never set holds these values rather
   * than zero.
   */
  public final static double THEME_MIN_SCALE = Double.POSITIVE_INFINITY;
  public final static double THEME_MAX_SCALE = Double.NEGATIVE_INFINITY;

  public final static double DEFAULT_MIN_DIST = 0.5;

  public int type = THEME_UNKNOWN;
  public String name = null;
  public double minScale = THEME_MIN_SCALE;
  public double maxScale = THEME_MAX_SCALE;
  public int SRID = 0;
  /**
   * toString prints host, sid, port, user and mode for JDBC, image, georaster and network types,
   * prints dataSource only for JDBC, and prints passwd in no branch.
   */
  public String dataSource, host, sid, port, user, passwd, mode;
  public String query;
  public String spatialColumn;
  public String renderStyleName;
  public String labelColumn;
  public String labelStyleName;
  public String renderStyleDef = null;
  public String labelStyleDef = null;
  public boolean passThrough = false;

  // type 4 theme properties
  public String imageColumn = null;
  public String imageMBRColumn = null;
  public String imageFormat = null;
  public String imageResUnit = null;
  /**
   * Defaults are a resolution of -1.0 and an alpha of 1.0, and toString prints both for image
   * themes.
   */
  public double imageResolution = -1.0;
  public float imageAlpha = 1.0f;

  // type 5 theme properties
  public String geoRasterTable = null;
  public String geoRasterColumn = null;
  public String rasterTable = null;
  public String rasterID = null;
  public String pyramidLevel = null;
  public String bands = null;
  /**
   * toString does not print this field, unlike the other georaster fields.
   */
  public double[] polygonMask = null;

  // type 6 theme properties
  public String networkName = null;
  public String linkStyle = null;
  public String directionStyle = null;
  /**
   * Network theme defaults are a direction marker at 0.75, marker sizes of 3 and level 1; toString
   * prints none of these.
   */
  public double directionPosition = 0.75;
  public int directionMarkerSize = 3;
  public String nodeStyle = null;
  public int nodeMarkerSize = 3;
  public String pathIds = null;
  public String pathStyles = null;
  public int networkLevel = 1;

  // type 6 SP properties
  public String spAlgorithm = null;
  public String spStyle = null;
  public int spStartNode = 0;
  public int spEndNode = 0;
  public String spStartStyle = null;
  public String spEndStyle = null;
  public double spCost = 0.0;

  // type 6 label related properties
  public String linksLabelStyle = null;
  public String linksLabelColumn = null;
  public String nodesLabelStyle = null;
  public String nodesLabelColumn = null;
  public String pathsLabelStyle = null;
  public String pathsLabelColumn = null;

  // type 7 theme properties
  public String topologyName = null;
  public String featureTableName = null;
  public String edgeLabelStyle = null;
  public String nodeLabelStyle = null;
  public String faceLabelStyle = null;
  public String faceStyle = null;

  // optional properties
  public boolean isDebugTheme = false;
  public boolean isClickable = false;
  public boolean enabled = true;
  public boolean labelAlwaysOn = false;
  public boolean fastUnpickle = false;
  public boolean reorientLines = true;
  public double minDistBetweenPoints = DEFAULT_MIN_DIST;
  public boolean visibleInSVG = true;
  public boolean selectableInSVG = false;
  public String keyColumn = null;
  public String onClickInSVG = null;
  public String hiddenInfoDef = null;

  public ThemeDescriptor() {
  }

  /**
   * Builds a multi-line dump that starts with name, type, scales and SRID. Predefined, local,
   * topology and unknown types get only these five lines, since no branch below matches them.
   */
  public String toString() {
    // 256 is only the starting capacity, and the StringBuffer grows as lines are added.
    StringBuffer buffer = new StringBuffer(256);
    buffer.append("\n ThemeDescriptor=");
    buffer.append("\n  name=" + name);
    buffer.append("\n  type=" + type);
    buffer.append("\n  minScale=" + minScale);
    buffer.append("\n  maxScale=" + maxScale);
    buffer.append("\n  srid=" + SRID);
    // For example, type 6 matches only the last branch and adds five connection lines, without the
    // query or any network-specific field.
    if (type == THEME_JDBC) {
      buffer.append("\n   dataSource=" + dataSource);
      buffer.append("\n   host=" + host);
      buffer.append("\n   sid=" + sid);
      buffer.append("\n   port=" + port);
      buffer.append("\n   user=" + user);
      buffer.append("\n   mode=" + mode);
      buffer.append("\n   query=" + query);
      buffer.append("\n    asis=" + passThrough);
      buffer.append("\n   spatialColumn=" + spatialColumn);
      buffer.append("\n   renderStyleName=" + renderStyleName);
      buffer.append("\n   labelColumn=" + labelColumn);
      buffer.append("\n   labelStyleName=" + labelStyleName);
      buffer.append("\n   renderStyleDef=" + renderStyleDef);
      buffer.append("\n   labelStyleDef=" + labelStyleDef);
      buffer.append("\n   enabled=" + enabled);
    } else if (type == THEME_IMAGE) {
      buffer.append("\n   host=" + host);
      buffer.append("\n   sid=" + sid);
      buffer.append("\n   port=" + port);
      buffer.append("\n   user=" + user);
      buffer.append("\n   mode=" + mode);
      buffer.append("\n   query=" + query);
      buffer.append("\n   asis=" + passThrough);
      buffer.append("\n   imageColumn=" + imageColumn);
      buffer.append("\n   imageMBRColumn=" + imageMBRColumn);
      buffer.append("\n   imageFormat=" + imageFormat);
      buffer.append("\n   imageUnit=" + imageResUnit);
      buffer.append("\n   imageResolution=" + imageResolution);
      buffer.append("\n   imageAlpha=" + imageAlpha);
      buffer.append("\n   enabled=" + enabled);
    } else if (type == THEME_GEORASTER) {
      buffer.append("\n   host=" + host);
      buffer.append("\n   sid=" + sid);
      buffer.append("\n   port=" + port);
      buffer.append("\n   user=" + user);
      buffer.append("\n   mode=" + mode);
      buffer.append("\n   query=" + query);
      buffer.append("\n   asis=" + passThrough);
      buffer.append("\n   geoRasterTable=" + geoRasterTable);
      buffer.append("\n   geoRasterColumn=" + geoRasterColumn);
      buffer.append("\n   rasterTable=" + rasterTable);
      buffer.append("\n   rasterID=" + rasterID);
      buffer.append("\n   pyramidLevel=" + pyramidLevel);
      buffer.append("\n   bands=" + bands);
      buffer.append("\n   enabled=" + enabled);
    } else if (type == THEME_NETWORK) {
      buffer.append("\n   host=" + host);
      buffer.append("\n   sid=" + sid);
      buffer.append("\n   port=" + port);
      buffer.append("\n   user=" + user);
      buffer.append("\n   mode=" + mode);
    }

    return (buffer.toString());
  }

}
