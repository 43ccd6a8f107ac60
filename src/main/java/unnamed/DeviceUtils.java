package unnamed;

import android.content.Context;

import com.ug.eon.android.R;

/**
 * Device form-factor checks.
 */
public final class DeviceUtils {

    private DeviceUtils() { }

    /**
     * True on tablet layouts (resource bool isTablet, set for sw600dp).
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
