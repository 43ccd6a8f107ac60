package unnamed;

/**
 * Listener interface for handling refresh events.
 */
public interface RefreshListener {
    /**
     * Callback invoked when a refresh action is triggered.
     */
    void onRefresh();

    /**
     * No-op implementation of {@link RefreshListener}.
     *
     * <p>Use this when no action is needed.
     */
    final class NoOpRefreshListener implements RefreshListener {
        /**
         * Does nothing when a refresh is triggered.
         */
        @Override
        public void onRefresh() {
            // intentionally empty
        }
    }
}
