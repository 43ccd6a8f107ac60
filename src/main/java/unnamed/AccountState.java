package unnamed;

/**
 * Account/connection state read by the guide header.
 */
public final class AccountState {

    private AccountState() { }

    /**
     * True while the app runs in offline mode.
     */
    public static boolean isOffline() {
        return UcApplication.getInstance().isOffline();
    }
}
