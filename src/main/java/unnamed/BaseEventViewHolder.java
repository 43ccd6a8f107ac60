package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Picture;
import com.uc.android.model.guide.BasicTvChannelEvent;

/**
 * An event card (grid or list): subclasses hand over their name, time, image, separator and
 * progress views; {@link #onBind} fills them from an event. The progress bar shows how far a live
 * event is, and is hidden for other events.
 */
public class BaseEventViewHolder extends RecyclerView.ViewHolder {

    public TextView eventNameView;
    public TextView eventTimeView;
    public ImageView eventImageView;
    public View separatorView;
    public ProgressBar progressBar;
    /**
     * The clickable content of the card; the whole item view unless a subclass narrows it.
     */
    public View contentView;

    public BaseEventViewHolder(View itemView) {
        super(itemView);
        contentView = itemView;
    }

    public void onBind(BasicTvChannelEvent event) {
        if (eventNameView != null) {
            eventNameView.setText(event.getDecoratedTitle());
        }
        if (eventTimeView != null) {
            eventTimeView.setText(event.getFormattedTime());
        }
        if (eventImageView != null) {
            ImageLoader.loadTvImage(ImageUrls.getImageUrl(event.getImages(), Picture.Type.EVENT_16_9), eventImageView);
        }
        if (progressBar != null) {
            boolean live = event.isLiveEvent();
            progressBar.setVisibility(live ? View.VISIBLE : View.INVISIBLE);
            progressBar.setProgress(live ? event.getIntPercentProgress() : 0);
        }
    }
}
