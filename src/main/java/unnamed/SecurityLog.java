/*
 * Wraps android.util.Log at error, info and warning levels. Each tag is built as
 * "SecurityComp10105309: " plus the given prefix.
 */
package unnamed;

import android.util.Log;

public class SecurityLog {

    public static String tag(String prefix) {
        // Example: tag("Net") returns "SecurityComp10105309: Net".
        return "SecurityComp10105309: " + prefix;
    }

    public static void error(String prefix, String message) {
        Log.e(tag(prefix), message);
    }

    public static void errorWithThrowable(String prefix, String message, Throwable throwable) {
        Log.e(tag(prefix), message, throwable);
    }

    public static void info(String prefix, String message) {
        Log.i(tag(prefix), message);
    }

    public static void debug(String prefix, String message) {

    }

    public static void warning(String prefix, String s) {
        Log.w(tag(prefix), s);
    }
}
