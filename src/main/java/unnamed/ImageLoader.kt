/*
 * Wraps Glide behind static helpers that load a URL into an ImageView or deliver a bitmap to an
 * ImageLoadCallback. The builder collects an optional memory cache, and init hands it to a
 * GlideBuilder and initializes Glide once. View helpers return at once for a null view; otherwise
 * Glide.with(view) ties each request to that view's lifecycle. App Transformations are adapted to
 * Glide's BitmapTransformation, and their key drives caching and equality.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.security.MessageDigest

/**
 * Loads images from URLs into views or callbacks, through Glide. [init] installs the instance
 * the builder configured (memory cache) as Glide's.
 */
class ImageLoader private constructor(private val context: Context, private val memoryCache: MemoryCache?) {

    class ImageLoaderBuilder(context: Context) {
        /**
         * Keeping the application context means the loader, and Glide after init, hold no
         * Activity.
         */
        private val context: Context = context.applicationContext
        private var memoryCache: MemoryCache? = null

        fun setMemoryCache(memoryCache: MemoryCache): ImageLoaderBuilder {
            this.memoryCache = memoryCache
            return this
        }

        /**
         * memoryCache stays null when setMemoryCache was never called, and init then leaves
         * Glide's default cache in place.
         */
        fun build(): ImageLoader = ImageLoader(context, memoryCache)
    }

    /** Applies a [Transformation] of the app inside Glide. */
    private class TransformationAdapter(private val transformation: Transformation) : BitmapTransformation() {
        // The app's transformations recycle the bitmap they are given when they return another
        // (BannerAdapter.cropWithTransform), so they get a copy: Glide pools the original.
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
            transformation.transform(toTransform.copy(toTransform.config ?: Bitmap.Config.ARGB_8888, false))

        /**
         * Mixes the transformation key into Glide's cache key, so one URL under different
         * transformations is cached separately.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(transformation.key().toByteArray())
        }

        /**
         * Adapters with matching keys are equal, so Glide's memory cache can reuse a result across
         * separate adapter instances.
         */
        override fun equals(other: Any?): Boolean = other is TransformationAdapter && other.transformation.key() == transformation.key()

        /**
         * Hashes the same key that equals compares, keeping the equals and hashCode contract.
         */
        override fun hashCode(): Int = transformation.key().hashCode()
    }

    companion object {

        /**
         * Volatile, together with the synchronized init, makes the flag's change visible to every
         * thread.
         */
        @Volatile
        private var initialized = false

        @JvmStatic
        @Synchronized
        fun init(loader: ImageLoader) {
            // Every call after the first returns here, even with a different loader or cache.
            if (initialized) return
            initialized = true
            val builder = GlideBuilder()
            loader.memoryCache?.let { builder.setMemoryCache(it) }
            // Configures Glide's process-wide singleton with the builder.
            Glide.init(loader.context, builder)
        }

        @JvmStatic
        fun load(url: String?, imageView: ImageView?) {
            if (imageView == null) return
            Glide.with(imageView).load(url).into(imageView)
        }

        @JvmStatic
        fun load(url: String?, transformation: Transformation, imageView: ImageView?) {
            if (imageView == null) return
            // A fresh adapter is built on each call; its key-based equals keeps cache lookups
            // consistent between calls.
            Glide.with(imageView).load(url).transform(TransformationAdapter(transformation)).into(imageView)
        }

        /** Channel logos: [logo] keeps the whole logo visible (fit) instead of cropping. */
        @JvmStatic
        fun load(url: String?, logo: Boolean, imageView: ImageView?, resolution: String?) {
            if (imageView == null) return
            // With logo false the request keeps Glide's default scaling.
            val request = Glide.with(imageView).load(url)
            (if (logo) request.fitCenter() else request).into(imageView)
        }

        /** Loads the image as a bitmap for the callback (notifications, cast). */
        @JvmStatic
        fun load(url: String?, callback: ImageLoadCallback) {
            // Tied to the application instead of a view, so no screen's lifecycle cancels the
            // request.
            Glide.with(UcApplication.getInstance()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Reports NETWORK for every success without checking Glide's data source.
                    callback.onBitmapLoaded(resource, ImageOptions.LoadedFrom.NETWORK)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Glide passes no cause here, so a new Exception naming the URL is created.
                    callback.onLoadFailed(Exception("Image load failed: $url"), errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide has released the bitmap at this point, so the receiver stops using it.
                    callback.onLoadCleared(placeholder)
                }
            })
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(url: String?, crossfade: Boolean = false, imageView: ImageView?, mode: String? = null) {
            if (imageView == null) return
            if (crossfade) {
                Glide.with(imageView).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            } else {
                // Without crossfade a non-null mode selects fit-centre loading and is passed on as
                // the resolution, so loadImage(url, false, view, "COLOUR_DARK") becomes load(url,
                // true, view, "COLOUR_DARK").
                load(url, mode != null, imageView, mode)
            }
        }

        /**
         * Same as loadImage, with every argument given explicitly.
         */
        @JvmStatic
        fun loadImageDefault(url: String?, crossfade: Boolean, imageView: ImageView?, mode: String?) = loadImage(url, crossfade, imageView, mode)

        /**
         * Crossfade on and mode left at null.
         */
        @JvmStatic
        fun loadImageAnimated(url: String?, imageView: ImageView?) = loadImage(url, true, imageView)

        @JvmStatic fun loadInto(url: String?, imageView: ImageView?) = load(url, imageView)
        /**
         * loadLogo, loadTvImage and loadRadioImage all load fit-centred with no resolution.
         */
        @JvmStatic fun loadLogo(url: String?, imageView: ImageView?) = load(url, true, imageView, null)
        @JvmStatic fun loadTvImage(url: String?, imageView: ImageView?) = load(url, true, imageView, null)
        @JvmStatic fun loadRadioImage(url: String?, imageView: ImageView?) = load(url, true, imageView, null)
        @JvmStatic fun loadPosterImage(url: String?, imageView: ImageView?) = load(url, imageView)
        @JvmStatic fun loadPosterThumbnail(url: String?, imageView: ImageView?) {
            if (imageView == null) return
            // Glide first shows the same image at a quarter of the target size while the full one
            // loads.
            Glide.with(imageView).load(url).thumbnail(0.25f).into(imageView)
        }
        @JvmStatic fun loadHead(url: String?, imageView: ImageView?) = load(url, imageView)

        @JvmStatic
        fun loadCircular(url: String?, imageView: ImageView?) {
            if (imageView == null) return
            // circleCrop centre-crops into a circle, so non-square images lose their edges.
            Glide.with(imageView).load(url).circleCrop().into(imageView)
        }

        @JvmStatic
        fun clear(imageView: ImageView?) {
            if (imageView == null) return
            // Cancels any pending request for the view and releases what Glide loaded into it.
            Glide.with(imageView).clear(imageView)
        }
    }
}
