package unnamed;

/**
 * Requests from the live player's controls to the player presenter.
 */
public interface ZapPlayerListener {

    /**
     * The controls asked to leave the player.
     */
    void onStopRequested();
}
