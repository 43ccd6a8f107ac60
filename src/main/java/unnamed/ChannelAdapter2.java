/*
 * RecyclerView adapter that shows channel logos and highlights one row. Each row is inflated
 * through data binding and themed in its holder's constructor. On bind, the holder loads the logo
 * URL chosen for the theme's card logo mode and shows the border and a selected content
 * description only when its position equals selectedPosition. Taps pass the channel and its
 * position to the listener, but the highlight moves only when setSelectedPosition is called, which
 * redraws every row.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.Channel;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter2 extends RecyclerView.Adapter<ChannelAdapter2.ChannelViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    public int selectedPosition;
    public final boolean isEnabled;
    public ChannelClickListener listener;
    public List<Channel> channels;

    public ChannelAdapter2(List<Channel> channels, ChannelClickListener listener) {
        this.isEnabled = UcApplication.getInstance().isCacheEnabled();
        this.listener = listener;
        this.channels = channels;
    }

    /**
     * A null list is replaced by a new ArrayList that is stored in the field, so later calls
     * return that same list.
     */
    public List<Channel> getChannels() {
        if (this.channels == null) {
            this.channels = new ArrayList<>();
        }

        return this.channels;
    }

    @Override
    public void onBindViewHolder(ChannelAdapter2.ChannelViewHolder holder, int position) {
        // Always takes the primary image-loading path; the loadImageDefault branch in bind is
        // reached only when a caller passes false.
        holder.bind(this.channels.get(position), position, true);
    }

    @Override
    public ChannelAdapter2.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached so that RecyclerView can attach it itself.
        ChannelRowBinding bind = (ChannelRowBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.player_overlay_right_row, parent, false);
        return new ChannelAdapter2.ChannelViewHolder(bind);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after the super call in the constructor, so itemView is already
         * set when these lookups run.
         */
        public final ImageView logoView = (ImageView) itemView.findViewById(R.id.ivChannelLogo);
        public final View borderView = itemView.findViewById(R.id.overlay_chanel_border);
        public final ConstraintLayout logoBackground = (ConstraintLayout) itemView.findViewById(R.id.clChannelLogoBackground);
        public ChannelRowBinding binding;

        public ChannelViewHolder(ChannelRowBinding binding) {
            super(binding.getRoot());
            Drawable background = this.logoBackground.getBackground();
            ThemeHelper theme = ThemeHelper.INSTANCE;
            background.setTint(theme.getColor(R.string.backgroundCardOverlay));
            this.borderView.setBackground(ColorUtils.toDrawable(theme.getCardRadiusPlus()));
            // The cast requires the layout background to be a GradientDrawable, and all four
            // corners get the same card radius.
            DrawableTinter.setCornerRadii((GradientDrawable) this.logoBackground.getBackground(), theme.getCardRadiusPlus(), theme.getCardRadiusPlus(), theme.getCardRadiusPlus(), theme.getCardRadiusPlus());
            this.logoBackground.setOnClickListener((view) -> {
                this.onItemClick(view);
            });
            this.binding = binding;
        }

        private void onItemClick(View view) {
            int position = this.getAdapterPosition();
            // getAdapterPosition is negative while the holder has no adapter position, so such
            // taps are dropped.
            if (position >= 0) {
                // Redraws the rows before the listener runs, but selectedPosition itself is not
                // changed on this path.
                ChannelAdapter2.this.notifyDataSetChanged();
                ChannelAdapter2.this.listener.onChannelSelected(ChannelAdapter2.this.channels.get(position), position);
            }

        }

        public void bind(Channel channel, int position, boolean isPrimary) {
            String cardLogosMode = ThemeHelper.INSTANCE.getCardLogosMode();
            String imageUrl = ImageUrls.getImageUrl(channel.getImages(), cardLogosMode);
            if (isPrimary) {
                ImageLoader.loadImage(imageUrl, false, this.logoView, cardLogosMode);
            } else {
                ImageLoader.loadImageDefault(imageUrl, false, this.logoView, cardLogosMode);
            }

            // 0 is VISIBLE and 4 is INVISIBLE, so the border keeps its space in either state.
            this.borderView.setVisibility(ChannelAdapter2.this.selectedPosition == position ? 0 : 4);
            // Example: channel id 42 at the selected position gives the content description
            // channel_42_selected.
            this.logoBackground.setContentDescription("channel_" + channel.getId() + (ChannelAdapter2.this.selectedPosition == position ? "_selected" : "_unselected"));
            // Applies pending binding changes immediately instead of waiting for the next frame.
            this.binding.executePendingBindings();
        }
    }
}
