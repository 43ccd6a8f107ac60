/*
 * Shows home-screen banners in a RecyclerView and crops and scales each banner image to fit the
 * screen before it is displayed. With two or more banners the item count is Integer.MAX_VALUE, and
 * each holder uses the adapter's endlessListHelper to turn a raw position back into a banner
 * position on click. bind builds the image URL and a Transformation that calls transformBanner.
 * transformBanner sets the holder's crop fields before cropForTablet or cropForPhone read them.
 */
package unnamed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.Picture

/**
 * Adapter for home screen banners.
 */
internal class BannerAdapter2(
    val banners: List<HomeScreenBanner>,
    private val onBannerClick: ((Int) -> Unit)? = null
) : RecyclerBaseAdapter<RecyclerView.ViewHolder>() {

    init {
        // Runs in the constructor, before onCreateViewHolder hands endlessListHelper to any
        // holder.
        initEndlessList(banners.size, getStartPosition())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding, endlessListHelper, onBannerClick)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, i: Int) {
        val position = if (banners.isEmpty()) 0 else i
        (holder as BannerViewHolder).bind(banners[position])
    }

    override fun getItemCount(): Int {
        // Two or more banners report Integer.MAX_VALUE items, so the list can be scrolled
        // practically without end; one banner gives a single item and none gives zero.
        return when {
            banners.isEmpty() -> 0
            banners.size == 1 -> 1
            else -> Integer.MAX_VALUE
        }
    }

    internal class BannerViewHolder(private val binding: ItemBannerBinding,
                                    endlessListHelper: ListOffsetCalculator,
                                    onBannerClick: ((Int) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {

        // crop geometry in source pixels
        private var bannerWidth = 0
        private var cropTop = 0
        private var cropLeft = 0

        init {
            // The raw adapter position can far exceed the banner count, so it goes through
            // wrapPosition before the callback; with no callback a click does nothing.
            binding.bannerImage.setOnClickListener { onBannerClick?.invoke(endlessListHelper.wrapPosition(bindingAdapterPosition)) }
        }

        fun bind(banner: HomeScreenBanner) {
            val imageUrl = ImageUrls.getImageUrl(
                    banner.getImages(),
                    Picture.Size.L,
                    Picture.Type.LANDING_PAGE_MULTISCREEN_1_1)

            val transformation: Transformation = object : Transformation {
                override fun transform(source: Bitmap): Bitmap {
                    return try {
                        val isTablet = UcApplication.getInstance().isCacheEnabled
                        val toolbarHeight: Int = ScreenUtils.dpToPx(60)
                        val screenWidth: Int = ScreenUtils.getScreenWidth()
                        val screenHeight: Int = ScreenUtils.getScreenHeight() - toolbarHeight
                        transformBanner(source, screenWidth, screenHeight, isTablet, toolbarHeight)
                    } catch (e: Exception) {
                        Logger4.e(e)
                        source
                    }
                }

                override fun key(): String {
                    // Varies only with screen width, so screens of equal width but different
                    // height produce the same key.
                    return "scaleCropTransformation" + ScreenUtils.getScreenWidth()
                }
            }
            ImageLoader.load(
                    imageUrl,
                    transformation,
                    binding.bannerImage as ImageView)
        }

        /**
         * Maps the reference layout onto the source: a source 1200 px tall gives scale 0.5, a crop
         * height of 460, a banner width of 1015 and a cropLeft of 178. On a 1080 px wide screen
         * factorScale is about 1.064; 460 scaled is 489, which is under a phone limit of 1620, so
         * the factor stays.
         */
        private fun transformBanner(source: Bitmap, screenWidth: Int, screenHeight: Int,
                                    isTablet: Boolean, toolbarHeight: Int): Bitmap {
            // image original size
            val scale = source.height * 1.0 / ORIGINAL_SIZE_Y
            val cropHeightOriginalSize = (ORIGINAL_CROP_HEIGHT * scale).toInt()
            bannerWidth = (ORIGINAL_BANNER_SIZE_X * scale).toInt()
            cropTop = (BANNER_HEIGHT * scale).toInt()
            cropLeft = (ORIGINAL_CELL_SIZE_X * scale).toInt()
            // limit the scale so the banner fits the available height
            var factorScale = (screenWidth * 1.0 / bannerWidth).toFloat()
            val screenScaleHeight = computeScreenHeight(isTablet, screenHeight, toolbarHeight)
            // If the scaled crop height would exceed the available height, the factor is
            // recomputed so that height fits exactly.
            if ((cropHeightOriginalSize * factorScale).toInt() > screenScaleHeight) {
                factorScale = (screenScaleHeight * 1.0 / cropHeightOriginalSize).toFloat()
            }

            val finalBitmap: Bitmap
            finalBitmap = if (isTablet) {
                cropForTablet(source, factorScale, screenWidth, screenHeight)
            } else {
                cropForPhone(source, factorScale, screenHeight)
            }
            // Clips the result to at most the screen size, starting from its top-left corner.
            val result = Bitmap.createBitmap(
                    finalBitmap, 0, 0,
                    minOf(screenWidth, finalBitmap.width),
                    minOf(screenHeight, finalBitmap.height))
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle()
            }
            return result
        }

        private fun computeScreenHeight(isTablet: Boolean, screenHeight: Int, toolbarHeight: Int): Int {
            // With a height of 1800 and a toolbar of 180, tablets get 1020 and phones get 1620.
            return if (isTablet) {
                (2.0f * screenHeight / 3 - toolbarHeight).toInt()
            } else {
                (1.0f * screenHeight - toolbarHeight).toInt()
            }
        }

        private fun cropForTablet(source: Bitmap, factorScale: Float, screenWidth: Int,
                                  screenHeight: Int): Bitmap {
            var shiftCellLeftOriginal = 0
            // Keeps the crop at the left edge unless the scaled banner plus two side cells exceeds
            // screenWidth / factorScale; in that case it skips cropLeft / factorScale pixels.
            if (bannerWidth * factorScale + cropLeft * factorScale * 2 > screenWidth * 1.0f / factorScale) {
                shiftCellLeftOriginal = (cropLeft / factorScale).toInt()
            }
            val newWidth = if (screenWidth * 1.0f / factorScale <= source.width - 2 * shiftCellLeftOriginal) (screenWidth * 1.0f / factorScale).toInt() else source.width - 2 * shiftCellLeftOriginal
            val newHeight = if (screenHeight * 1.0f / factorScale <= source.height - cropTop) (screenHeight * 1.0f / factorScale).toInt() else source.height - cropTop
            val cropBitmap = Bitmap.createBitmap(source, shiftCellLeftOriginal, cropTop, newWidth, newHeight)
            // Scales without filtering; cropForPhone filters.
            return Bitmap.createScaledBitmap(
                    cropBitmap,
                    (cropBitmap.width * factorScale).toInt(),
                    (cropBitmap.height * factorScale).toInt(),
                    false)
        }

        private fun cropForPhone(source: Bitmap, factorScale: Float, screenHeight: Int): Bitmap {
            // Removes cropLeft pixels from each side, whatever the screen width.
            val newWidth = source.width - cropLeft * 2
            val newHeight = if (screenHeight * 1.0f / factorScale <= source.height - cropTop) (screenHeight * 1.0f / factorScale).toInt() else source.height - cropTop
            val cropBitmap = Bitmap.createBitmap(source, cropLeft, cropTop, newWidth, newHeight)
            return Bitmap.createScaledBitmap(
                    cropBitmap,
                    (cropBitmap.width * factorScale).toInt(),
                    (cropBitmap.height * factorScale).toInt(),
                    true)
        }
    }

    /**
     * Reference sizes for a source 2400 px tall, each multiplied by source height /
     * ORIGINAL_SIZE_Y; BANNER_HEIGHT is fixed from the isCacheEnabled flag when this companion is
     * initialized.
     */
    companion object {
        private val BANNER_HEIGHT = if (UcApplication.getInstance().isCacheEnabled) 340 else 105
        const val ORIGINAL_CELL_SIZE_X = 356
        const val ORIGINAL_BANNER_SIZE_X = 2030
        const val ORIGINAL_SIZE_Y = 2400
        const val ORIGINAL_CROP_HEIGHT = 920
    }
}
