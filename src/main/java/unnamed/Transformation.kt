package unnamed

import android.graphics.Bitmap

/**
 * A bitmap change applied by ImageLoader before an image is shown. key() names the result for
 * the image cache, so different transformations of one URL are cached apart.
 */
interface Transformation {
    fun transform(source: Bitmap): Bitmap

    fun key(): String
}
