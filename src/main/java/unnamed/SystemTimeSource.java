/*
 * Clock that forwards each call to SystemClock.elapsedRealtime, System.currentTimeMillis or
 * System.nanoTime.
 */
package unnamed;

import android.os.SystemClock;

/**
 * A Clock implementation based upon {@code System} methods.
 */
public class SystemTimeSource implements Clock {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    /**
     * Returns the shared INSTANCE, although the implicit public constructor still allows more
     * instances.
     */
    public static Clock getInstance() {
        return INSTANCE;
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }
}
