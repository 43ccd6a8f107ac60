/*
 * Forwards a task's result to an OnSuccessListener on the given executor. This happens only when
 * the task succeeded and was not cancelled; otherwise nothing runs.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskSuccessListener<TResult> implements OnCompleteListener<TResult> {
    public final Object lock;

    public OnSuccessListener<TResult> listener;

    public Executor executor;

    public TaskSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        super();
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final CompletedTask<TResult> task) {
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The call runs under lock, and is skipped if listener is null by the time the
                // executor runs it.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
