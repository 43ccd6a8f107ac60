package unnamed;

/**
 * Shows a message from a background component (e.g. the radio service) on the current screen.
 */
public interface ErrorHandler2 {
    void handleError(String message);
}
