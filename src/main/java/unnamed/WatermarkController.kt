/*
 * Overlays translucent watermark text on a video surface. start stores the text and creates or
 * reuses a single TextView. updateLayout attaches that view to the surface's parent and offsets it
 * from the surface's corner. show/hide and their resume/pause aliases only toggle visibility.
 * resetWatermark detaches the view, and release also forgets the text.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Receives watermark errors as (code, message).
 */
fun interface WatermarkErrorListener {
    fun onError(code: String?, message: String?)
}

/**
 * Draws the stream's watermark text over the video surface, in a view added to the surface's parent.
 * It is visible only while playback runs (resume/show) and removed by reset/release.
 */
class WatermarkController(
    private val context: Context,
    private val surfaceView: SurfaceView,
    private val errorListener: WatermarkErrorListener,
) {
    private var watermarkView: TextView? = null
    private var watermark: String? = null

    fun start(watermark: String?, visible: Boolean) {
        this.watermark = watermark
        // Null or empty text removes any existing view instead of showing an empty one.
        if (watermark.isNullOrEmpty()) {
            resetWatermark()
            return
        }
        val view = watermarkView ?: TextView(context).also {
            // Alpha 96 of 255 makes the white text partly see-through.
            it.setTextColor(Color.argb(96, 255, 255, 255))
            watermarkView = it
        }
        view.text = watermark
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        updateLayout()
    }

    fun resume() = show()

    fun pauseWatermark() = hide()

    fun show() {
        // Does nothing after release or an empty start, since the text is then null or empty.
        if (!watermark.isNullOrEmpty()) watermarkView?.visibility = View.VISIBLE
    }

    fun hide() {
        watermarkView?.visibility = View.INVISIBLE
    }

    /** Places the watermark over the surface's current bounds. */
    fun updateLayout() {
        val view = watermarkView ?: return
        val parent = surfaceView.parent as? ViewGroup ?: return
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        // The view is added only while detached, so repeated calls just move it. If adding throws,
        // the message goes to the listener and no position is set.
        if (view.parent == null) {
            try {
                parent.addView(view, params)
            } catch (e: RuntimeException) {
                errorListener.onError(null, e.message)
                return
            }
        }
        // Offsets by a tenth of the surface's size: a surface at x 0 with width 1920 puts the text
        // at x 192.
        view.x = surfaceView.x + surfaceView.width / 10f
        view.y = surfaceView.y + surfaceView.height / 10f
    }

    fun resetWatermark() {
        watermarkView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        watermarkView = null
    }

    fun release() {
        resetWatermark()
        watermark = null
    }
}
