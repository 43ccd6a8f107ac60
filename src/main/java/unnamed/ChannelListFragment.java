/*
 * Shows channels in a RecyclerView that is the fragment's whole view, backed by the public
 * channels list. onViewCreated reads the stored mode and the session tag, fills the list and picks
 * a linear or grid manager. filterByTag and hideFilter refill the list later, and toggleLayout
 * flips the mode. Holders receive the fragment itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.model.Tag;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The guide's channel list: the selected channels of the current channel list (tag), as a list
 * or as a grid of cards (header toggle, stored in {@link ChannelListMode#CHANNEL_LIST}). Picking a
 * channel tells the host activity ({@link Callbacks}), which opens the channel's EPG. A category
 * other than the default list is a filter that Back clears.
 */
public class ChannelListFragment extends Fragment implements LayoutRefreshable {

    /**
     * Implemented by the host activity. onChannelListFragmentCreated runs at the end of
     * onViewCreated, after the channels are loaded and the layout manager is set, and only if the
     * activity implements this interface.
     */
    public interface Callbacks {
        void onChannelListFragmentCreated();

        void onChannelSelected(Channel channel, int position);
    }

    private static final int GRID_COLUMNS = 3;

    /**
     * Set only by newInstance. A fragment made any other way keeps this null, and
     * notifyLayoutChanged then reports nothing.
     */
    public GuideActivity.LayoutToggleListener layoutToggleListener;
    public RecyclerView recyclerView;
    /**
     * Filled in place by loadChannels and read by position in the adapter, so each change must be
     * followed by an adapter notify.
     */
    public final List<Channel> channels = new ArrayList<>();
    /**
     * Null until onViewCreated. isListMode treats null as list mode.
     */
    public ChannelListMode displayMode;
    public Tag tag;
    public final ChannelAdapter adapter = new ChannelAdapter();

    public static ChannelListFragment newInstance(GuideActivity.LayoutToggleListener layoutToggleListener) {
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.layoutToggleListener = layoutToggleListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode must be read before setupLayoutManager, which picks the manager from it. The
        // tag must be set before loadChannels, which filters by it.
        displayMode = ChannelListMode.CHANNEL_LIST.refresh();
        tag = TvSession.getSelectedTag();
        loadChannels();
        setupLayoutManager();
        notifyLayoutChanged();
        if (getActivity() instanceof Callbacks) {
            ((Callbacks) getActivity()).onChannelListFragmentCreated();
        }
    }

    public boolean isListMode() {
        return displayMode == null || displayMode.isEffectivelyEnabled();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Redraws the rows, e.g. after the selected channel changed.
     */
    public void refreshContent() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toggleLayout() {
        // Before onCreateView there is no list to lay out again, and displayMode is still null.
        if (recyclerView == null) {
            return;
        }
        // Stores the opposite of the current mode, so list becomes grid and grid becomes list. The
        // listener hears the new mode before the manager is swapped.
        displayMode.setEnabled(!isListMode());
        notifyLayoutChanged();
        setupLayoutManager();
    }

    /**
     * A null tag loads every TV channel. The list then scrolls back to its first row.
     */
    public void filterByTag(Tag newTag) {
        tag = newTag;
        loadChannels();
        adapter.notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A category other than the default (all channels) list filters the channels.
     */
    public boolean isFilterVisible() {
        return tag != null && !tag.isDefaultList();
    }

    /**
     * Goes back to the default list.
     */
    public void hideFilter() {
        // May be null. In that case no selection is recorded, and filterByTag(null) loads every TV
        // channel.
        Tag defaultTag = BannerTracker.getAllChannelsTag();
        if (defaultTag != null) {
            BannerTracker.addTvSelection(defaultTag);
        }
        filterByTag(defaultTag);
        if (getActivity() instanceof GuideActivity) {
            ((GuideActivity) getActivity()).updateCategoryTitle();
        }
    }

    private void notifyLayoutChanged() {
        if (layoutToggleListener != null) {
            // Passes true for grid mode and false for list mode.
            layoutToggleListener.onToggle(!isListMode());
        }
    }

    private void setupLayoutManager() {
        recyclerView.setLayoutManager(isListMode()
                ? new LinearLayoutManager(getContext())
                : new GridLayoutManager(getContext(), GRID_COLUMNS));
        // Rows are recreated, since list rows and grid cards use different layouts.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The tag's selected channels that are known TV channels, in the tag's order; every TV
     * channel without a tag.
     */
    private void loadChannels() {
        // Cleared first, so repeated loads replace the list instead of appending to it.
        channels.clear();
        UcApplication application = UcApplication.getInstance();
        Map<Long, Channel> channelMap = application.getTvChannelMap();
        // Without a tag or a channel map, every TV channel is shown. If that list is null too, the
        // list stays empty.
        if (tag == null || channelMap == null) {
            List<Channel> all = application.getTvChannels();
            if (all != null) {
                channels.addAll(all);
            }
            return;
        }
        // Example: a tag listing ids 5 (selected), 7 (unselected) and 9 (selected but missing from
        // the map) yields only channel 5. A tag with no selected known channel gives an empty
        // list, with no fall-back to all channels.
        for (SideMenuChannel sideMenuChannel : tag.getChannelsList()) {
            Channel channel = channelMap.get(sideMenuChannel.getChannelId());
            if (sideMenuChannel.isSelected() && channel != null) {
                channels.add(channel);
            }
        }
    }

    public class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type: 0 in list mode and 1 in grid mode.
            return isListMode() ? 0 : 1;
        }

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates the list row and any other type inflates the grid card. Each holder
            // gets the fragment and the TV card variation.
            int layout = viewType == 0 ? R.layout.list_item_channel : R.layout.channel_card;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ChannelViewHolder(view, ChannelListFragment.this, CardSizing.ChannelCardVariation.TV);
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            holder.bind(channels.get(position), position);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
