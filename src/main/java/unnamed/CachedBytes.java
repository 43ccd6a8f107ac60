package unnamed;

import java.lang.ref.WeakReference;

/**
 * An object that computes its bytes lazily by calling {@link #computeBytes()} and keeps them in a
 * weak reference so that subsequent calls to {@link #getBytes()} can reuse them.
 */
public abstract class CachedBytes extends BaseByteArray {
    public static final WeakReference<byte[]> EMPTY_REFERENCE = new WeakReference<>(null);

    /**
     * Starts at the shared empty reference, whose get() is null, so the first getBytes call
     * computes.
     */
    public WeakReference<byte[]> cachedBytes = EMPTY_REFERENCE;

    /**
     * @param bytes An array for the super class.
     */
    public CachedBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] ret = cachedBytes.get();
            if (ret == null) {
                // Runs again whenever the collector has cleared the array, so computeBytes must
                // give equal content each time; a null result is recomputed on every call.
                ret = this.computeBytes();
                cachedBytes = new WeakReference<>(ret);
            }
            return ret;
        }
    }

    /**
     * Contract for the subclass to implement the cached bytes.
     *
     * @return The computed result.
     */
    public abstract byte[] computeBytes();
}
