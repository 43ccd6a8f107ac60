/*
 * Receives a Resource with its DataSource and cache flag, or a GlideException on failure.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ResourceCallback {
    Object getResult();

    void onLoadFailed(GlideException e);

    void onResourceReady(Resource<?> resource, DataSource dataSource, boolean fromCache);
}
