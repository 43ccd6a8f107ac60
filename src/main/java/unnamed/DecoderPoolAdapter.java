/*
 * Lets a FrameDecoder borrow and return bitmaps and byte or int buffers from shared pools instead
 * of allocating each time. Bitmaps always come from and go back to bitmapPool. Arrays use
 * byteArrayPool when one was given, which serves both byte[] and int[] arrays by class; otherwise
 * they are freshly allocated.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DecoderPoolAdapter implements FrameDecoder.BitmapProvider {
    public final BitmapPool bitmapPool;
    public final ArrayPool byteArrayPool;

    public DecoderPoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = arrayPool;
    }

    @Override // FrameDecoder.BitmapProvider
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return this.bitmapPool.get(width, height, config);
    }

    @Override // FrameDecoder.BitmapProvider
    public byte[] createByteArray(int size) {
        ArrayPool arrayPool = this.byteArrayPool;
        // With no array pool, allocation falls back to plain new arrays, and the matching put
        // methods simply drop the array.
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }

    @Override // FrameDecoder.BitmapProvider
    public int[] createIntArray(int size) {
        ArrayPool arrayPool = this.byteArrayPool;
        if (arrayPool == null) {
            return new int[size];
        }
        return arrayPool.get(size, int[].class);
    }

    @Override // FrameDecoder.BitmapProvider
    public void putByteArray(byte[] bytes) {
        ArrayPool arrayPool = this.byteArrayPool;
        if (arrayPool != null) {
            arrayPool.put(bytes);
        }
    }

    @Override // FrameDecoder.BitmapProvider
    public void putIntArray(int[] ints) {
        ArrayPool arrayPool = this.byteArrayPool;
        if (arrayPool != null) {
            arrayPool.put(ints);
        }
    }

    @Override // FrameDecoder.BitmapProvider
    public void recycleBitmap(Bitmap bitmap) {
        // The bitmap goes back to bitmapPool, where a later createBitmap can receive it again.
        this.bitmapPool.put(bitmap);
    }
}
