package unnamed;

import android.annotation.SuppressLint;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {

    /**
     * Separate executor for await's completion listener, so the countdown never needs the thread
     * blocked on the latch.
     */
    public final static ExecutorService continuationExecutor =
            ExecutorFactory.create("awaitEvenIfOnMainThread task continuation executor");

    /**
     * Counts down the given latch when the task completes.
     *
     * @param <ContinuationTResultT> callback's result type
     */
    private static class SingleCallContinuationAdapter<ContinuationTResultT>
            implements OnCompleteListener<ContinuationTResultT> {

        private final CountDownLatch doneSignal;

        SingleCallContinuationAdapter(CountDownLatch doneSignal) {
            this.doneSignal = doneSignal;
        }

        @Override
        public void onComplete(Task<ContinuationTResultT> task) {
            // Counts down on every completion. await inspects the outcome afterwards.
            doneSignal.countDown();
        }
    }

    /**
     * General helper to wait on a specified Task to complete.
     *
     * <p>Waits up to 3 seconds on the main thread and up to 4 seconds on any other thread.
     *
     * @param task Task to wait on for completion
     * @param <T> the output type of the task to be awaited on
     * @return Provides the result when the task succeeded
     * @throws CancellationException in case the task was canceled
     * @throws IllegalStateException in case the task failed
     * @throws TimeoutException in case the task did not succeed in time
     */
    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException {
        long latchTimeout;
        // The main thread gets the shorter 3-second wait.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            latchTimeout = 3;
        } else {
            latchTimeout = 4;
        }
        CountDownLatch completionWaiter = new CountDownLatch(1);

        task.addOnCompleteListener(
                continuationExecutor,
                new SingleCallContinuationAdapter<>(completionWaiter)
        );

        // Whether the latch reached zero is not checked here. The task's own state below decides
        // the outcome.
        completionWaiter.await(latchTimeout, TimeUnit.SECONDS);

        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.hasException()) {
            throw new IllegalStateException(task.getException());
        }
        // Reached when the task is not successful, not canceled and has no exception, as when it
        // is still running after the wait.
        throw new TimeoutException();
    }

    /**
     * Waits on the given latch for the given time, continuing to wait when interrupted and
     * restoring the thread's interrupt flag afterwards.
     *
     * @param latch The given latch
     * @param timeout The timeout value
     * @param unit The unit representing the given timeout value (NS, SEC, MS)
     * @return Whether the latch counted down to zero before the timeout
     */
    public static boolean awaitLatch(CountDownLatch latch, long timeout, TimeUnit unit) {
        boolean interrupted = false;
        try {
            long timeoutNanos = unit.toNanos(timeout);
            // A fixed deadline, so waits resumed after interrupts do not add up beyond the
            // timeout.
            long end = System.nanoTime() + timeoutNanos;
            while (true) {
                try {
                    // A zero or negative remaining time makes await return at once with the
                    // latch's current state.
                    return latch.await(timeoutNanos, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    interrupted = true;
                    // A 5 s wait interrupted after 2 s waits about 3 s more.
                    timeoutNanos = end - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                // Restored only after waiting, so the loop is not cut short, yet callers still see
                // the interrupt.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Helper to propagate success/failure status from one task to a {@link Subject}.
     * This can be used to unwrap nested tasks.
     */
    private static class NestedTaskOutcomeCopier<T> implements OnCompleteListener<T> {

        private final Subject<T> subject;

        private NestedTaskOutcomeCopier(Subject<T> subject) {
            this.subject = subject;
        }

        static <X> NestedTaskOutcomeCopier<X> of(Subject<X> subject) {
            return new NestedTaskOutcomeCopier<X>(subject);
        }

        @Override
        public void onComplete(Task<T> source) {
            if (source.isSuccessful()) {
                subject.trySetResult(source.getResult());
            } else {
                if (source.getException() != null) {
                    subject.trySetException(source.getException());
                }
            }
        }
    }

    /**
     * Runs a {@link Callable} that returns a {@link Task} on the given executor and forwards the
     * outcome of the returned task.
     */
    public static <S> Task<S> callAsync(Executor executor, Callable<Task<S>> callable) {
        Subject<S> subject = new Subject<>();
        executor.execute(() -> {
            try {
                // The callable runs on executor, and its task's outcome is copied on the same
                // executor.
                callable.call().addOnCompleteListener(executor, NestedTaskOutcomeCopier.of(subject));
            } catch (Exception e) {
                // An exception from the callable fails the subject. This includes a
                // NullPointerException when it returns null.
                subject.trySetException(e);
            }
        });
        return subject.getTask();
    }

    private static class FirstOutcomeCopier<T> implements OnCompleteListener<T> {
        private final Subject<T> subject;

        FirstOutcomeCopier(Subject<T> subject) {
            this.subject = subject;
        }

        @Override
        public void onComplete(Task<T> task) {
            if (task.isSuccessful()) {
                subject.trySetResult(task.getResult());
            } else if (task.getException() != null) {
                subject.trySetException(task.getException());
            }
        }
    }

    @SuppressLint("TaskMainThread")
    public static <T> Task<T> firstCompleted(Task<T> task1, Task<T> task2) {
        Subject<T> subject = new Subject<>();
        OnCompleteListener<T> listener = new FirstOutcomeCopier<>(subject);
        // Both tasks share one listener and one subject, so the first outcome is copied into that
        // subject.
        task1.addOnCompleteListener(listener);
        task2.addOnCompleteListener(listener);
        return subject.getTask();
    }

    /**
     * Same as firstCompleted, but the listeners run on executor.
     */
    public static <T> Task<T> firstCompletedOn(Executor executor, Task<T> task1, Task<T> task2) {
        Subject<T> subject = new Subject<>();
        OnCompleteListener<T> listener = new FirstOutcomeCopier<>(subject);
        task1.addOnCompleteListener(executor, listener);
        task2.addOnCompleteListener(executor, listener);
        return subject.getTask();
    }
}
