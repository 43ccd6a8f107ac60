package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives an image loaded as a bitmap (ImageLoader.load(url, callback)).
 */
public interface ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, ImageOptions.LoadedFrom loadedFrom);

    void onLoadFailed(Exception e, Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);
}
