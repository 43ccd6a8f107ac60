/*
 * Decodes a Bitmap from a ByteBuffer by wrapping the buffer as an ImageDecoder source and handing
 * it to BitmapDecoder with the requested size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final BitmapDecoder bitmapDecoder = new BitmapDecoder();

    @Override
    public boolean handles(ByteBuffer source, LoadOptions options) {
        // Every buffer is accepted without inspection, so any failure comes out of decode instead.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer source, int width, int height,
                                   LoadOptions options) throws IOException {
        ImageDecoder.Source imageDecoderSource = ImageDecoder.createSource(source);
        return bitmapDecoder.decode(imageDecoderSource, width, height, options);
    }
}
