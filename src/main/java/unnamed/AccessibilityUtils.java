package unnamed;

import android.view.View;

/** Binding adapters for accessibility labels. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** Sets the text that screen readers (and UI tests) use for the view; a null view is skipped. */
    public static void setContentDescription(View view, CharSequence description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }
}
