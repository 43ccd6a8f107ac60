package unnamed;

/**
 * Numeric values are -1 unknown, 0 foreground and 1 background.
 */
public enum AppState {

    UNKNOWN(-1),

    FOREGROUND(0),
    BACKGROUND(1);

    /**
     * Public and non-final, so code can change a constant's number.
     */
    public int value;

    AppState(int value) {
        this.value = value;
    }

}
