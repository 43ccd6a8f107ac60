/*
 * RecyclerView adapter that shows a filtered subset of channels as radio-style cards and forwards
 * picks to a ChannelSelectListener. visibleChannels is the list it renders. That list is filled
 * from allChannels using the selected entries of a Tag, first synchronously in the constructor and
 * then again through a background task. loadChannels can also replace it with a fresh fetch.
 * selectedChannelId marks one card as selected, and each change to it rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.model.SortDirection;
import com.uc.android.model.SortType;
import com.uc.android.model.Tag;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelGridAdapter extends RecyclerView.Adapter<ChannelViewHolder2> implements ItemSelectionHelper.SelectionListener {
    public final ChannelSelectListener listener;
    public final List<Channel> allChannels;
    public final List<Channel> visibleChannels;
    /**
     * -1 stands for no selection; onBindViewHolder compares each channel id against this value.
     */
    public long selectedChannelId = -1;
    public final Context context;

    public ChannelGridAdapter(List<Channel> channels, Context context, ChannelSelectListener listener) {
        super();
        this.allChannels = channels;
        this.listener = listener;
        this.visibleChannels = new ArrayList<>();
        this.context = context;
        // This runs last so that allChannels and visibleChannels are assigned before it reads
        // them.
        this.initSelectedChannels();
    }

    public void setSelectedChannelId(long channelId) {
        this.selectedChannelId = channelId;
        this.notifyDataSetChanged();
    }

    public void setSelectedChannel(Channel channel) {
        this.selectedChannelId = channel.getId();
        this.notifyDataSetChanged();
    }

    public void loadChannels(final SortType sortType, SortDirection sortDirection, final Tag tag) {
        ResultCallback2<ArrayList<Channel>> cb = new ResultCallback2<ArrayList<Channel>>() {
            @Override
            public void onSuccess(ArrayList<Channel> channels) {

                ((GuideActivity) context).runOnUiThread(() -> {

                    visibleChannels.clear();
                    // With a tag, only fetched channels whose id matches a selected tag entry are
                    // kept, in fetch order, and the break stops a channel being added twice.
                    // Without a tag, every fetched channel is shown.
                    if (tag != null) {
                        List<SideMenuChannel> selectedSideMenuChannels  = tag.getChannelsList();
                        for (Channel grid : channels) {
                            for (SideMenuChannel channel : selectedSideMenuChannels) {
                                if (channel.isSelected() && grid.getId() == channel.getChannelId()) {
                                    visibleChannels.add(grid);
                                    break;
                                }
                            }
                        }
                    } else {
                        visibleChannels.addAll(channels);
                    }
                    notifyDataSetChanged();

                });
            }

            @Override
            public void onError(ApiError error) {
            }
        };

        UcApplication.getInstance().getEventBus().fetchChannels(sortType, sortDirection, cb);
    }

    public int indexOfChannel(Channel searchedChannel) {

        // A null argument and a channel missing from visibleChannels both give 0, the same result
        // as a match at the first position.
        if (searchedChannel == null) {
            return 0;
        }
        for (int i = 0; i < visibleChannels.size(); i++) {
            Channel channel = visibleChannels.get(i);
            if (searchedChannel.getId() == channel.getId()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The result follows allChannels order, not the order of the tag's entries.
     */
    private List<Channel> filterSelectedChannels(Tag tag) {

        List<Channel> filtered = new ArrayList<>();
        for (Channel grid : allChannels) {
            for (SideMenuChannel channel: tag.getChannelsList()) {
                if (channel.isSelected() && grid.getId() == channel.getChannelId()) {
                    filtered.add(grid);
                }
            }
        }
        return filtered;
    }

    private void replaceVisibleChannels(List<Channel> newChannels) {
        visibleChannels.clear();
        visibleChannels.addAll(newChannels);
        notifyDataSetChanged();
    }

    public void loadChannelsAsync(Tag tag) {
        // filterSelectedChannels builds the list, and the second lambda receives it to replace
        // visibleChannels and refresh the rows.
        new BackgroundTask().execute(
            () -> filterSelectedChannels(tag),
            (newChannels) -> {
                replaceVisibleChannels(newChannels);
            }
        );
    }

    /**
     * Appends to visibleChannels without clearing it or notifying the adapter, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    public final void addSelectedChannels(Tag tag, ArrayList<Channel> channels) {
        List<SideMenuChannel> selectedSideMenuChannels  = tag.getChannelsList();
        for (Channel grid : channels) {
            for (SideMenuChannel channel : selectedSideMenuChannels) {
                if (channel.isSelected() && grid.getId() == channel.getChannelId()) {
                    visibleChannels.add(grid);
                    break;
                }
            }
        }
    }

    public final void initSelectedChannels() {
        // This synchronous pass keeps the tag's entry order. Rows can therefore reorder when the
        // asynchronous pass later replaces them in allChannels order.
        Tag allChannelsTag = BannerTracker.getAllChannelsTag();
        List<SideMenuChannel> selectedSideMenuChannels  = allChannelsTag.getChannelsList();
        for (SideMenuChannel channel : selectedSideMenuChannels) {
            if (channel.isSelected()) {
                for (Channel grid : allChannels) {
                    if (grid.getId() == channel.getChannelId()) {
                        visibleChannels.add(grid);
                        break;
                    }
                }
            }
        }

        this.loadChannelsAsync(allChannelsTag);
    }

    @Override
    public ChannelViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.channel_card, parent, false);
        return new ChannelViewHolder2(itemLayoutView, this, CardSizing.ChannelCardVariation.RADIO);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder2 holder, int index) {
        // A position beyond the list hides the recycled view instead of throwing
        // IndexOutOfBoundsException.
        if (index >= this.visibleChannels.size()) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        Channel currentChannel = visibleChannels.get(index);
        holder.bindChannel(currentChannel, false);

        boolean isSelected = currentChannel.getId() == selectedChannelId;
        holder.setChannelSelected(isSelected);

        String positionState = isSelected ? "selected" : "unselected";
        // Example: channel 42, while selected, gets the description channel_42_grid_selected.
        holder.itemView.setContentDescription("channel_" + currentChannel.getId() + "_grid_" + positionState);
    }

    @Override
    public int getItemCount() {
        return this.visibleChannels.size();
    }

    @Override
    public void onItemSelected(Channel channel, int channelPosition) {
        // Selections with a null channel or a negative position are dropped.
        if (channel != null && channelPosition >= 0) {
            this.listener.onChannelSelected(channel, channelPosition);
        }
    }
}
