/*
 * Sets Logger2's log level, either to a given level or to 3.
 */
package unnamed;

public class TaskDispatcher {
    public static void dispatch(int level) {
        Logger2.setLogLevel(level);
    }

    public static void dispatchDefault() {
        dispatch(3);
    }
}
