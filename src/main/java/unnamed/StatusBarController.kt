package unnamed

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays a screen out under a transparent status bar; the overlay view is padded by the bar's
 * height so its content stays below the bar.
 */
class StatusBarController private constructor(private val window: Window, private val overlay: View?) {

    fun apply(style: Int) {
        if (style == StatusBarStyle.DEFAULT.value) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        }
        overlay?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(window: Window, overlay: View?): StatusBarController = StatusBarController(window, overlay)
    }
}
