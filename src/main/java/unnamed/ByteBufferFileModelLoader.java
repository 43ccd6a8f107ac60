/*
 * Adapts a File into a ByteBuffer for a model-loading pipeline. The factory builds the loader, and
 * the loader pairs a file-based cache key with a fetcher for that file. The fetcher turns the file
 * into a buffer through ByteBufferUtil.fromFile on the calling thread and hands either the buffer
 * or the IOException to the callback. No state is kept between loads, so cleanup, cancel and
 * teardown have nothing to do.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileModelLoader implements ModelLoader<File, ByteBuffer> {
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
        return new LoadData<>(
                new FileKey(model),
                new ByteBufferFileFetcher(model)
        );
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Accepts every File without inspecting it, so an unusable file shows up only when the
        // fetcher runs.
        return true;
    }

    public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(
                @NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback
        ) {
            try {
                // The buffer is produced and delivered before loadData returns, so cancel never
                // has in-flight work to stop.
                callback.onDataReady(ByteBufferUtil.fromFile(file));
            } catch (IOException e) {
                // Only the log line depends on the tag's DEBUG level; the callback is told of the
                // failure either way.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }

                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The data comes from a file on the device, so it is reported as a local source.
            return DataSource.LOCAL;
        }
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        public ByteBufferFileLoaderFactory() {
        }

        @Override
        public ModelLoader<File, ByteBuffer> build(@NonNull ModelRegistry registry) {
            return new ByteBufferFileModelLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
