/*
 * Shows a seek-preview overlay: a rounded, bordered thumbnail with a timestamp label and a
 * gradient strip, which slide sideways to follow a seek position. The init block inflates the
 * layout and styles the backgrounds once. After that, callers pass loadPreview an image URL and
 * frame index, setPosition a 0..1 fraction, and setText the label. Every position change moves all
 * three children by the same offset.
 */
package com.uc.android.player.ffrw

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ug.eon.android.R
import unnamed.DrawableTinter
import unnamed.PreviewFrameTransformation
import unnamed.ScreenUtils
import unnamed.ThemeHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.View

class SeekPreviewView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val preview: ImageView
    private val timeStamp: TextView

    private val previewGradient: View

    private val cornerRadius: Float

    init {
        inflate(context, R.layout.seek_preview, this)

        preview = findViewById(R.id.preview)
        timeStamp = findViewById(R.id.timeStamp)
        previewGradient = findViewById(R.id.previewGradient)

        val resources = ThemeHelper
        cornerRadius = resources.cardRadius
        // These casts need both backgrounds in the layout to be GradientDrawables, and any other
        // type throws ClassCastException during construction.
        val drawablePreview = preview.background as GradientDrawable;
        val drawablePreviewGradient = previewGradient.background as GradientDrawable;

        DrawableTinter.setCornerRadii(
            drawablePreview,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )

        // Only the last two corner arguments are rounded, while the first two stay square.
        DrawableTinter.setCornerRadii(
            drawablePreviewGradient,
            0f,
            0f,
            cornerRadius,
            cornerRadius
        )

        val borderWidth = ScreenUtils.dpToPx(2f).toInt();
        DrawableTinter.setBorder(
            preview.background,
            borderWidth,
            resources.getColor(R.string.textEventOverlay)
        )

        // Padding equal to the border width keeps the image inside the 2dp border drawn on the
        // background.
        preview.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
    }

    fun loadPreview(url: String, frameIndex: Int, frameCount: Int) {
        Glide.with(preview)
            .load(url)
            .thumbnail(Glide.with(context).load(preview.drawable).dontAnimate())
            .transform(
                PreviewFrameTransformation(url, frameIndex, frameCount),
                RoundedCorners(cornerRadius.toInt())
            )
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(preview)
    }

    companion object {
        /* Maps this value from the floor..ceiling range to 0..1 */
        fun Int.normalize(floor: Int, ceiling: Int): Float {
            // For example, 30 in 10..50 gives (30-10)/40 = 0.5. Equal bounds give Infinity or NaN
            // instead of throwing.
            return (this.toFloat() - floor) / (ceiling - floor)
        }
    }

    fun setPosition(
        fraction: Float
    ) {
        val previewTranslation = (width * fraction) - (preview.width / 2);
        val previewEndTranslation = (width * fraction) + (preview.width / 2);

        // Keeps the preview inside the view. With width 1000, preview width 200 and fraction 0.05,
        // the start would be -50, so it is pinned to 0. At 0.95 the end would be 1050, so it is
        // pinned to 800. Otherwise the preview is centred on width*fraction, and half the preview
        // width uses integer division.
        preview.translationX = when {
            previewTranslation < 0f -> 0f;
            previewEndTranslation > width -> (width - preview.width).toFloat();
            else -> (width * fraction) - (preview.width / 2)
        }


        // The timestamp and gradient reuse the clamped offset, so they stay lined up with the
        // preview.
        timeStamp.translationX = preview.translationX
        previewGradient.translationX = preview.translationX
    }

    fun setText(text: String) {
        timeStamp.text = text
    }
}
