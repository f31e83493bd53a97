package oracle.lbs.mapclient;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The GeoFeature class represents a GeoFeature object used in the
 * MapViewer client API. It can be used to represent a single point,
 * or a single line.
 */

class GeoFeature implements Serializable
{ 

  /**
   * For serialization.
   */
  static final long serialVersionUID = 1308025278521145831L;

  private Object id;
  /* SRID of the geofeature's geometry; written as the
   * srsName of the geometry in the geofeature xml.
   */
  private int srid = 0;

  private String label = null;
  private String labelStyleName = null;
  private String renderStyleName = null;
  private int markerStyleSize = 0;
  private double[] radius = null;

  /* used only for point geometry type */
  private double cx;
  private double cy;

  /* geometry type: 1 -- point
   *                2 -- line_string
   */
  private int geomType; 
  private double [][] coords;

  /* points of a linestring geometry are stored as a
   * flat x, y sequence in coords[0].
   */

  /* per theme attribute values that can be used for
   * label, etc.
   */
  Object[] attrs = null;

  /* flag to (a) label geofeature always, or 
   * (b) label only selected geofeatures
   * default is false.
   */
  private boolean forcedLabeling = false;

  /* properties concerning orientation of points
   */
  private double orient_x = 0.0;
  private double orient_y = 0.0;
  private double orient_z = 0.0;


  /* SVG related values, written as attributes of the
   * geoFeature XML element, like id.
   */
  private boolean selectableInSVG = false;
  private String hiddenInfo = null;
  private String onClick = null;


  /**
   * The constructor
   */
  public GeoFeature ()
  {
  }

  /**
   * The constructor
   */
  public GeoFeature (double cx, double cy)
  {
    this.cx = cx;
    this.cy = cy;
    this.geomType = 1;
  }

  /**
   * Set the linestring geometry with a sequence of x, y 
   * coordinates. Anything set via setCenter() is defunct
   * if this method is called.
   * @param coordinates the x, y sequence of the line
   * @see #setCenter(double cx, double cy)
   */
  public void setLineString (double[] coordinates)
  {
    // Switching to a line string zeroes the point center. The caller's array is kept by reference,
    // so later changes to it show up in the XML.
    geomType = 2;
    cx = 0.0; cy = 0.0;
    coords = new double[1][];
    coords[0] = coordinates;
  }

  /**
   * Returns the center of the geofeature point as a Point2D.
   */
  public Point2D getCenterAsPoint2D()
  {
    // A new Point2D is built on each call, so changing it does not move this feature.
    return (new Point2D.Double(cx, cy));
  }

  /**
   * return the x coordinate of the center of the feature
   */
  double getCenterX()
  {
    return (cx);
  }

  /**
   * return the y coordinate of the center of the feature
   */
  double getCenterY()
  {
    return (cy);
  }

  public int getGeomType()
  {
    return (geomType);
  }

  public void setGeomType (int type)
  {
    this.geomType = type;
  }

  public int getSrid ()
  {
    return (srid);
  }

  public void setSrid (int _srid)
  {
    this.srid = _srid;
  }

  public void setMarkerOrientation (double inx, double iny, double inz)
  {
    this.orient_x = inx;
    this.orient_y = iny;
    this.orient_z = inz;
  }

  public double getOrientationX()
  {
    return this.orient_x;
  }

  public double getOrientationY()
  {
    return this.orient_y;
  }

  public double getOrientationZ()
  {
    return this.orient_z;
  }

  public double[][] getCoordinates()
  {
    return coords;
  }

  public Object[] getAttrs()
  {
    return attrs;
  }

  public void setAttrs( Object[] _attrs )
  {
    this.attrs = _attrs;
  }

  /**
   * Returns the ID of the geofeature as a String
   */
  public String getID()
  {
    // A null id gives null rather than the string "null".
    return (id == null) ? null : id.toString();
  }

  /**
   * sets the ID of the geofeature
   */
  public void setID( Object id )
  {
    this.id = id;
  }

  /**
   * The name of the Geofeature's rendering style
   */
  public String getRenderStyleName()
  {
    return renderStyleName;
  }

  /**
   * Set the name of the Geofeature's rendering style
   */
  public void setRenderStyleName( String s )
  {
    this.renderStyleName = s;
  }


  /**
   * Returns the label as a String
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * set the label of the GeoFeature.
   */
  public void setLabel( String s )
  {
    this.label = s;
  }

  /**
   * The name of the label style
   */
  public String getLabelStyleName()
  {
    return labelStyleName;
  }

  /**
   * Set the name of the label style
   */
  public void setLabelStyleName( String s )
  {
    this.labelStyleName = s;
  }

  /**
   * Get the size of a marker in rendered map
   */
  public int getMarkerStyleSize()
  {
    return markerStyleSize;
  }

  /**
   * Set the size of a marker in rendered map
   */
  public void setMarkerStyleSize( int s )
  {
    this.markerStyleSize = s;
  }

  /**
   * Set the center of the geoFeature and change the 
   * geom_type to be a point.
   */
  public void setCenter (double cx, double cy)
  {
    this.cx = cx;
    this.cy = cy;
    this.geomType = 1;
    this.coords = null;
  }

  /**
   * The sequence of radius values
   */
  public double[] getRadius()
  {
    return radius;
  }

  /**
   * Set the sequence of radius values, written as a
   * comma separated radius attribute.
   */
  public void setRadius( double[] r )
  {
    this.radius = r;
  }


  /**
   * set internal flag "forced labeling", which means to always
   * display the label. Will be turned into
   * <code>label_always_on="true"</code> in the geofeature XML.
   * @param flag true for always on.
   */
  public void setLabelAlwaysOn( boolean flag )
  {
    this.forcedLabeling = flag;
  }
  /**
   * returns whether the label is always on.
   */
  public boolean labelAlwaysOn()
  {
    return (this.forcedLabeling);
  }

  /**
   * Set hidden_info string, written into the geofeature XML.
   *
   * @param hint hint string
   */
  public void setHiddenInfo( String hint )
  {
    this.hiddenInfo = hint;
  }

  public String getHiddenInfo()
  {
    return (this.hiddenInfo);
  }

  /**
   * Set/unset the feature inside SVG map be selectable.
   * It is only written into the geofeature XML when
   * the feature has an ID.
   *
   * @param selectable boolean to set.
   */
  public void setSelectableInSVG( boolean selectable )
  {
    this.selectableInSVG = selectable;
  }

  public boolean selectableInSVG()
  {
    return (this.selectableInSVG);
  }

  /**
   * Manually set onclick event on this feature,
   * written as the onclick value in the geofeature XML.
   */
  public void setOnClick( String act )
  {
    this.onClick = act;
	}

  public String getOnClick()
  {
    return (this.onClick);
  }

  /**
   * Returns a String representation of this object.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(128);

    sb.append( "GeoFeature:\n" );
    sb.append( "  id="+id );
    sb.append( "\n  srid="+srid );
    sb.append( "\n  label="+label );
    sb.append( "\n  labelStyleName="+labelStyleName );
    sb.append( "\n  renderStyleName="+renderStyleName );
    sb.append( "\n  markerStyleSize="+markerStyleSize );
    sb.append( "\n  radius="+radius );
    sb.append( "\n  x="+cx+", y="+cy);
    sb.append( "\n  orient_x="+orient_x+", orient_y="+orient_y
							+", orient_z="+orient_z);

    return (sb.toString());
  }

  private void writeObject(ObjectOutputStream out)
  throws IOException
  {
    // The field order here must match readObject exactly. Adding or reordering a field means
    // changing both methods, and older streams will no longer read.
    out.writeObject( id );
    out.writeInt( srid );
		
    out.writeObject( label );
    out.writeObject( labelStyleName );
    out.writeObject( renderStyleName );
    out.writeInt( markerStyleSize );
		
    out.writeObject( radius );

    out.writeDouble( cx );
    out.writeDouble( cy );

    out.writeInt( geomType );
    out.writeObject( coords );
    out.writeDouble( orient_x );
    out.writeDouble( orient_y );
    out.writeDouble( orient_z );

    out.writeObject( attrs );

    out.writeObject( hiddenInfo ); 
    out.writeBoolean( selectableInSVG );
    out.writeObject( onClick );
    out.writeBoolean( forcedLabeling );
  }


  private void readObject(ObjectInputStream in)
  throws IOException, ClassNotFoundException
  {
    // Reads fields in the exact order writeObject wrote them. The casts fail with
    // ClassCastException if the stream does not match.
    id = in.readObject();
    srid = in.readInt();
		
    label = (String)in.readObject();
    labelStyleName = (String)in.readObject();
    renderStyleName = (String)in.readObject();
    markerStyleSize = in.readInt();
		
    radius = (double[])in.readObject();

    cx = in.readDouble();
    cy = in.readDouble();
		
    geomType = in.readInt();
    coords = (double[][])in.readObject();
    orient_x = in.readDouble();
    orient_y = in.readDouble();
    orient_z = in.readDouble();
    attrs = (Object[])in.readObject();

    hiddenInfo = (String)in.readObject();
    selectableInSVG = in.readBoolean();
    onClick = (String)in.readObject();
    forcedLabeling = in.readBoolean();
  }

  /**
   * Return the XML string associated with this GeoFeature object.
   */
  public String toXMLString ()
  {
    StringBuffer sb = new StringBuffer(512);
    toXMLString(sb);

    return sb.toString();
  }

  /**
   * Appends the XML string of this GeoFeature object to the StringBuffer
   * object passed in.
   */
  public void toXMLString ( StringBuffer sb )
  {
    sb.append( "  <geoFeature\n" +
	       "     render_style=\"" + escapeXml(this.getRenderStyleName()) + "\"\n" );

    //-- radial information
    double[] radii = this.getRadius();
    // Null and empty arrays are both skipped. {5.0, 10.0} becomes radius="5.0,10.0".
    if( radii != null && radii.length > 0 )
      {
	sb.append( "     radius=\"" );
	for( int i = 0; i < radii.length; i++ ) {
	  if( i > 0 ) sb.append(",");
	  sb.append( radii[i] );
	}
	sb.append( "\"\n" );
      }

    //-- label information
    String s = this.getLabel();
    // The label and text style attributes are written only for non-null, non-empty strings.
    if( s != null && s.length() > 0 )
      {
	sb.append( "     label=\"" + escapeXml(s) + "\"\n" );
      }

    s = this.getLabelStyleName();
    if( s != null && s.length() > 0 )
      {
	sb.append( "     text_style=\"" + escapeXml(s) + "\"\n" );
      }

    if( forcedLabeling ) {
      sb.append( "     label_always_on=\"true\"\n" );
    }

    //-- marker information
    int msize = this.getMarkerStyleSize();
    // Zero or a negative size leaves marker_size out.
    if( msize > 0 )
      {
	sb.append( "     marker_size=\"" + msize +"\"\n" );
      }

    //-- attribute information
    if( attrs != null )
      {
	sb.append( "   attribute_values=\"" );
	for( int i = 0; i < attrs.length; i++ ) {
	  if( i > 0 ) sb.append(",");
	  sb.append( (attrs[i] == null) ? "" : escapeXml(attrs[i].toString()) );
	}
	sb.append( "\"" );
      }

    //-- marker orientation, points only
    if( geomType == 1 )
      {
        sb.append( "     orient_x=\"" + getOrientationX() + "\"\n" );
        sb.append( "     orient_y=\"" + getOrientationY() + "\"\n" );
        sb.append( "     orient_z=\"" + getOrientationZ() + "\"\n" );
      }

    //-- ID information
    if( id != null )
      {
	sb.append( "     id=\"" + escapeXml(id.toString()) + "\"\n" );
      }

    //-- hidden information and selectability
    if( hiddenInfo != null )
      {
	sb.append( "     hidden_info=\"" + escapeXml(hiddenInfo) + "\"\n" );
      }
    if( selectableInSVG && id != null )
      {
	sb.append( "     selectable_in_svg=\"" + selectableInSVG + "\"\n" );
      }
    if ( onClick != null )
      {
	sb.append( "     onclick=\"" + escapeXml(onClick) + "\"\n" );
      }

    sb.append( "  >\n" );

    switch( geomType )
      {
      case 1: // point
	if( coords == null || coords.length == 0 )
	  {
	    Point2D pt = this.getCenterAsPoint2D();
	    // A srid of 0 or less leaves srsName out. srid 100 gives srsName="sdo:100".
	    s = (srid <= 0) ? "<Point>\n" :
	      ( "<Point srsName=\"sdo:" + srid + "\">\n" );
	    sb.append( "    <geometricProperty>\n" +
                       "      "+s+
                       "        <coordinates>"+
                         pt.getX()+","+pt.getY() +"</coordinates>\n" +
                       "      </Point>\n" +
                       "    </geometricProperty>\n" );
	  }
	break;

      case 2: // line string
	// Case 2 needs coords set through setLineString. Setting geomType to 2 alone leaves coords
	// null here.
	double[] coord0 = coords[0];
	s = (srid <= 0) ? "<LineString>\n" : 
	  ("<LineString srsName=\"sdo:" + srid + "\">\n");
	sb.append( "    <geometricProperty>\n" +
                   "       "+s+"         <coordinates>\n" );
	// Each x is followed by a comma and each y by a space, except the last value. {1,2,3,4}
	// becomes "1.0,2.0 3.0,4.0,".
	for( int i = 0; i < coord0.length; i++ )
	  {
	    sb.append(coord0[i] + (((i%2==1) && i<coord0.length-1) ? " " : "," ));
	  }
	sb.append( "\n        </coordinates>\n"+
		   "       </LineString>\n"+
		   "    </geometricProperty>\n" );
	break;
      }

    sb.append( "  </geoFeature>\n" );
  }

  /**
   * Replaces the five XML special characters so values can sit inside double-quoted attributes.
   * Null input gives null back. MapViewer.doXMLEscape hands on to it.
   */
  static String escapeXml( String s )
  {
    if( s == null )
      return null;
    StringBuffer b = new StringBuffer(s.length() + 16);
    for( int i = 0; i < s.length(); i++ )
      {
	char c = s.charAt(i);
	switch( c )
	  {
	  case '&':  b.append("&amp;");  break;
	  case '<':  b.append("&lt;");   break;
	  case '>':  b.append("&gt;");   break;
	  case '"':  b.append("&quot;"); break;
	  case '\'': b.append("&apos;"); break;
	  default:   b.append(c);
	  }
      }
    return b.toString();
  }

}
