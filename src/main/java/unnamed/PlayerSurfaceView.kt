package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * Video surface that sizes itself to the video's aspect ratio: FIT_TO_SCREEN letterboxes inside the
 * parent, CROP_TO_FIT fills the parent and crops. Created with a MutableContextWrapper so it can move
 * between screens.
 */
open class PlayerSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SurfaceView(context, attrs) {

    private var videoAspectRatio = 0f
    private var fitMode = FitMode.FIT_TO_SCREEN

    fun setVideoSize(width: Int, height: Int, pixelWidthHeightRatio: Float, mode: FitMode) {
        videoAspectRatio = if (height == 0) 0f else width * pixelWidthHeightRatio / height
        fitMode = mode
        requestLayout()
    }

    fun setSize(mode: FitMode) {
        fitMode = mode
        requestLayout()
    }

    /** A shown surface is drawn as a media overlay above other surfaces. */
    fun setSurfaceShown(shown: Boolean) {
        setZOrderMediaOverlay(shown)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoAspectRatio <= 0f || measuredWidth == 0 || measuredHeight == 0) return
        var width = measuredWidth
        var height = measuredHeight
        val viewAspectRatio = width.toFloat() / height
        val fitsWidth = videoAspectRatio > viewAspectRatio
        if ((fitMode == FitMode.FIT_TO_SCREEN) == fitsWidth) {
            height = (width / videoAspectRatio).toInt()
        } else {
            width = (height * videoAspectRatio).toInt()
        }
        setMeasuredDimension(width, height)
    }
}
