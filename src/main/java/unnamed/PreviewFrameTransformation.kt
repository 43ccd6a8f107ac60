/*
 * A Glide transformation that crops one vertical slice out of a sprite bitmap. The cache key,
 * equality and hash all combine url, frameIndex and frameCount, so different frames of the same
 * sprite get separate cache entries.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Cuts one frame out of a seek-preview sprite: the image holds [frameCount] frames side by side,
 * and frame [frameIndex] is kept.
 */
class PreviewFrameTransformation(
    private val url: String,
    private val frameIndex: Int,
    private val frameCount: Int,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val count = frameCount.coerceAtLeast(1)
        // Integer division drops leftover pixels: a 1000-pixel-wide sprite with 3 frames gives
        // 333-pixel frames and ignores the last column.
        val frameWidth = toTransform.width / count
        // A sprite narrower than the frame count is returned uncropped.
        if (frameWidth <= 0) return toTransform
        // An out-of-range index is clamped: index 7 with 5 frames crops the last frame at x = 4 *
        // frameWidth.
        val index = frameIndex.coerceIn(0, count - 1)
        // The frame keeps the sprite's full height, whatever output size is requested.
        return Bitmap.createBitmap(toTransform, index * frameWidth, 0, frameWidth, toTransform.height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("PreviewFrameTransformation:$url:$frameIndex:$frameCount".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is PreviewFrameTransformation && other.url == url && other.frameIndex == frameIndex && other.frameCount == frameCount

    override fun hashCode(): Int = (url.hashCode() * 31 + frameIndex) * 31 + frameCount
}
