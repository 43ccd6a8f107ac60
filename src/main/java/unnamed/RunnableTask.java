/*
 * Gives Runnable a distinct type name without adding any methods.
 */
package unnamed;

public interface RunnableTask extends Runnable {
}
