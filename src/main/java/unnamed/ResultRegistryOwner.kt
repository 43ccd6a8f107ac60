package unnamed

import androidx.activity.result.ActivityResultRegistry

/**
 * Provides access to an [ActivityResultRegistry].
 */
public interface ResultRegistryOwner {
    /**
     * Implementations return the registry that activity result launchers register against.
     */
    public fun getActivityResultRegistry(): ActivityResultRegistry
}
