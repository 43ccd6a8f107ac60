/*
 * These are callbacks for loading an R; each callback receives the model, the target and the
 * first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface GlideLoadListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target2<R> target, boolean isFirstResource);

    boolean onResourceReady(R r, Object model, Target2<R> target, DataSource dataSource, boolean isFirstResource);
}
