package unnamed

import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * Tells whether the current locale is written right to left.
 */
object RtlHelper {
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
