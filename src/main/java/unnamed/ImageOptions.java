package unnamed;

/**
 * Image loading details passed to ImageLoadCallback.
 */
public final class ImageOptions {
    /** Where a loaded image came from. */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private ImageOptions() {
    }
}
