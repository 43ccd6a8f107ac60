package unnamed;

import android.view.View;

/**
 * Contract for applying an alpha value or a visibility code to a given view.
 */
public interface ViewAnimator {
    void applyAlpha(View view, float f);

    void applyVisibility(View view, int i);
}
