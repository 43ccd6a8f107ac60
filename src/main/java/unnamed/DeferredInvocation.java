/*
 * Captures a recorder, a name and a long value so that EventRecorder.record can run later, on
 * whatever runs this Runnable.
 */
package unnamed;

public final class DeferredInvocation implements Runnable {
    public final EventRecorder recorder;
    public final long value;
    public final String name;

    public DeferredInvocation(EventRecorder recorder, String name, long value) {
        this.recorder = recorder;
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventRecorder.record(this.recorder, this.name, this.value);
    }
}
