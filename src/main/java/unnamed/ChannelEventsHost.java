package unnamed;

/**
 * Host of the channel event list; shows the loading indicator while the EPG loads.
 */
public interface ChannelEventsHost {

    interface Callback {
        void showLoadingDialog();

        void dismissLoadingDialog();
    }
}
