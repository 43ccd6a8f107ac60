/*
 * Builds CSS text: a class selector that also matches descendants, and an rgba() string from an
 * Android color int.
 */
package unnamed;

import android.graphics.Color;

public final class CssHelper {
  public static String selectorFor(String className) {
    return "." + className + ",." + className + " *";
  }

  public static String toRgbaString(int color) {
    // Example: 0x80FF0000 gives alpha 128/255, so the result is "rgba(255,0,0,0.502)".
    return Nullables.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color),
        Color.alpha(color) / 255.0);
  }
}
