package unnamed;

/**
 * Parental rules for live playback: age-rated content is locked behind the household PIN once
 * the PIN is set up; a PIN entered for the running playback session unlocks it.
 */
public final class PlaybackPolicy {

    /**
     * The PIN was entered for this playback session.
     */
    public static boolean pinBypassed;

    private PlaybackPolicy() { }

    public static boolean isParentalControlActive() {
        return ParentalPin.INSTANCE.isSet();
    }

    public static boolean isPinVerified() {
        return pinBypassed;
    }

    /**
     * Without a household PIN there is nothing to lock content with.
     */
    public static boolean isRestrictionDisabled() {
        return !ParentalPin.INSTANCE.isSet();
    }
}
