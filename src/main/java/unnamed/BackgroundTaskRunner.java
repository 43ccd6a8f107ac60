package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one piece of work off the main thread and hands its result back on the main thread.
 * Each runner executes a single task; isFinished() tells when its result has been delivered.
 */
public class BackgroundTaskRunner {

    public interface ResultHandler<T> {
        void onResult(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean finished;

    public <T> void execute(final Callable<T> work, final ResultHandler<T> onResult) {
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                result = work.call();
            } catch (Exception e) {
                Logger4.logException(e);
            }
            final T delivered = result;
            MAIN.post(() -> {
                finished = true;
                if (onResult != null) {
                    onResult.onResult(delivered);
                }
            });
        });
    }

    public boolean isFinished() {
        return finished;
    }
}
