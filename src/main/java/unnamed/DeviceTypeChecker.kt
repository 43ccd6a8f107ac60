/*
 * Reads the tablet flags from boolean resources; detectTablet also stores its result as the
 * application's cache flag.
 */
package unnamed

import android.content.Context

import com.ug.eon.android.R

class DeviceTypeChecker {

    fun isLargeTablet(context: Context) = context.resources.getBoolean(R.bool.isLargeTablet)
    fun detectTablet(context: Context) : Boolean {
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        UcApplication.getInstance().isCacheEnabled = isTablet
        Logger4.debug("Is device tablet $isTablet")
        return isTablet
    }
}
