package unnamed;

/**
 * "Try again" of the radio screen's no-connection dialog: plays the current channel again when the
 * network is back, otherwise shows the dialog again.
 */
public class ConnectionErrorAction implements ResumeGate.ConnectivityRetryListener {

    private final ChannelListener listener;

    public ConnectionErrorAction(ChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (NetworkUtil.isConnected()) {
            listener.restartWithoutAnimation();
        } else {
            listener.restartCurrent();
        }
    }

    @Override
    public void onDismissed() {
        // Closing the dialog leaves the radio stopped.
    }
}
