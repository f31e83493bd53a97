package oracle.sdovis;

/**
 * A map projection, handed in by the caller of ShapeUtil.proj, which projects every vertex of a
 * shape through forward.
 */
public abstract class Proj {

  /**
   * A projected point.
   */
  public static class P2 {
    public double x, y;
  }

  /**
   * Projects (x, y) and writes the result into out.
   */
  public abstract void forward(double x, double y, P2 out);
}
