/*
 * Pins the geometry helpers in ShapeUtil, mostly by comparing shapes through `toSVGPathData`,
 * since Shape has no value equality. The helpers `line` and `ring` build open and closed paths
 * from flat x,y lists. Covered here are measuring, locating points along a path, counting
 * segments, clipping to a box, drawing hash marks, storing and loading, and splitting or shifting
 * paths at the 180 and 0 meridians. Each case gives the exact coordinates expected, so the
 * expected strings below can be traced by hand.
 */
package oracle.sdovis.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.sdovis.Proj;

import org.junit.Test;

public class ShapeUtilTest {

  /** A polyline through the given x,y pairs. */
  static GeneralPath line(float... xy) {
    GeneralPath p = new GeneralPath();
    // The list must hold at least one pair and an even count, or indexing runs past the end.
    p.moveTo(xy[0], xy[1]);
    for (int i = 2; i < xy.length; i += 2) {
      p.lineTo(xy[i], xy[i + 1]);
    }
    return p;
  }

  static GeneralPath ring(float... xy) {
    GeneralPath p = line(xy);
    p.closePath();
    return p;
  }

  @Test
  public void measuring() {
    // The segment lengths 5 and 6 add up to 11.
    assertEquals(11, ShapeUtil.lengthOf(line(0, 0, 3, 4, 3, 10)), 1e-9);
    // a closed 10 by 5 rectangle: the close adds the way back to the start
    assertEquals(30, ShapeUtil.lengthOf(ring(0, 0, 10, 0, 10, 5, 0, 5)), 1e-9);
    // each subpath is measured from its own move
    GeneralPath two = line(0, 0, 3, 4);
    two.moveTo(10, 10);
    two.lineTo(10, 20);
    // 5 + 10 = 15: the jump from (3,4) to (10,10) is not counted.
    assertEquals(15, ShapeUtil.lengthOf(two), 1e-9);
    // An estimate only: 4.8 instead of 5 here and 36 instead of 30 for the ring, so it is neither
    // a lower nor an upper bound.
    assertEquals(4.8, ShapeUtil.estLengthOf(line(0, 0, 3, 4)), 1e-9);
    assertEquals(36, ShapeUtil.estLengthOf(ring(0, 0, 10, 0, 10, 5, 0, 5)), 1e-9);
  }

  @Test
  public void locatingAlongAShape() {
    Shape l = line(0, 0, 10, 0, 10, 10);
    float[] c = new float[2];
    // Fractions are of the total length of 20: 0.25 is 5 along the first segment, and 0.75 is 15,
    // which is 5 up the second.
    assertTrue(ShapeUtil.lrPoint(l, 0.25, c));
    assertArrayEquals(new float[] {5, 0}, c, 1e-6f);
    assertTrue(ShapeUtil.lrPoint(l, 0.75, c));
    assertArrayEquals(new float[] {10, 5}, c, 1e-6f);
    // Past the end the call returns false and leaves c as it was.
    assertFalse(ShapeUtil.lrPoint(l, 1.5, c));
    assertArrayEquals(new float[] {10, 5}, c, 1e-6f);
    // the end of the line
    assertTrue(ShapeUtil.lrPoint(l, 1.0, c));
    assertArrayEquals(new float[] {10, 10}, c, 1e-6f);

    double[] ends = new double[4];
    // The result is the 1-based number of the segment holding the fraction, with its two end
    // points; a negative fraction gives 0, and exactly 1.0 gives the last segment.
    assertEquals(1, ShapeUtil.lrSegmentPoints(l, 0.25, ends));
    assertArrayEquals(new double[] {0, 0, 10, 0}, ends, 1e-9);
    assertEquals(2, ShapeUtil.lrSegmentPoints(l, 0.75, ends));
    assertArrayEquals(new double[] {10, 0, 10, 10}, ends, 1e-9);
    assertEquals(0, ShapeUtil.lrSegmentPoints(l, -0.1, ends));
    assertEquals(2, ShapeUtil.lrSegmentPoints(l, 1.0, ends));
    assertArrayEquals(new double[] {10, 0, 10, 10}, ends, 1e-9);

    // on a ring the close is the last segment
    Shape square = ring(0, 0, 10, 0, 10, 10, 0, 10);
    // The perimeter is 40, so 0.9 is 36 along: 6 into the closing side from (0,10) to (0,0), which
    // is (0,4).
    assertEquals(4, ShapeUtil.lrSegmentPoints(square, 0.9, ends));
    assertArrayEquals(new double[] {0, 10, 0, 0}, ends, 1e-9);
    assertTrue(ShapeUtil.lrPoint(square, 0.9, c));
    assertArrayEquals(new float[] {0, 4}, c, 1e-5f);
  }

  @Test
  public void countingSegmentsAndPoints() {
    Shape square = ring(0, 0, 10, 0, 10, 10, 0, 10);
    // The three line-tos plus the close make 4. A move followed by a line is not a point.
    assertEquals(4, ShapeUtil.numLineSegments(square, new float[6]));
    assertEquals(1, ShapeUtil.numCloseSegments(square));
    assertEquals(0, ShapeUtil.numPoints(square));
    // M L M: only the last move is a point
    GeneralPath p = line(2, 2, 3, 3);
    p.moveTo(4, 4);
    // A trailing move with nothing after it counts as a point.
    assertEquals(1, ShapeUtil.numPoints(p));
    assertEquals(1, ShapeUtil.numLineSegments(p, new float[6]));
  }

  @Test
  public void clippingASegment() {
    Rectangle2D box = new Rectangle2D.Double(0, 0, 10, 10);
    double[] out = new double[4];
    assertTrue(ShapeUtil.clipLineSegment(new double[] {1, 1, 9, 5}, box, out));
    assertArrayEquals(new double[] {1, 1, 9, 5}, out, 1e-9);
    assertTrue(ShapeUtil.clipLineSegment(new double[] {-5, 5, 15, 5}, box, out));
    assertArrayEquals(new double[] {0, 5, 10, 5}, out, 1e-9);
    assertTrue(ShapeUtil.clipLineSegment(new double[] {5, -10, 5, 20}, box, out));
    assertArrayEquals(new double[] {5, 0, 5, 10}, out, 1e-9);
    assertFalse(ShapeUtil.clipLineSegment(new double[] {-5, -5, -1, 20}, box, out));
  }

  @Test
  public void clippingALineString() {
    Rectangle2D box = new Rectangle2D.Double(0, 0, 10, 10);
    Shape inside = line(1, 1, 9, 9);
    // When nothing is cut, the same Shape object comes back rather than a copy.
    assertSame(inside, ShapeUtil.clipLineString(box, inside));
    // in from the left, out at the bottom, back in from the right
    Shape crossing = line(-5, 5, 5, 5, 5, 15, 15, 8, 8, 8);
    // (-5,5)-(5,5) enters at (0,5), and (5,5)-(5,15) leaves at (5,10). (5,15)-(15,8) passes x=10
    // at y=11.5 and so stays outside. (15,8)-(8,8) enters at (10,8) and starts a new move.
    assertEquals("M0.0,5.0L5.0,5.0 5.0,10.0M10.0,8.0L8.0,8.0",
        ShapeUtil.toSVGPathData(ShapeUtil.clipLineString(box, crossing)));
    assertEquals("", ShapeUtil.toSVGPathData(ShapeUtil.clipLineString(box, line(20, 20, 30, 25))));
  }

  static boolean marked(BufferedImage img, int x, int y) {
    return img.getRGB(x, y) == Color.RED.getRGB();
  }

  @Test
  public void hashMarksFollowTheSpacingAcrossVertices() {
    BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    // 25 along x with marks at 0 and 20: the next mark is 15 down the second segment
    ShapeUtil.drawHashmarksOnShape(g, Color.RED, line(10, 50, 35, 50, 35, 100), 20, 5);
    g.dispose();
    assertTrue(marked(img, 10, 46));
    assertTrue(marked(img, 30, 54));
    assertFalse(marked(img, 20, 46));
    assertTrue(marked(img, 38, 65));
    assertTrue(marked(img, 32, 85));
    // There is no mark at the corner (35,50), and none at y=75, which falls between marks.
    assertFalse(marked(img, 38, 50));
    assertFalse(marked(img, 38, 75));
  }

  @Test
  public void storeThenLoadGivesTheSamePath() throws Exception {
    GeneralPath p = line(0, 0, 10, 0);
    p.quadTo(12, 3, 10, 6);
    p.curveTo(8, 8, 4, 8, 2, 6);
    p.closePath();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    ShapeUtil.store(p, out);
    out.close();
    Shape back = ShapeUtil.load(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    // The path mixes lines, a quad, a cubic and a close, so every segment type must survive the
    // round trip.
    assertEquals(ShapeUtil.toSVGPathData(p), ShapeUtil.toSVGPathData(back));
  }

  @Test
  public void createShapeAndSVGPathData() {
    assertEquals("M0.0,0.0L10.0,0.0 10.0,10.0Z",
        ShapeUtil.toSVGPathData(ShapeUtil.createShape(new float[] {0, 0, 10, 0, 10, 10})));
    assertNull(ShapeUtil.createShape(new float[] {0, 0, 1}));
    GeneralPath curves = line(0, 0, 1, 1);
    curves.quadTo(2, 2, 3, 1);
    curves.lineTo(4, 4);
    curves.curveTo(5, 5, 6, 6, 7, 5);
    // Following points of a line run share one "L" and are separated by a space; quads and cubics
    // use Q and C.
    assertEquals("M0.0,0.0L1.0,1.0Q2.0,2.0 3.0,1.0L4.0,4.0C5.0,5.0 6.0,6.0 7.0,5.0",
        ShapeUtil.toSVGPathData(curves));
    // long data is broken into lines between segments
    float[] many = new float[100];
    // Fifty points with four-digit coordinates make data long enough to be broken into lines.
    for (int i = 0; i < many.length; i++) many[i] = 1000 + i;
    String svg = ShapeUtil.toSVGPathData(line(many));
    assertTrue(svg.contains("\n"));
    // The same path always breaks at the same places, so both strings match with or without their
    // newlines.
    assertEquals(svg.replace("\n", ""), ShapeUtil.toSVGPathData(line(many)).replace("\n", ""));
    assertFalse(svg.startsWith("\n"));
  }

  @Test
  public void splittingALineStringAt180() {
    // From x=170 eastward to -170 is 20 units across 180, reached halfway, at y=5. The line ends
    // at 180 and restarts at -180.
    assertEquals("M170.0,0.0L180.0,5.0M-180.0,5.0L-170.0,10.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt180(line(170, 0, -170, 10), false)));
    assertEquals("M-170.0,10.0L-180.0,5.0M180.0,5.0L170.0,0.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt180(line(-170, 10, 170, 0), false)));
    // no crossing: unchanged
    assertEquals("M10.0,0.0L20.0,5.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt180(line(10, 0, 20, 5), false)));
  }

  @Test
  public void splittingAnAreaAt180() {
    // The 170..190 box keeps 170..180, and its part beyond 180 moves to -180..-170, so 185 is
    // outside and the bounds run from -180 to 180.
    Area a = new Area(ShapeUtil.splitAt180(new Rectangle2D.Double(170, 0, 20, 10), true));
    assertTrue(a.contains(175, 5));
    assertTrue(a.contains(-175, 5));
    assertFalse(a.contains(185, 5));
    assertEquals(new Rectangle2D.Double(-180, 0, 360, 10), a.getBounds2D());
  }

  @Test
  public void splittingAt0() {
    // -10 moves to 350 by adding 360. The line from x=-10 to 20 reaches 0 a third of the way, at
    // y=10.
    assertEquals("M350.0,0.0L360.0,10.0M0.0,10.0L20.0,30.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt0(line(-10, 0, 20, 30), false)));
    assertEquals("M20.0,30.0L0.0,10.0M360.0,10.0L350.0,0.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt0(line(20, 30, -10, 0), false)));
    // a move at 0 goes to 360 when the line heads west
    assertEquals("M360.0,1.0L350.0,1.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt0(line(0, 1, -10, 1), false)));
    // a vertex at 0 between the two sides breaks the line there
    assertEquals("M10.0,1.0L0.0,1.0M360.0,1.0L350.0,1.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt0(line(10, 1, 0, 1, -10, 1), false)));
    assertEquals("M350.0,1.0L360.0,1.0M0.0,1.0L10.0,1.0",
        ShapeUtil.toSVGPathData(ShapeUtil.splitAt0(line(-10, 1, 0, 1, 10, 1), false)));
    // The -10..10 box becomes 350..360 and 0..10, so -5 is no longer covered.
    Area a = new Area(ShapeUtil.splitAt0(new Rectangle2D.Double(-10, 0, 20, 10), true));
    assertTrue(a.contains(355, 5));
    assertTrue(a.contains(5, 5));
    assertFalse(a.contains(-5, 5));
  }

  @Test
  public void positiveTransformAndCeilingTo0() {
    // Negative x is shifted by 360 without splitting, so the closing side crosses from 350 back to
    // 20.
    assertEquals("M350.0,0.0L20.0,5.0Z",
        ShapeUtil.toSVGPathData(ShapeUtil.positiveTransform(ring(-10, 0, 20, 5))));
    // Negative x is raised to 0. Spaces become "L" so the check holds whether or not following
    // line points share one L.
    assertEquals("M0.0,1.0L5.0,2.0L0.0,3.0",
        ShapeUtil.toSVGPathData(ShapeUtil.ceilingTo0(line(-5, 1, 5, 2, -1, 3).getPathIterator(null))).replace(" ", "L"));
  }

  @Test
  public void projWithAProjectionHandedIn() {
    // The projection doubles x and adds 1 to y, so (1,0), (3,4) and (-1,0) go to (2,1), (6,5) and
    // (-2,1).
    Proj doubleX = new Proj() {
      public void forward(double x, double y, Proj.P2 out) {
        out.x = 2 * x;
        out.y = y + 1;
      }
    };
    assertEquals("M2.0,1.0L6.0,5.0 -2.0,1.0Z",
        ShapeUtil.toSVGPathData(ShapeUtil.proj(ring(1, 0, 3, 4, -1, 0), doubleX)));
    Shape empty = new GeneralPath();
    // A path with no segments comes back as the same object.
    assertSame(empty, ShapeUtil.proj(empty, doubleX));
  }
}
