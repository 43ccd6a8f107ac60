package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;

import java.util.List;

/**
 * State of the live player screen: the channels it zaps through, the saved "back to previous"
 * player state and the events shown for the current channel.
 */
public class TvStateViewModel extends ViewModel {

    private final MutableLiveData<List<Channel>> channels = new MutableLiveData<>();
    private final MutableLiveData<List<BasicTvChannelEvent>> events = new MutableLiveData<>();
    private final MutableLiveData<TvPlayerState> state = new MutableLiveData<>();

    public LiveData<List<Channel>> getChannelsLiveData() {
        return channels;
    }

    public LiveData<List<BasicTvChannelEvent>> getEventsLiveData() {
        return events;
    }

    public LiveData<TvPlayerState> getStateLiveData() {
        return state;
    }

    public void loadChannels() {
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channelList) {
                channels.setValue(channelList);
            }

            @Override
            public void onError() {
                Logger4.warn("TvStateViewModel", "No channels to play");
            }
        });
    }

    public TvPlayerState getState() {
        return state.getValue();
    }

    public void setState(TvPlayerState tvPlayerState) {
        state.setValue(tvPlayerState);
    }

    public void clearState() {
        state.setValue(null);
    }

    /**
     * Emits the saved state again so its observers re-apply it.
     */
    public void refreshTvState() {
        state.setValue(state.getValue());
    }
}
