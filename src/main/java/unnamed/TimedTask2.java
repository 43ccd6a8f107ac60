package unnamed;

public abstract class TimedTask2 extends BaseTask {
    public long startTimeMs;
    public int retryCount;

    /** Callback that receives a task of this type. */
    public interface Listener<S extends TimedTask2> {
        void onComplete(S task);
    }

    public abstract void run();
}
