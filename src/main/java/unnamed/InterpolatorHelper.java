/*
 * Loads an Interpolator through AnimationUtils from the animation resource with the given ID.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class InterpolatorHelper {
    public static Interpolator loadInterpolator(Context context, int res) {
        return AnimationUtils.loadInterpolator(context, res);
    }
}
