package unnamed;

/**
 * Controls of the floating player window ({@link PipView}).
 */
public interface PipCallback {

    void onMuteChanged(boolean shouldMute);

    /**
     * The window's "back to full screen" control.
     */
    void onBackPressed();

    /**
     * The window's close control.
     */
    void onPipClosed();

    void onPlayPauseClicked();
}
