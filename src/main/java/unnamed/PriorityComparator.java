/*
 * Orders Runnables by an integer priority taken from the task or from its wrapper, with lower
 * values first; anything without a readable priority sorts last.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // The casts throw ClassCastException for elements that are not Runnables.
        final Runnable firstRunnable = (Runnable) first;
        final Runnable secondRunnable = (Runnable) second;
        final int priority1 = getPriority(firstRunnable);
        final int priority2 = getPriority(secondRunnable);
        // Comparing instead of subtracting avoids int overflow; e.g. Integer.MAX_VALUE minus -1
        // would wrap to a negative value and invert the order.
        if (priority1 < priority2) {
            return -1;
        }
        return priority1 > priority2 ? 1 : 0;
    }

    public static int getPriority(Runnable r) {
        // A null runnable, an unknown type or a wrapper with a null task keeps Integer.MAX_VALUE,
        // so it sorts after every real priority.
        int runnablePriority = Integer.MAX_VALUE;
        if (r != null) {
            if (r instanceof TaskWrapper) {
                // The wrapped task is cast to PriorityTask, so a wrapper around any other task
                // type throws ClassCastException.
                PriorityTask priorityTask = (PriorityTask) ((TaskWrapper) r).getTask();
                if (priorityTask != null) {
                    runnablePriority = priorityTask.priority;
                }
            } else if (r instanceof PriorityTask) {
                runnablePriority = ((PriorityTask) r).priority;
            } else {
                Log2.log(6, "PriorityComparator", "Unknown runnable class: " + r.getClass().getName());
            }
        }
        return runnablePriority;
    }
}
