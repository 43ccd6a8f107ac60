package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import android.view.View
import android.view.Window

/**
 * Screen and system-bar helpers.
 */
@Suppress("DEPRECATION")
object ScreenUtils {

    private fun statusBarShown(flags: Int) = flags and View.SYSTEM_UI_FLAG_FULLSCREEN == 0

    /**
     * Follows the system bars on [view]: the [statusBar] placeholder is shown with the status bar
     * (kept in the layout as INVISIBLE when [keepSpace], else GONE), then [listener] gets the flags.
     */
    @JvmStatic
    fun observeSystemUiVisibility(view: View, statusBar: View, keepSpace: Boolean, listener: View.OnSystemUiVisibilityChangeListener) {
        view.setOnSystemUiVisibilityChangeListener { flags ->
            statusBar.visibility = when {
                statusBarShown(flags) -> View.VISIBLE
                keepSpace -> View.INVISIBLE
                else -> View.GONE
            }
            listener.onSystemUiVisibilityChange(flags)
        }
    }

    /** Moves the overlays below the status bar while it is shown. */
    @JvmStatic
    @SuppressLint("DiscouragedApi")
    fun applySystemUiVisibility(window: Window, flags: Int, vararg views: View) {
        val resources = window.context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (statusBarShown(flags) && id > 0) resources.getDimensionPixelSize(id) else 0
        views.forEach { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
    }

    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic fun dpToPx(dp: Int): Int = (dp * metrics.density).roundToInt()
    @JvmStatic fun dpToPx(dp: Float): Float = dp * metrics.density
    @JvmStatic fun dp(dp: Float): Int = (dp * metrics.density).roundToInt()
    @JvmStatic fun spToPixelsInt(sp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics).roundToInt()

    @JvmStatic fun dimenPx(dimenId: Int): Int = UcApplication.getInstance().resources.getDimensionPixelSize(dimenId)
    @JvmStatic fun getDimensionPixels(dimenId: Int): Int = dimenPx(dimenId)

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun screenWidth(): Int = getScreenWidth()
    @JvmStatic fun screenWidthF(): Float = getScreenWidth().toFloat()
    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels
    @JvmStatic fun screenHeight(): Int = getScreenHeight()

    /** The given fraction of the screen width, in pixels. */
    @JvmStatic fun widthPercent(fraction: Float): Int = (getScreenWidth() * fraction).toInt()
    @JvmStatic fun widthFraction(fraction: Float): Int = widthPercent(fraction)
    @JvmStatic fun screenWidthFraction(fraction: Float): Int = widthPercent(fraction)
    @JvmStatic fun getPercentOfScreen(fraction: Float): Int = widthPercent(fraction)
    @JvmStatic fun heightPercent(fraction: Float): Int = (getScreenHeight() * fraction).toInt()
    @JvmStatic fun screenHeightFraction(fraction: Float): Int = heightPercent(fraction)

    /** Item offsets (pixels) around every item of a list. */
    @JvmStatic
    fun createPadding(left: Int, top: Int, right: Int, bottom: Int): RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(left, top, right, bottom)
            }
        }

    /** Item offsets given in dp. */
    @JvmStatic
    fun createDecoration(left: Int, top: Int, right: Int, bottom: Int): RecyclerView.ItemDecoration =
        createPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom))
    @JvmStatic
    fun createMarginDecoration(left: Float, top: Float, right: Float, bottom: Float): RecyclerView.ItemDecoration =
        createPadding(dp(left), dp(top), dp(right), dp(bottom))
    @JvmStatic
    fun createSpacingDecoration(left: Float, top: Float, right: Float, bottom: Float): RecyclerView.ItemDecoration =
        createMarginDecoration(left, top, right, bottom)

    /** The status bar height in pixels; 0 when [visible] is false. */
    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(visible: Boolean): Int {
        if (!visible) return 0
        val resources = UcApplication.getInstance().resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun interface StatusBarColorListener {
        fun onColor(color: Int)
    }

    /** Keeps the status-bar placeholder in step with the system bar and reports the bar colour. */
    @JvmStatic
    fun setupStatusBar(view: View, statusBar: View, keepSpace: Boolean, listener: StatusBarColorListener) {
        observeSystemUiVisibility(view, statusBar, keepSpace) { }
        val window = (view.context as? Activity)?.window
        listener.onColor(window?.statusBarColor ?: Color.BLACK)
    }

    /** Colours the status bar and moves the overlays below it. */
    @JvmStatic
    fun tintStatusBar(window: Window, color: Int, vararg views: View) {
        window.statusBarColor = color
        applySystemUiVisibility(window, window.decorView.systemUiVisibility, *views)
    }
}
