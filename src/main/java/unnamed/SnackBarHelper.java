package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Short messages at the bottom of the screen, led by an icon glyph of the app's icon font. */
public final class SnackBarHelper {

    public enum Duration {
        Short(Snackbar.LENGTH_SHORT),
        Long(Snackbar.LENGTH_LONG);

        public final int length;

        Duration(int length) {
            this.length = length;
        }
    }

    private SnackBarHelper() {
    }

    public static void show(View view, CharSequence message, String icon, Duration duration) {
        Snackbar.make(view, icon + "  " + message, duration.length).show();
    }
}
