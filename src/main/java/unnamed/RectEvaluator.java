package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent coordinates in a Rect. Each coordinate value
 * represents one animatable value; all properties must be included in
 * the specified propertyValuesHolder for correct operation.
 *
 */
public class RectEvaluator implements TypeEvaluator<Rect> {

  /**
   * When null, a new Rect is returned on every evaluate call. When non-null,
   * mRect will be modified and returned on every evaluate.
   */
  public Rect mRect;

  /**
   * This function returns the result of linearly interpolating the start and
   * end Rect values, with <code>fraction</code> representing the proportion
   * between the start and end values. The calculation is a simple parametric
   * calculation on each of the separate components in the Rect objects
   * (left, top, right, and bottom).
   *
   * <p>If mRect is null, the object returned will be a new Rect with the
   * result. Otherwise, mRect will be modified and returned.
   *
   * @param fraction   The fraction from the starting to the ending values
   * @param startValue The start Rect
   * @param endValue   The end Rect
   * @return A linear interpolation between the start and end values, given the
   * <code>fraction</code> parameter.
   */
  @Override
  public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
    // Each edge is the start plus the scaled difference, truncated toward zero by the int cast.
    // For example, left 10 to 20 at fraction 0.55 gives 10 + (int) 5.5 = 15. Fractions outside
    // 0..1 extrapolate past the end values.
    int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
    int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
    int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
    int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
    // A non-null mRect avoids one allocation per call, but every caller then gets the same
    // instance, which the next call overwrites.
    if (mRect == null) {
      return new Rect(left, top, right, bottom);
    } else {
      mRect.set(left, top, right, bottom);
      return mRect;
    }
  }
}
