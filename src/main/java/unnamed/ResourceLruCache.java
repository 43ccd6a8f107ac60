/*
 * LRU cache of resources that weighs each entry by its own size, shrinks on memory-trim callbacks,
 * and hands removed resources to the listener when one is set.
 */
package unnamed;

import android.annotation.SuppressLint;

public class ResourceLruCache extends BaseLruCache<Charsets2, Resource<?>> implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onTrimMemory(int level) {
        // Level 40 or more empties the cache; 20 to 39, or exactly 15, evicts down to half the
        // maximum size, e.g. from 100 MB to 50 MB.
        if (level >= 40) {
            clearMemory();
        } else if (level >= 20 || level == 15) {
            trimToSize(getMaxSize() / 2L);
        }
    }

    @Override
    public void setListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public int sizeOf(Resource<?> object) {
        if (object == null) {
            return super.sizeOf(null);
        }

        return object.getSize();
    }

    @Override
    public void entryRemoved(Charsets2 key, Resource<?> oldValue) {
        MemoryCache.ResourceRemovedListener listener = this.listener;
        if (listener != null && oldValue != null) {
            listener.onResourceRemoved(oldValue);
        }
    }
}
