/*
 * Single-method callback that receives one log message string per call.
 */
package unnamed;

public interface LogListener {
    void onLog(String message);
}
