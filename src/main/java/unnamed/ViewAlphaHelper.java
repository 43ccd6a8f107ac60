/*
 * Reads and writes a view's transition alpha, and falls back to plain alpha once the platform call
 * throws NoSuchMethodError. The save and clear hooks do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper extends ViewUtilsApi {
  /**
   * Static, so one failed call switches every instance to plain alpha until the field is set
   * again.
   */
  public static boolean transitionAlphaSupported = true;

  public ViewAlphaHelper() {}

  @Override
  public void saveNonTransitionAlpha(View view) { }

  @SuppressLint("NewApi")
  @Override
  public float getTransitionAlpha(View view) {
    if (transitionAlphaSupported) {
      try {
        return view.getTransitionAlpha();
      } catch (NoSuchMethodError e) {
        transitionAlphaSupported = false;
      }
    }
    return view.getAlpha();
  }

  @Override
  public void clearNonTransitionAlpha(View view) { }

  @SuppressLint("NewApi")
  @Override
  public void setTransitionAlpha(View view, float alpha) {
    if (transitionAlphaSupported) {
      try {
        view.setTransitionAlpha(alpha);
      } catch (NoSuchMethodError e) {
        transitionAlphaSupported = false;
        // Applies the value through plain alpha so the failing call still takes effect.
        view.setAlpha(alpha);
      }
    } else {
      view.setAlpha(alpha);
    }
  }
}
