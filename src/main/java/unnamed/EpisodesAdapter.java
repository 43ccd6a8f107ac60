/*
 * Lists a season's episodes as poster cards and marks the one whose id matches nextEpisode. A tap
 * fetches that episode's full details through the VOD repository. A successful fetch is passed to
 * listener.onEpisodeClick, and any API error calls listener.restartCurrent instead. The caller's
 * list is held as given, not copied, so later changes to it show only after a notify call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Item;
import com.uc.android.model.api.Picture;
import com.uc.android.model.vod.VodAssetDetailed;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The season's episodes on the next-episode screen. The episode that plays next is marked; a
 * picked episode is loaded in full and handed to the listener, and a failed load lets the screen
 * report the lost connection.
 */
public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodeHolder> {

    public interface EpisodeClickListener {
        void onEpisodeClick(VodAssetDetailed vodAsset);

        void restartCurrent();
    }

    private final List<Item> episodes;
    private final VodAssetDetailed nextEpisode;
    private final Context context;
    private final EpisodeClickListener listener;

    public EpisodesAdapter(List<Item> episodes, VodAssetDetailed nextEpisode, Context context, EpisodeClickListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.episodes = episodes == null ? new ArrayList<>() : episodes;
        this.nextEpisode = nextEpisode;
        this.context = context;
        this.listener = listener;
    }

    public class EpisodeHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;
        final TextView episodeNumber;
        final View selector;

        EpisodeHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.vod_poster_image);
            title = view.findViewById(R.id.vod_first_row_info);
            episodeNumber = view.findViewById(R.id.vod_second_row_info);
            selector = view.findViewById(R.id.vod_selector);
        }
    }

    @NonNull
    @Override
    public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, without attaching;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item_vod_title, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
        Item episode = episodes.get(position);
        ImageLoader.load(ImageUrls.getImageUrl(episode.getImages(), Picture.Size.M, Picture.Type.EVENT_16_9), holder.poster);
        holder.title.setText(episode.getTitle());
        // The label is the localized episode string, a space, then the number; e.g. episode 3
        // gives that string followed by " 3".
        holder.episodeNumber.setText(StringResources.getString("ondemand_detailedscreen_episode") + " " + episode.getEpisodeNumber());
        // Only the next episode shows the selector, and INVISIBLE keeps its space so every card
        // has the same size. A null nextEpisode hides the selector on all cards.
        holder.selector.setVisibility(nextEpisode != null && nextEpisode.getId() == episode.getId() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setContentDescription("vod_episode_" + episode.getId());
        // The listener is replaced on each bind and captures this position's id, so a recycled
        // holder loads the episode it currently shows.
        holder.itemView.setOnClickListener(v -> loadEpisode(episode.getId()));
    }

    private void loadEpisode(long id) {
        // The adapter keeps no record of requests in flight, so repeated taps each start their own
        // fetch and each result reaches the listener.
        UcApplication.getInstance().getEventBus().getVodRepository().fetchAssetDetails(id, new ResultCallback2<VodAssetDetailed>() {
            @Override
            public void onSuccess(VodAssetDetailed result) {
                listener.onEpisodeClick(result);
            }

            @Override
            public void onError(@NonNull ApiError apiError) {
                // A failed fetch is left to the screen, which is asked to restart the current
                // episode.
                listener.restartCurrent();
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
