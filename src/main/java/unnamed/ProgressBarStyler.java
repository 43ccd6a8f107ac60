package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;

import com.ug.eon.android.R;

/**
 * Theme colours for progress bars and seek bars, and the sort button background of the VOD grid.
 */
public class ProgressBarStyler {

    /** Watch-progress bars: the theme's primary colour on the overlay track colour. */
    public static void styleProgressBar(ProgressBar progressBar) {
        applyColors(progressBar, R.string.backgroundOverlayProgress, R.string.backgroundPrimary);
    }

    /** Track and progress colours from two theme colour keys (string resources). */
    public static void applyColors(ProgressBar progressBar, int trackColorRes, int progressColorRes) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ThemeHelper.INSTANCE.getColor(trackColorRes)));
        progressBar.setProgressTintList(ColorStateList.valueOf(ThemeHelper.INSTANCE.getColor(progressColorRes)));
    }

    /** A rounded button shape in the theme's card colour. */
    public static Drawable getSortButtonBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundCard));
        background.setCornerRadius(ThemeHelper.INSTANCE.getCardRadius());
        return background;
    }
}
