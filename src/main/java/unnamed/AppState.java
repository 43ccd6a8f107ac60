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

    // The app's token state, read from what AuthDataStore stored.

    private static String read(String key) {
        return EonDataController.getDefaultStore().readString(key);
    }

    public static String getSessionToken() {
        return read(AuthDataStore.KEY_SESSION_TOKEN);
    }

    public static String getGuestToken() {
        return read(AuthDataStore.KEY_GUEST_TOKEN);
    }

    /** A signed-in user session exists. */
    public static boolean hasSession() {
        return !getSessionToken().isEmpty();
    }

    public static boolean isSessionActive() {
        return hasSession();
    }

    /** The bearer token for API calls: the session token, or the guest token without a session. */
    public static String getAccessToken() {
        return hasSession() ? getSessionToken() : getGuestToken();
    }

    public static String accessToken() {
        return getAccessToken();
    }

    public static String getToken() {
        return getAccessToken();
    }

    /** The refresh token of the session. */
    public static String b() {
        return read(AuthDataStore.KEY_REFRESH_TOKEN);
    }

    public static boolean isForeground() {
        return UcApplication.getInstance().isInForeground();
    }

}
