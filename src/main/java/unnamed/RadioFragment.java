/*
 * Shows the stations of the current radio tag as a vertical list and starts a tapped station.
 * onViewCreated fills the list once through filterByTag, which refills the shared channels list in
 * place and notifies the inner RadioAdapter, whose rows read that same list. A row tap goes to
 * playStation, which records the channel in TvSession, starts RadioPlayerService and opens the
 * radio zap banner screen. Header taps are handed to the host activity, which has to implement
 * RadioHeaderClickListener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.activity.ZapBannerActivityRadio;
import com.uc.android.model.Tag;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;
import com.uc.android.player.radioplayer.RadioPlayerService;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The guide's radio list: the selected channels of the current radio list (tag). Picking a
 * station starts it in the radio service and opens the radio player.
 */
public class RadioFragment extends Fragment {

    /**
     * Shared with RadioAdapter and never replaced: filterByTag clears and refills it, so every
     * change must be followed by notifyDataSetChanged for the rows to match.
     */
    public final List<Channel> channels = new ArrayList<>();
    public final RadioAdapter adapter = new RadioAdapter();
    /**
     * Null means no tag; filterByTag then lists every radio channel.
     */
    public Tag tag;

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_list, container, false);
        // The header names the picked radio list; a tap opens the side menu to pick another.
        View header = view.findViewById(R.id.radio_toolbar);
        header.setBackgroundColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundNav));
        // The cast throws ClassCastException on the first tap if the host activity does not
        // implement RadioHeaderClickListener.
        header.setOnClickListener(v -> ((RadioHeaderClickListener) requireActivity()).onRadioHeaderClicked(v));
        RecyclerView recyclerView = view.findViewById(R.id.radio_list);
        // The guide keeps its channel list under this one, which must not show through.
        recyclerView.setBackgroundColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundPage));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header text lookup in filterByTag needs getView(), which is only non-null once
        // onCreateView has returned, so the first filtering runs here.
        filterByTag(BannerTracker.getSelectedRadioTag());
    }

    /**
     * The tag's selected stations that are known radio channels; every radio channel without a tag.
     */
    public void filterByTag(Tag newTag) {
        tag = newTag;
        // filterByTag may run while no view exists; the list is still rebuilt, and only the header
        // text is skipped.
        TextView name = getView() == null ? null : getView().findViewById(R.id.textview_header_radio_category);
        if (name != null) {
            // A null tag or the default list shows the generic categories string instead of a tag
            // name.
            name.setText(tag == null || tag.isDefaultList() ? StringResources.get("stb_guide_categories") : tag.getName());
        }
        channels.clear();
        UcApplication application = UcApplication.getInstance();
        Map<Long, Channel> channelMap = application.getRadioChannelMap();
        // A missing channel map falls back to all radio channels even when a tag is set; if that
        // list is null too, the list stays empty.
        if (tag == null || channelMap == null) {
            List<Channel> all = application.getRadioChannels();
            if (all != null) {
                channels.addAll(all);
            }
        } else {
            // Keeps the tag's order and drops unselected entries and ids missing from the map,
            // e.g. [A selected, B unselected, C selected but unknown] gives [A].
            for (SideMenuChannel sideMenuChannel : tag.getChannelsList()) {
                Channel channel = channelMap.get(sideMenuChannel.getChannelId());
                if (sideMenuChannel.isSelected() && channel != null) {
                    channels.add(channel);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void playStation(Channel channel) {
        // A tap that arrives after the fragment is detached does nothing.
        if (getActivity() == null) {
            return;
        }
        TvSession.setChannelId(channel.getId());
        // The radio screen lists the selected radio list's stations, as the home's radio entries set it.
        TvSession.setContentType(TvSession.ContentType.RADIO);
        RadioPlayerService.start(requireContext(), channel);
        Intent intent = new Intent(requireContext(), ZapBannerActivityRadio.class);
        // The same action key and "radio" value that the home radio stripe puts on its guide
        // intent.
        intent.putExtra("GuideActivity.Action", "radio");
        startActivity(intent);
    }

    public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.StationHolder> {

        @Override
        public StationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(StationHolder holder, int position) {
            // Positions index channels directly, matching getItemCount.
            Channel channel = channels.get(position);
            holder.name.setText(channel.getShortName());
            ImageLoader.loadRadioImage(ImageUrls.getImageUrl(channel.getImages()), holder.logo);
            // Per-channel description, e.g. "radio_42" for channel id 42.
            holder.itemView.setContentDescription("radio_" + channel.getId());
            // Set again on every bind, so a recycled holder plays the station it now shows.
            holder.itemView.setOnClickListener(v -> playStation(channel));
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        public class StationHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView logo;

            StationHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.channelName);
                logo = itemView.findViewById(R.id.channelLogo);
            }
        }
    }
}
