/*
 * Packs a property name, origin, value and timestamp into a Runnable, so the host's setProperty
 * call can run later on whatever executor gets it. The timestamp is fixed when the task is built,
 * not when it runs.
 */
package unnamed;

public final class DeferredEventTask implements Runnable
{
    public final String name;
    public final AnalyticsHost owner;
    public final String origin;
    public final long timestamp;
    public final Object value;
    
    public DeferredEventTask(final AnalyticsHost owner, final String name, final String origin, final Object value, final long timestamp) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void run() {
        this.owner.setProperty(this.name, this.origin, this.value, this.timestamp);
    }
}
