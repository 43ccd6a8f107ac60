/*
 * Default edge: a straight line to the given length, never clipped.
 */
package unnamed;

public class EdgeShape {

  
  public void applyEdge(float length, float center, float interpolation, PathBuilder path) {
    path.lineTo(length, 0);
  }

  
  public boolean isClipped() {
    return false;
  }
}
