/*
 * Adapts string models to a Uri-based ModelLoader. Each string is turned into a Uri, with local
 * paths becoming file Uris, and loading is delegated to the wrapped loader. The three nested
 * factories build the same adapter around the registry's Uri loader for InputStream,
 * ParcelFileDescriptor or AssetFileDescriptor data.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader<String, Data> {

    public static Uri parseUri(String path) {
        // TextUtils.isEmpty covers both null and the empty string, and the null returned for them
        // makes buildLoadData return null.
        if (!TextUtils.isEmpty(path)) {
            Uri uri;
            // Absolute paths and strings without a scheme are treated as local files.
            if (path.charAt(0) == '/') {
                uri = getFileUri(path);
            } else {
                Uri parsed = Uri.parse(path);
                uri = parsed.getScheme() == null ? getFileUri(path) : parsed;
            }
            return uri;
        }
        return null;
    }

    public static Uri getFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> modelLoader) {
        this.uriLoader = modelLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(String model, int width, int height, LoadOptions loadOptions) {
        Uri parseUri = parseUri(model);
        // When the wrapped loader does not handle the Uri, the result is null rather than an
        // exception.
        if (parseUri != null && this.uriLoader.handles(parseUri)) {
            return this.uriLoader.buildLoadData(parseUri, width, height, loadOptions);
        }
        return null;
    }

    @Override
    public boolean handles(String model) {
        // Every string is claimed here, so unusable strings are rejected only later, when
        // buildLoadData returns null.
        return true;
    }

    public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(ModelRegistry modelRegistry) {
            return new StringUriLoader<>(modelRegistry.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
