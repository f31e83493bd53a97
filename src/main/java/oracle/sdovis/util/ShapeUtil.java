/*
 * Static helpers for shapes made of straight segments: exact and rough path length, the point or
 * segment at a fraction of that length, segment and subpath counts, clipping a polyline to a
 * rectangle, hash marks along a path, a byte format for object streams, closed polygons from
 * coordinate arrays, SVG path data, and rewriting longitude/latitude geometry across the 180 and 0
 * meridians or through a Proj projection. Each method walks a PathIterator one segment at a time,
 * keeping the previous vertex and the last move-to point so a close segment can be measured or
 * drawn back to its subpath's start. Quadratic and cubic segments are mostly logged and skipped.
 * lrPoint and lrSegmentPoints first call lengthOf to turn a fraction into a distance. The split
 * methods lazily build static areas and transforms that every later call reuses.
 */
package oracle.sdovis.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.lbs.util.Logger;
import oracle.sdovis.Proj;

public class ShapeUtil 
{
  /**
   * Receives the reports of quadratic, cubic or otherwise unsupported segment types.
   */
  private static final Logger  log = Logger.getLogger("oracle.sdovis.su");

  // +- +INF serves as an invalid coordinate value.
  public static double
  lengthOf(Shape shape)
  {
    // Sums the Euclidean length of every line and close segment; move-tos add nothing. Example:
    // the closed square M0,0 L1,0 L1,1 L0,1 Z gives 1+1+1+1 = 4.
    double          loclen;

    PathIterator    path = shape.getPathIterator(null);
    double          x0 = Double.NEGATIVE_INFINITY, 
                    y0 = Double.NEGATIVE_INFINITY;
    double          x1 = Double.POSITIVE_INFINITY, 
                    y1 = Double.POSITIVE_INFINITY;
    double          mx = Double.POSITIVE_INFINITY, 
                    my = Double.POSITIVE_INFINITY;
    double          cg[] = new double[6];  // Coordinates.

    loclen = 0;
    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = mx = cg[0];
          y0 = my = cg[1];
          // Marks that no line has ended yet in this subpath, so the next line-to measures from
          // the move-to point held in x0,y0.
          x1 = y1 = Double.POSITIVE_INFINITY;
          break;
        case PathIterator.SEG_LINETO:
          // After the first line of a subpath, each line starts where the previous one ended.
          if ((x1 != Double.POSITIVE_INFINITY) 
                   && (y1 != Double.POSITIVE_INFINITY))
          {
            x0 = x1;
            y0 = y1;
          }
          x1 = cg[0];
          y1 = cg[1];
          loclen += Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          break;
        case PathIterator.SEG_QUADTO:
        case PathIterator.SEG_CUBICTO:
          // Curves add nothing to the total; the walk carries on with the next segment.
          log.error("[ShapeUtil] lengthOf: invalid segment type.");
          break;
        case PathIterator.SEG_CLOSE:
          // Measures from the last line's end back to the subpath's start; for M0,0 L3,4 Z that
          // adds 5 for the line and 5 for the close.
          x0 = x1;
          y0 = y1;
          x1 = mx;
          y1 = my;
          loclen += Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          break;
      }
      path.next();
    }

    return loclen;
  }


  /**
   * Walks the path as lengthOf does, but counts each segment as the larger of its |dx| and |dy|,
   * which needs no square root, and scales the sum by 1.2. Example: a segment from 0,0 to 3,4
   * counts 4, giving 4.8 against its true 5. Since the true length lies between max and √2·max,
   * the estimate is about 0.85 to 1.2 times the real length.
   */
  public static double
  estLengthOf(Shape shape)
  {
    double          loclen;

    PathIterator    path = shape.getPathIterator(null);
    double          x0 = Double.NEGATIVE_INFINITY, 
                    y0 = Double.NEGATIVE_INFINITY;
    double          x1 = Double.POSITIVE_INFINITY, 
                    y1 = Double.POSITIVE_INFINITY;
    double          mx = Double.POSITIVE_INFINITY, 
                    my = Double.POSITIVE_INFINITY;
    double          cg[] = new double[6];  // Coordinates.

    loclen = 0;
    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = mx = cg[0];
          y0 = my = cg[1];
          x1 = y1 = Double.POSITIVE_INFINITY;
          break;
        case PathIterator.SEG_LINETO:
          if ((x1 != Double.POSITIVE_INFINITY) 
                   && (y1 != Double.POSITIVE_INFINITY))
          {
            x0 = x1;
            y0 = y1;
          }
          x1 = cg[0];
          y1 = cg[1]; 
          loclen += Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
          break;
        case PathIterator.SEG_QUADTO:
        case PathIterator.SEG_CUBICTO:
          log.error("[ShapeUtil] lengthOf: invalid segment type.");
          break;
        case PathIterator.SEG_CLOSE:
          x0 = x1;
          y0 = y1;
          x1 = mx;
          y1 = my;
          loclen += Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
          break;
      }
      path.next();
    }
    return loclen * 1.2;
  }


  // dist is a fraction (0..1) of the total length of the shape.
  public static boolean 
  lrPoint(Shape shape, double dist, float coord[]) 
  {
    // Fractions outside 0..1 return false and leave coord untouched. The fraction becomes an
    // absolute distance through lengthOf; each segment's length is then subtracted until the
    // remainder goes negative, and the point is interpolated inside that segment. Example: M0,0
    // L10,0 L10,10 at 0.75 gives len 20 and distance 15; the first segment leaves 5, the second
    // leaves -5, so tmp = (10-5)/10 = 0.5 and the point is 10,5.
    if ((dist < 0.0) || (dist > 1.0)) 
      return false;
    double len = ShapeUtil.lengthOf(shape);
    dist = len * dist;

    double          loclen;

    PathIterator    path = shape.getPathIterator(null);
    double          x0 = Double.NEGATIVE_INFINITY,
                    y0 = Double.NEGATIVE_INFINITY;
    double          x1 = Double.POSITIVE_INFINITY,
                    y1 = Double.POSITIVE_INFINITY;
    double          mx = Double.POSITIVE_INFINITY,
                    my = Double.POSITIVE_INFINITY;
    double          cg[] = new double[6];  // Coordinates.
    double          tmp;

    loclen = 0;
    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          // Here x0,y0 is the running start vertex, advanced after each line, rather than the
          // reset scheme of lengthOf.
          x0 = mx = cg[0];
          y0 = my = cg[1];
          break;
        case PathIterator.SEG_LINETO:
          x1 = cg[0];
          y1 = cg[1];
          tmp = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          dist -= tmp;
          // Only a strictly negative remainder places the point, so a point exactly at a segment's
          // end is found in the next segment, and the shape's end after the loop. Since tmp is
          // positive whenever this fires, the division is never by zero.
          if (dist < 0) {
            tmp = (tmp - Math.abs(dist)) / tmp;
            coord[0] = (float) (x0 + (x1 - x0)*tmp);
            coord[1] = (float) (y0 + (y1 - y0)*tmp);
            return true;
          }
          x0 = x1;
          y0 = y1;
          break;
        case PathIterator.SEG_QUADTO:
        case PathIterator.SEG_CUBICTO:
          log.error("[ShapeUtil] lrPoint: invalid segment type.");
          break;
        case PathIterator.SEG_CLOSE:
          x1 = mx;
          y1 = my;
          tmp = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          dist -= tmp;
          if (dist < 0) {
            tmp = (tmp - Math.abs(dist)) / tmp;
            coord[0] = (float) (x0 + (x1 - x0)*tmp);
            coord[1] = (float) (y0 + (y1 - y0)*tmp);
            return true;
          }
          break;
      }
      path.next();
    }
    // At a fraction of 1.0 the remainder ends at zero, or at a rounding error, never below it:
    // the point is the end of the shape.
    if (x1 != Double.POSITIVE_INFINITY) {
      coord[0] = (float) x1;
      coord[1] = (float) y1;
      return true;
    }
    // Reached when the path has no line or close segment, so x1 never received a coordinate.
    return false;
  }


  // dist is a fraction (0..1) of the total length of the shape.
  // Returns the 1-based index of the segment found, or 0.
  public static int
  lrSegmentPoints(Shape shape, double dist, double endpts[])
  {
    // Uses the same walk and fraction rule as lrPoint, but writes the enclosing segment's
    // endpoints into endpts as x0,y0,x1,y1 and returns its 1-based index among line and close
    // segments. Example: M0,0 L10,0 L10,10 at 0.75 returns 2 with endpts 10,0,10,10.
    if ((dist < 0.0) || (dist > 1.0))
      return 0;
    double len = ShapeUtil.lengthOf(shape);
    dist = len * dist;

    double          loclen;
    int             ix;

    PathIterator    path = shape.getPathIterator(null);
    double          x0 = Double.NEGATIVE_INFINITY,
                    y0 = Double.NEGATIVE_INFINITY;
    double          x1 = Double.POSITIVE_INFINITY,
                    y1 = Double.POSITIVE_INFINITY;
    double          mx = Double.POSITIVE_INFINITY,
                    my = Double.POSITIVE_INFINITY;
    double          cg[] = new double[6];  // Coordinates.
    double          tmp;

    loclen = 0;
    ix = 0;
    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = mx = cg[0];
          y0 = my = cg[1];
          break;
        case PathIterator.SEG_LINETO:
          // Counted before the test, so the first line or close segment is index 1, the same set
          // numLineSegments counts.
          ix++;
          x1 = cg[0];
          y1 = cg[1];
          tmp = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          dist -= tmp;
          // loclen sums the segments as lengthOf does, so it reaches len at the last one, where
          // a fraction of 1.0 leaves a remainder of zero or a rounding error.
          loclen += tmp;
          // With a zero-length shape len is 0, so the first segment already satisfies loclen >=
          // len and index 1 is returned.
          if (dist < 0 || loclen >= len) {
            endpts[0] = x0;
            endpts[1] = y0;
            endpts[2] = x1;
            endpts[3] = y1;
            return ix;
          }
          x0 = x1;
          y0 = y1;
          break;
        case PathIterator.SEG_QUADTO:
        case PathIterator.SEG_CUBICTO:
          log.error("[ShapeUtil] lrSegment: invalid segment type.");
          break;
        case PathIterator.SEG_CLOSE:
          ix++;
          x1 = mx;
          y1 = my;
          tmp = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
          dist -= tmp;
          loclen += tmp;
          if (dist < 0 || loclen >= len) {
            endpts[0] = x0;
            endpts[1] = y0;
            endpts[2] = x1;
            endpts[3] = y1;
            return ix;
          }
          break;
      }
      path.next();
    }
    // Only a path without line or close segments gets here.
    return 0;
  }


  public static final int
  numLineSegments(Shape shape, float coord[])
  {
    // Counts line-to and close segments. coord only serves as the scratch buffer that
    // currentSegment fills, so it must hold at least six floats.
    int ret = 0;
    PathIterator    path = shape.getPathIterator(null);

    while (!path.isDone()) {
      int type = path.currentSegment(coord);
      if ((type == PathIterator.SEG_LINETO) ||
          (type == PathIterator.SEG_CLOSE))
        ret++;
      path.next();
    }
    return ret;
  }

  /**
   * Scratch buffer shared by every call of numCloseSegments; its contents are never read.
   */
  private static final float[] closeCoords = new float[6];
  public static final int
  numCloseSegments(Shape shape)
  {
    // Counts close segments, that is, subpaths explicitly closed.
    int ret = 0;
    PathIterator    path = shape.getPathIterator(null);

    while (!path.isDone()) {
      int type = path.currentSegment(closeCoords);
      if (type == PathIterator.SEG_CLOSE)
        ret++;
      path.next();
    }
    return ret;
  }

  /**
   * Scratch buffer shared by every call of numPoints; its contents are never read.
   */
  static float pointCoord[] = new float[6];

  public static final int
  numPoints(Shape shape)
  {
    // Counts lone points: a move-to followed directly by another move-to or by the end of the
    // path. Example: M0,0 M5,5 L6,6 M9,9 gives 2, for 0,0 and 9,9.
    boolean receivingPoints = false;
    int ret = 0;
    PathIterator    path = shape.getPathIterator(null);

    while (!path.isDone()) {
      int type = path.currentSegment(pointCoord);
      switch (type) {
      case PathIterator.SEG_MOVETO:
        if (receivingPoints)
          ret++;
        receivingPoints = true;
        break;
      case PathIterator.SEG_LINETO:
      case PathIterator.SEG_QUADTO:
      case PathIterator.SEG_CUBICTO:
      case PathIterator.SEG_CLOSE:
      default:
        receivingPoints = false;
      }
      path.next();
    }
    if (receivingPoints)
      ret++;
    return ret;
  }


  /**
   * Clips the segment seg (x1,y1,x2,y2) to bounds using Rectangle2D outcodes. Each pass slides one
   * outside endpoint onto one edge it lies beyond and recomputes that endpoint's outcode. This
   * continues until both ends are inside, giving true with the result in ret, or both lie beyond a
   * shared edge, giving false with ret untouched. seg is read fully before ret is written, so both
   * may be the same array. Example: bounds 0,0 to 10,10 and segment -5,5 to 5,5 give 0,5,5,5.
   */
  public static final boolean
  clipLineSegment(double[] seg, Rectangle2D bounds, double[] ret)
  {
    double cx1, cy1, cx2, cy2;
    int oo1;
    int fc1, fc2;

    // Get points.
    cx1 = seg[0];
    cy1 = seg[1];
    cx2 = seg[2];
    cy2 = seg[3];

    // Calculate running outcodes.
    fc1 = bounds.outcode(cx1, cy1);
    fc2 = bounds.outcode(cx2, cy2);

    for (;;) {
     if ((fc1 | fc2) == 0)
       break;  // All within.
      if ((fc1 & fc2) != 0)
        return false;  // No segment.

      // Now, mash point that is outside into boundary.
      // Find offset outcode to use.
      // Edges are tried in the order bottom, top, right, left.
      oo1 = (fc1 != 0) ? fc1 : fc2;
      double ax, ay;
      if ((oo1 & Rectangle2D.OUT_BOTTOM) != 0) {
        // South.
        ax = cx1 + (cx2 - cx1) * (bounds.getMaxY() - cy1) / (cy2 - cy1);
        ay = bounds.getMaxY();
      } else if ((oo1 & Rectangle2D.OUT_TOP) != 0) {
        // North.
        ax = cx1 + (cx2 - cx1) * (bounds.getMinY() - cy1) / (cy2 - cy1);
        ay = bounds.getMinY();
      } else if ((oo1 & Rectangle2D.OUT_RIGHT) != 0) {
        // East.
        ax = bounds.getMaxX();
        ay = cy1 + (cy2 - cy1) * (bounds.getMaxX() - cx1) / (cx2 - cx1);
      } else {  //( oo1 & Rectangle2D.OUT_LEFT )
        // West.
        ax = bounds.getMinX();
        ay = cy1 + (cy2 - cy1) * (bounds.getMinX() - cx1) / (cx2 - cx1);
      }
      // Replace first outside point with clip point.
      if (oo1 == fc1) {
        cx1 = ax;  cy1 = ay;
        fc1 = bounds.outcode(cx1, cy1);
      }
      else {
        cx2 = ax;  cy2 = ay;
        fc2 = bounds.outcode(cx2, cy2);
      }
    }

    ret[0] = cx1;
    ret[1] = cy1;
    ret[2] = cx2;
    ret[3] = cy2;
    
    return true;
  }

  /**
   * Unlike Rectangle2D.contains, this test includes the max edges, so a vertex lying on the right
   * or bottom edge counts as inside.
   */
  private static final boolean contains(
    Rectangle2D bounds, double x, double y) 
  {
    return (x <= bounds.getMaxX()) && (y <= bounds.getMaxY())
        && (x >= bounds.getMinX()) && (y >= bounds.getMinY());
  }

  public static Shape
  clipLineString(Rectangle2D bounds, Shape shape)
  {
    // Returns shape unchanged when it is null or its bounds lie wholly inside bounds.
    if ((shape == null) || bounds.contains(shape.getBounds2D()))
      return shape;

    // Rebuilds the polyline from clipped segments. Each piece starts a new subpath wherever the
    // line leaves and re-enters the rectangle. Any curve or close segment makes the method return
    // the original shape unclipped.
    PathIterator path = shape.getPathIterator(null);
    if (path.isDone())
      return shape;

    float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
    float cg[] = new float[6];  // Coordinates.
    double segin[] = new double[4];
    double segout[] = new double[4];
    GeneralPath out = new GeneralPath(path.getWindingRule());

    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = cg[0]; y0 = cg[1];
          // If point is within rect, draw it.
          if (contains(bounds, cg[0], cg[1]))
            out.moveTo(cg[0], cg[1]);
          break;
        case PathIterator.SEG_LINETO:
          x1 = cg[0]; y1 = cg[1];

          segin[0] = x0; segin[1] = y0;
          segin[2] = x1; segin[3] = y1;

          if (clipLineSegment(segin, bounds, segout)) {
            // If only showing end, need to move to it.
            if ((segout[0] != x0) || (segout[1] != y0))
              out.moveTo((float)segout[0], (float)segout[1]);
            out.lineTo((float)segout[2], (float)segout[3]);
          }

          // Set old.
          x0 = x1;  y0 = y1;
          break;
        default:  // Segment types QUADTO, CUBICTO and CLOSE
          log.debug("clipLineString: invalid segment type.");
          return shape;  // Not line string.
      }
      path.next();
    }
    return out;
  }


  // Draw a few hash marks on a segment every 'spacing' pixels.
  // x1,y1 x2,y2 -- end points of the line
  // start -- point along the line where first hash mark should be drawn
  // spacing -- add this many pixels between each hash mark
  // hash_len -- length in pixels of each line perpendicular to path
  // g2 -- graphics context to draw in

  public static double drawHashMarkOnSegment(double x1, double y1, double x2, double y2, double start, double spacing, double hash_len, Graphics2D g2)
  {
    // The normal (-dy, dx) has length len, so scaling it by hash_len/len makes each half of a mark
    // hash_len long, drawn to both sides of the line.
    double dx = x2 - x1;
    double dy = y2 - y1;
    double nx = -dy;
    double ny = dx;
    double v = 0.0;
    double len = Math.sqrt((x2 - x1)*(x2 - x1) + (y2 - y1)*(y2 - y1));
    // A zero-length segment has no direction to mark across; the start carries on unchanged.
    if (len == 0)
      return start;
    // offset start
    v = start;
    // adjust length of normal
    double length_of_perp = hash_len / len;

    // Example: segment 0,0 to 10,0 with start 2 and spacing 5 draws marks at 2 and 7, leaves v at
    // 12 and returns 2 for the next segment; coordinates are truncated to ints.
    while (v <= len)
      {
	double vn = v/len;
	double sx = x1 + dx*vn;
	double sy = y1 + dy*vn;
	g2.drawLine((int)(sx), (int)(sy), (int)(sx + nx * length_of_perp), (int)(sy + ny * length_of_perp));
	g2.drawLine((int)(sx), (int)(sy), (int)(sx - nx * length_of_perp), (int)(sy - ny * length_of_perp));
        v += spacing;
      }
    // leftover length is distance from end of line to next place we'd like to draw a hash mark
    // i.e. we start at that point next time the line is drawn.
    return (v - len);
  }

  /**
   * Sets color on g2, which stays set afterwards, then marks every line and close segment. The
   * leftover from each segment passes into the next so spacing carries on across vertices; each
   * move-to resets it so a subpath's first mark falls on its start point.
   */
  public static void drawHashmarksOnShape(Graphics2D g2, Color color, Shape shape, double spacing, double hash_len)
  {
    PathIterator    path = shape.getPathIterator(null);
    double          x0 = Double.NEGATIVE_INFINITY, y0 = Double.NEGATIVE_INFINITY;
    double          x1 = Double.POSITIVE_INFINITY, y1 = Double.POSITIVE_INFINITY;
    double          mx = Double.POSITIVE_INFINITY, my = Double.POSITIVE_INFINITY;
    double          cg[] = new double[6];  // Coordinates.
    double          last = 0;

    g2.setColor(color);

    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = mx = cg[0]; y0 = my = cg[1];
          x1 = y1 = Double.POSITIVE_INFINITY;
	  last = 0.0;
          break;
        case PathIterator.SEG_LINETO:
          // Same vertex bookkeeping as lengthOf: after the first line of a subpath, each line
          // starts at the previous line's end.
          if ((x1 != Double.POSITIVE_INFINITY) && (y1 != Double.POSITIVE_INFINITY))
          {
            x0 = x1; y0 = y1;
          }
          x1 = cg[0]; y1 = cg[1];
	  last = drawHashMarkOnSegment(x0, y0, x1, y1, last, spacing, hash_len, g2);
          break;
        case PathIterator.SEG_QUADTO:
        case PathIterator.SEG_CUBICTO:
          System.err.println("ShapeUtil::lengthOf: invalid segment type.");
          break;
        case PathIterator.SEG_CLOSE:
          // The close segment is marked from the last line end back to the subpath's move-to
          // point.
          x0 = x1; y0 = y1;
          x1 = mx; y1 = my; 
	  last = drawHashMarkOnSegment(x0, y0, x1, y1, last, spacing, hash_len, g2);
          break;
      }
      path.next();
    }
  }


  // Utility function.
  public static final void
  dumpShape(Shape shape)
  {
    // Prints the winding rule, then one token per segment with the tag letters store uses, each
    // subpath on a new line, to standard output.
    float cg[] = new float[6];  // Coordinates.
    PathIterator    path = shape.getPathIterator(null);

    System.out.println("Winding="+path.getWindingRule());
    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          System.out.print("\nM"+cg[0]+","+cg[1]+" ");
          break;
        case PathIterator.SEG_LINETO:
          System.out.print("L"+cg[0]+","+cg[1]+" ");
          break;
        case PathIterator.SEG_QUADTO:
          System.out.print("Q"+cg[0]+","+cg[1]+","+cg[2]+","+cg[3]+" ");
          break;
        case PathIterator.SEG_CUBICTO:
          System.out.print("U"+cg[0]+","+cg[1]+","+cg[2]+","+cg[3]
                            +","+cg[4]+","+cg[5]+" ");
          break;
        case PathIterator.SEG_CLOSE:
          System.out.print("C ");
          break;
      }
      path.next();
    }
  }


  public static void 
  store(Shape shape, ObjectOutputStream oos) throws IOException
  {
    // Writes each segment as a one-byte tag (M, L, Q, U or C) followed by its coordinates as
    // floats, and ends with an X byte that load stops on. The winding rule is not written.
    float cg[] = new float[6];  // Coordinates.
    PathIterator path = shape.getPathIterator(null);

    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
	  oos.writeByte('M');
          oos.writeFloat(cg[0]);
          oos.writeFloat(cg[1]);
          break;
        case PathIterator.SEG_LINETO:
	  oos.writeByte('L');
          oos.writeFloat(cg[0]);
          oos.writeFloat(cg[1]);
          break;
        case PathIterator.SEG_QUADTO:
	  oos.writeByte('Q');
          oos.writeFloat(cg[0]);
          oos.writeFloat(cg[1]);
          oos.writeFloat(cg[2]);
          oos.writeFloat(cg[3]);
          break;
        case PathIterator.SEG_CUBICTO:
	  oos.writeByte('U');
          oos.writeFloat(cg[0]);
          oos.writeFloat(cg[1]);
          oos.writeFloat(cg[2]);
          oos.writeFloat(cg[3]);
          oos.writeFloat(cg[4]);
          oos.writeFloat(cg[5]);
          break;
        case PathIterator.SEG_CLOSE:
	  oos.writeByte('C');
          break;
      }
      path.next();
    }
    oos.writeByte('X');
  }


  public static Shape
  load(ObjectInputStream ois) throws IOException, ClassNotFoundException
  {
    // Reads the format store writes until an X byte and rebuilds a GeneralPath with the default
    // winding rule. If the stream ends before an X, readByte throws EOFException.
    float cg[] = new float[6];  // Coordinates.
    GeneralPath shape = new GeneralPath();
    boolean done = false;

    while (!done) {
      switch (ois.readByte()) {
        case 'M':
          cg[0] = ois.readFloat();
          cg[1] = ois.readFloat();
          shape.moveTo(cg[0], cg[1]);
          break;
        case 'L':
          cg[0] = ois.readFloat();
          cg[1] = ois.readFloat();
          shape.lineTo(cg[0], cg[1]);
          break;
        case 'Q':
          cg[0] = ois.readFloat();
          cg[1] = ois.readFloat();
          cg[2] = ois.readFloat();
          cg[3] = ois.readFloat();
          shape.quadTo(cg[0], cg[1], cg[2], cg[3]);
          break;
        case 'U':
          cg[0] = ois.readFloat();
          cg[1] = ois.readFloat();
          cg[2] = ois.readFloat();
          cg[3] = ois.readFloat();
          cg[4] = ois.readFloat();
          cg[5] = ois.readFloat();
          shape.curveTo(cg[0], cg[1], cg[2], cg[3], cg[4], cg[5]);
          break;
        case 'C':
          shape.closePath();
          break;
        case 'X':
          done = true;
          break;
        default:
          // Unknown bytes are skipped.
          break;
      }
    }
    return shape;
  }


  public static Shape
  createShape(float[] coords)
  {
    // Builds a closed polygon from x,y pairs; fewer than four values return null, and the length
    // must be even. Example: {0,0,4,0,4,3} gives a closed triangle.
    GeneralPath path = new GeneralPath();
    int len = coords.length;
    if (len < 4)
      return null;

    path.moveTo(coords[0], coords[1]);
    for (int ix = 2; ix < len; ix+=2)
      path.lineTo(coords[ix], coords[ix+1]);
    path.closePath();
    return path;
  }


  //
  // Convert the Shape into an SVG path string
  // and return the string.
  //
  public static String
  toSVGPathData(Shape shape)
  {
    // Emits M, L, Q, C and Z commands; a line-to that follows another line-to omits the repeated
    // L, as SVG allows. segType starts as close so the first line-to gets its L. Example: M0,0
    // L1,0 L1,1 Z becomes "M0.0,0.0L1.0,0.0 1.0,1.0Z".
    int totalLength = 0;
    StringBuffer sb = new StringBuffer(2048);
    int segType = PathIterator.SEG_CLOSE;
    float coords[] = new float[6];  // Coordinates.
    PathIterator    path = shape.getPathIterator(null);

    while (!path.isDone()) {
      int savedLength = sb.length();
      int type;
      switch (type = path.currentSegment(coords)) {
        case PathIterator.SEG_MOVETO:
          sb.append("M"+coords[0]+","+coords[1]);
	  break;
        case PathIterator.SEG_LINETO:
          if (segType == PathIterator.SEG_LINETO) {
             sb.append(" "+coords[0]+","+coords[1]);
          } else {
             sb.append("L"+coords[0]+","+coords[1]);
          }
          break;
        case PathIterator.SEG_QUADTO:
	  sb.append("Q"+coords[0]+","+coords[1]+" "+
            coords[2]+","+coords[3]);
          break;
        case PathIterator.SEG_CUBICTO:
	  sb.append("C"+coords[0]+","+coords[1]+" "+
            coords[2]+","+coords[3]+" "+
            coords[4]+","+coords[5]);
          break;
        case PathIterator.SEG_CLOSE:
	  sb.append("Z");
          break;
      }
      // Every so often, we can add a pseudo-newline wherever in the stream
      // of numbers. This will help to minimize having any one single line
      // too long to view.
      segType = type;
      // totalLength counts characters since the last newline, and a newline goes in only between
      // segments, so a line can run past 255 characters by one segment's text.
      totalLength += (sb.length() - savedLength);
      if (totalLength >= 255) {
        sb.append("\n");
        totalLength = 0;
      }
      path.next();
    }
    return sb.toString();
  }

  // Clipping areas and shift transform, created lazily and shared by all
  // calls of splitAt180().
  static AffineTransform _shiftLeft180 = null;
  static Area _rightHemisphere180 = null;
  static Area _leftHemisphere180 = null;
	
  public static Shape 
  splitAt180(Shape shape, boolean forceAreaBackfill) 
  {
    // For x in 0..360, r keeps the part outside 0..180 and l the part outside 180..360; r is then
    // shifted by -360, giving output in -180..180. Example: a rectangle spanning 170..190 becomes
    // pieces at 170..180 and -180..-170.
    if (forceAreaBackfill) {
      Area l, r;
      
      l = new Area(shape);
      r = new Area(shape);

      if (_rightHemisphere180 == null)
        _rightHemisphere180 = new Area(new Rectangle2D.Double(180, -91, 180, 182));
      if (_leftHemisphere180 == null)
        _leftHemisphere180 = new Area(new Rectangle2D.Double(0,  -91, 180, 182));

      r.subtract(_leftHemisphere180);
      l.subtract(_rightHemisphere180);

      if (_shiftLeft180 == null) {
        _shiftLeft180 = new AffineTransform();
        _shiftLeft180.translate(-360, 0);
      }

      GeneralPath gp = new GeneralPath();
      gp.append(l.getPathIterator(null), false);
      gp.append(r.getPathIterator(_shiftLeft180), false);
      return gp;
    }
    else
      return ShapeUtil.splitLinestringAt180(shape);
  }

  static
  Shape
  splitLinestringAt180(Shape shape)
  {
    // For polylines with x in -180..180, a segment whose endpoints have opposite signs and lie
    // more than 180 apart is taken to cross 180. It is broken there: draw to the edge at the
    // interpolated y, then move to the opposite edge. Close and curve segments are logged and left
    // out. Example: 170,10 to -170,20 gives x0p 170 and x1p 190, so y180 = 20 +
    // (180-190)·(10-20)/(170-190) = 15; the output draws to 180,15, moves to -180,15 and draws to
    // -170,20.
    PathIterator    path = shape.getPathIterator(null);

    if (path.isDone())
      return shape;

    float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
    float cg[] = new float[6];  // Coordinates.
    GeneralPath out = new GeneralPath(path.getWindingRule());

    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = cg[0]; y0 = cg[1];
          out.moveTo(x0, y0);
          break;
        case PathIterator.SEG_LINETO:
          x1 = cg[0]; y1 = cg[1];

	  float minx = (x0 <= x1) ? x0 : x1;
	  float maxx = (x0 <= x1) ? x1 : x0;
	  boolean crosses180 = 
	     (minx < 0
	      && maxx > 0
	      && (maxx - minx) > 180);

	  if (crosses180)
	    {
	      // the point of the intersection with 180 longitude,
	      // expressed as x in the range 180 <= x < 360
	      double x0p = (x0 < 0) ? x0 + 360 : x0; 
	      double x1p = (x1 < 0) ? x1 + 360 : x1; 
	      
	      // find the y value of the intersection with 180 longitude
	      double y180 = (y0 == y1)
		? y0
		: y1 + (180 - x1p) * ((y0 - y1) / (x0p - x1p));

	      if (x0 > 0)
		{
		  // ends at +180, begins at -180
		  out.lineTo(+180,  (float)y180);
		  out.moveTo(-180,  (float)y180);
		}
	      else
		{
		  out.lineTo(-180,  (float)y180);  // end at -180
		  out.moveTo(+180,  (float)y180);  // begin at +180
		}
	    }
	  out.lineTo(x1, y1);

          // Set old.
          x0 = x1;  y0 = y1;
          break;
        default:  // Segment types QUADTO, CUBICTO and CLOSE
          log.error("splitLinestringAt180: invalid segment type.");
      }
      path.next();
    }
    return out;
  }


  // Clipping areas and shift transform, created lazily and shared by all
  // calls of splitAt0().
  private static AffineTransform _shift0 = null;
  private static Area _rightHemisphere0 = null;
  private static Area _leftHemisphere0 = null;
	
  public static Shape 
  splitAt0(Shape shape, boolean forceAreaBackfill) 
  {
    // r keeps the part outside -180..0 and l the part outside 0..180; l is shifted by +360, and r
    // passes through ceilingTo0, which raises any negative x to 0. Example: a rectangle spanning
    // -10..10 becomes pieces at 350..360 and 0..10.
    if (forceAreaBackfill) {
      Area l, r;
      
      l = new Area(shape);
      r = new Area(shape);
      if (_rightHemisphere0 == null)
        _rightHemisphere0 = new Area(new Rectangle2D.Double(0, -91, 180, 182));
      if (_leftHemisphere0 == null)
        _leftHemisphere0 = new Area(new Rectangle2D.Double(-180, -91, 180, 182));
      
      r.subtract(_leftHemisphere0);
      l.subtract(_rightHemisphere0);
      
      if (_shift0 == null) {
        _shift0 = new AffineTransform();
        _shift0.translate(360, 0);
      }

      GeneralPath gp = new GeneralPath();
      gp.append(l.getPathIterator(_shift0), false);
      gp.append(
                    // div360
                    ceilingTo0(r.getPathIterator(null)), false);
      return gp;
    }
    else
	return ShapeUtil.splitLinestringAt0(shape);
  }

  static Shape
  splitLinestringAt0(Shape shape)
  {
    PathIterator    path = shape.getPathIterator(null);

    if (path.isDone())
      return shape;

    // xdefer equal to -9999 means no start is deferred; 0 means the subpath began exactly at 0 and
    // its start waits for the next vertex.
    float x0 = 0, y0 = 0, x1 = 0, y1 = 0, xdefer = -9999, ydefer = 0;
    float cg[] = new float[6];  // Coordinates.
    GeneralPath out = new GeneralPath(path.getWindingRule());

    // 180 <= x < 360 || 0 <= x < 180

    while (!path.isDone()) {
      switch (path.currentSegment(cg)) {
        case PathIterator.SEG_MOVETO:
          x0 = cg[0]; y0 = cg[1];
	  // A negative start longitude is shifted into 180..360.
	  if (x0 < 0)
	    out.moveTo(x0 + 360, y0);
	  else
	  if (x0 > 0)
	    out.moveTo(x0, y0);
	  else
	    {
	      // x == 0: defer the move until the next point decides 0 or 360.
	      xdefer = 0; ydefer = y0;
	    }
          break;
        case PathIterator.SEG_LINETO:
          x1 = cg[0]; y1 = cg[1];

	  // A deferred start becomes 360 if the next vertex is west of 0, otherwise 0.
	  if (xdefer == 0)
	    if (x1 < 0)
	      out.moveTo(360F, ydefer);
	    else
	      out.moveTo(xdefer, ydefer);

	  // A vertex at 0 inside the line was drawn at 0 or at 360; the pen moves over when this
	  // point lies on the other side.
	  if (x0 == 0 && xdefer != 0 && (x1 < 0) != (out.getCurrentPoint().getX() == 360))
	    out.moveTo((x1 < 0) ? 360F : 0F, y0);

	  // Clears the deferral so only the first line of a subpath resolves it.
	  xdefer = -9999;

	  // Does the segment cross longitude 0?
	  float minx = (x0 <= x1) ? x0 : x1;
	  float maxx = (x0 <= x1) ? x1 : x0;
	  // Opposite signs less than 180 apart mean the segment crosses 0 rather than 180.
	  boolean crosses360 = 
	     (minx < 0
	      && maxx > 0
	      && (maxx - minx) < 180);

	  // Example: -10,0 to 10,20 gives y360 = 20 + (0-10)·(0-20)/(-10-10) = 10, so the output draws
	  // to 360,10, moves to 0,10 and draws to 10,20.
	  if (crosses360)
	    {
	      // find the y value of the intersection with 0 longitude
	      double y360 = (y0 == y1)
		? y0
		: y1 + (double)(0F - x1) * ((y0 - y1) / (x0 - x1));

	      if (x0 < 0)
		{
		  // ends at 360, begins at 0
		  out.lineTo(360F, (float)y360);
		  out.moveTo(0F,  (float)y360);
		}
	      else
		{
		  out.lineTo(0F, (float)y360);  // end at 0
		  out.moveTo(360F,  (float)y360);  // begin at 360
		}
	    }

	  // Negative longitudes shift by 360, giving output x in 0..360. A vertex at 0 reached from
	  // the west is drawn at 360, on the side it came from.
	  if (x1 < 0 || (x1 == 0 && x0 < 0))
	    out.lineTo(x1 + 360, y1);
	  else
	    out.lineTo(x1, y1);

          // Set old.
          x0 = x1;  y0 = y1;
          break;
        default:  // Segment types QUADTO, CUBICTO and CLOSE
          log.error("splitLinestringAt0: invalid segment type.");
      }
      path.next();
    }
    return out;
  }

  // Shifts negative x coordinates by 360.
  public static Shape positiveTransform(Shape shape)
  {
    // Adds 360 to each negative x without splitting, so a segment from -10,0 to 10,0 becomes one
    // from 350,0 to 10,0. Close segments are kept; curves are logged and left out.
    PathIterator    path = shape.getPathIterator(null);

    if (path.isDone())
      return shape;

    float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
    float cg[] = new float[6];  // Coordinates.
    GeneralPath out = new GeneralPath(path.getWindingRule());
    while (!path.isDone())
    {
      switch (path.currentSegment(cg))
      {
      case PathIterator.SEG_MOVETO:
        x0 = cg[0];
        y0 = cg[1];
        if (x0<0) x0 += 360;
        out.moveTo(x0, y0);
        break;
      case PathIterator.SEG_LINETO:
        x1 = cg[0];
        y1 = cg[1];
        if (x1<0) x1 += 360;
        out.lineTo(x1, y1);
        // Set old.
        x0 = x1;
        y0 = y1;
        break;
      case PathIterator.SEG_CLOSE:
        out.closePath();
        break;
      default:  // Segment types QUADTO and CUBICTO
        log.error("positiveTransform: invalid segment type.");
      }
      path.next();
    }
    return out;
  }

  public static GeneralPath ceilingTo0(PathIterator   path)
  {
    // Copies move-to, line-to and close segments, raising any negative x to 0; -3,5 becomes 0,5.
    // An empty iterator yields an empty path rather than a shape passed in.
    GeneralPath out = new GeneralPath(path.getWindingRule());
    if (path.isDone())
      return out;

    float x0 = 0, y0 = 0;
    float cg[] = new float[6];  // Coordinates.
    while (!path.isDone())
    {
      switch (path.currentSegment(cg))
      {
      case PathIterator.SEG_MOVETO:
        x0 = cg[0]; y0 = cg[1];
        if (x0<0) x0=0;
        out.moveTo(x0, y0);
        break;
      case PathIterator.SEG_LINETO:
        x0 = cg[0]; y0 = cg[1];
        if (x0<0) x0=0;
        out.lineTo(x0, y0);
        break;
      case PathIterator.SEG_CLOSE:
        out.closePath();
        break;
      default:  // Segment types QUADTO and CUBICTO
        log.error("ceilingTo0: invalid segment type.");
      }
      path.next();
    }
    return out;
  }

  ////
  // Projects every vertex of the shape with proj.
  ////
  public static Shape
  proj(Shape shape, Proj proj)
  {
    // Maps every move-to and line-to vertex through proj.forward, reading the result from op,
    // which is reused for each vertex. Close segments are kept; curves are logged and left out. An
    // empty shape is returned as is.
    PathIterator path = shape.getPathIterator(null);
    if (path.isDone())
      return shape;

    GeneralPath out = new GeneralPath(path.getWindingRule());
    if (path.isDone())
      return out;

    float x = 0, y = 0;
    float cg[] = new float[6];  // Coordinates.
    Proj.P2 op = new Proj.P2();
    while (!path.isDone())  {
      switch(path.currentSegment(cg)) {
      case PathIterator.SEG_MOVETO:
        proj.forward(cg[0], cg[1], op);
        x = (float) op.x;
        y = (float) op.y;
        out.moveTo(x, y);
        break;
      case PathIterator.SEG_LINETO:
        proj.forward(cg[0], cg[1], op);
        x = (float) op.x;
        y = (float) op.y;
        out.lineTo(x, y);
        break;
      case PathIterator.SEG_CLOSE:
        out.closePath();
        break;
      default:  // Segment types QUADTO and CUBICTO
        log.error("Proj: invalid segment type.");
      }
      path.next();
    }
    return out;
  }
}
