/*
 * Counts hits and misses in atomic integers, so threads can increment them without locking.
 * resetMisses zeroes only the miss count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class HitMissCounter {

    public final AtomicInteger hitCount = new AtomicInteger();
    public final AtomicInteger missCount = new AtomicInteger();

    public void recordMiss() {
        this.missCount.getAndIncrement();
    }

    public void recordHit() {
        this.hitCount.getAndIncrement();
    }

    public void resetMisses() {
        this.missCount.set(0);
    }

}
