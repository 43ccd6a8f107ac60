/*
 * Resizes bitmaps by handing them to BitmapCenterInside.centerInside; all instances are equal,
 * share one constant hash code and write the same fixed bytes into the disk cache digest, so cache
 * keys match across instances.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {
    /**
     * Encoded once with Charsets2.INSTANCE and reused for every digest update.
     */
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Charsets2.INSTANCE);

    @Override
    public Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapCenterInside.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
