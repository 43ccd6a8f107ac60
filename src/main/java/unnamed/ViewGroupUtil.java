package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

/**
 * Utility class to abstract handling of {@link android.view.ViewGroup#suppressLayout(boolean)}.
 */
public class ViewGroupUtil {
    /**
     * Set to false once calling suppressLayout has failed with a NoSuchMethodError,
     * so later calls skip it.
     */
    public static boolean suppressLayoutSupported = true;

    /**
     * Suppresses or resumes layouts, calling the platform method directly on API 29+.
     *
     * @param viewGroup ViewGroup to be suppressed or to resume layouts
     * @param suppress  a flag to indicate whether to suppress or to resume layouts
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        // Q is API 29, where suppressLayout can be called directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
        } else {
            suppressLayoutLegacy(viewGroup, suppress);
        }
    }

    /**
     * Suppresses or resumes layouts on older versions of android.
     *
     * @param viewGroup ViewGroup to be suppressed or to resume layouts
     * @param suppress  a flag to indicate whether to suppress or to resume layouts
     */
    @SuppressLint("NewApi")
    public static void suppressLayoutLegacy(ViewGroup viewGroup, boolean suppress) {
        // The flag is static, so after one NoSuchMethodError this method does nothing for the rest
        // of the process.
        if (suppressLayoutSupported) {
            // If the method is missing at runtime, stop trying
            try {
                // Older devices may or may not have this method at runtime. The lint suppression
                // above allows the call, and the catch handles the devices that lack it.
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError nSME) {
                suppressLayoutSupported = false;
            }
        }
    }

    public static ViewGroupImpl createImpl(ViewGroup viewGroup) {
        return new DefaultViewGroupImpl(viewGroup);
    }
}
