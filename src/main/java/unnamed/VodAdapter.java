/*
 * Feeds a RecyclerView grid of video-on-demand items under one sort header at adapter position 0.
 * Because of that header, item index i always appears at position i + 1, and every notify call
 * here adds one. Items arrive in pages: page 0 sizes the list to the reported total with null
 * slots, and later pages fill their slots. Binding a slot that is still null shows a placeholder
 * and passes its index to listener.onItemClicked. Selection is kept as an item id, and clicks,
 * toggleSelection and clearSelection rebind the old and new positions. Under A–Z sorting the
 * adapter also serves section letters and their start indices through SectionIndexer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.SortType;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.Picture;
import com.uc.android.model.vod.FirstLetter;
import com.uc.android.model.vod.VodAssetRating;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    /**
     * Read once per adapter from the feature flag; it decides whether the selection marker can
     * appear and is also handed to each card's binding.
     */
    public final boolean ctwEnabled = SettingsFlags.isFeatureEnabled("ctw");
    public final VodAdapterListener listener;
    /**
     * A null entry is a slot whose page has not been loaded yet.
     */
    public ArrayList<Item> items = new ArrayList<>();
    /**
     * Total size reported with page 0; getItemCount adds one to it for the header.
     */
    public int itemCount;
    public boolean showHeader = true;
    public boolean headerHighlighted = false;
    public String sortLabel = StringResources.getString("dropdown_sort_vod_recent");
    public CardSizing.CardVariation viewStyle = CardSizing.CardVariation.TITLES_SCREEN;
    public SortType sortType = SortType.DATE_ADDED;
    /**
     * Id of the selected item, or -1 after clearSelection.
     */
    public long selectedId;
    /**
     * When true, the selection marker is never shown, and a click on the already selected item is
     * handled again instead of being ignored.
     */
    public final boolean selectable;
    /**
     * Start index of each A–Z section; it is rebuilt by getSections and read by
     * getPositionForSection, which therefore needs getSections to have run first.
     */
    public ArrayList<Integer> sectionPositions;

    public interface VodAdapterListener {
        void onItemClicked(int position);

        void onItemSelected(long id);

        void onSortClicked();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final View sortView;
        public final UCFontIconTextView arrowIcon;
        public final UcTextView sortTextView;
        public final int inactiveColor;
        public int activeColor;

        public HeaderHolder(View view) {
            super(view);
            sortView = view.findViewById(R.id.vodTitlesSort);
            sortView.setBackground(ProgressBarStyler.getSortButtonBackground());
            arrowIcon = view.findViewById(R.id.upDownArrow);
            ThemeHelper instance = ThemeHelper.INSTANCE;
            arrowIcon.setTextColor(instance.getColor(R.string.textRegular));
            sortTextView = view.findViewById(R.id.sortText);
            inactiveColor = instance.getColor(R.string.textRegular);
            activeColor = instance.getColor(R.string.textActive);
            sortView.setOnClickListener(this::onSortClick);
            sortTextView.setTextStyle(R.string.bodyMW2_bodyXLW2);
            activeColor = instance.getColor(R.string.textRegular);
            sortTextView.getLayoutParams().height = (int) sortTextView.getResources().getDimension(R.dimen.sortButtonHeightNew);
        }

        private void onSortClick(View view) {
            listener.onSortClicked();
        }

        public void deselectArrow() {
            this.arrowIcon.setSelected(false);
        }

        public void setSortActive(boolean active) {
            this.sortTextView.setTextColor(active ? this.activeColor : this.inactiveColor);
            this.arrowIcon.setTextColor(active ? this.activeColor : this.inactiveColor);
        }

        public void setHeaderVisible(boolean visible) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden header also gives up its space.
            this.sortView.setVisibility(visible ? 0 : 8);
        }

        public void bindTitle(String title) {
            this.sortTextView.setText(title);
        }
    }

    public class VodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectorView;
        public final ConstraintLayout cardRoot;
        public final View subscribedCircle;
        public final ImageView watchedMarker;
        public final ImageView posterImage;
        public final TextView firstRowInfo;
        public final ProgressBar progressBar;
        public final TextView secondRowInfo;
        public Item currentItem;

        public VodHolder(View view, CardSizing.CardVariation style) {
            super(view);
            view.setOnClickListener(this);
            this.cardRoot = view.findViewById(R.id.vod_card_root_layout);
            this.selectorView = view.findViewById(R.id.vod_selector);
            this.posterImage = view.findViewById(R.id.vod_poster_image);
            this.progressBar = view.findViewById(R.id.vod_progress_bar);
            this.watchedMarker = view.findViewById(R.id.vod_watched_marker);
            this.firstRowInfo = view.findViewById(R.id.vod_first_row_info);
            this.secondRowInfo = view.findViewById(R.id.vod_second_row_info);
            this.subscribedCircle = view.findViewById(R.id.subscribed_green_circle);
            ((UcTextView) view.findViewById(R.id.watched_episode_number)).setVisibility(8);
            CardSizing.applyCardStyle((CardView) view, this.posterImage, style);
        }

        /**
         * Placeholder state for a slot whose item has not loaded; 4 is View.INVISIBLE, so the
         * hidden views keep their space and the card keeps its size.
         */
        public void resetViews() {
            this.subscribedCircle.setVisibility(8);
            this.posterImage.setBackgroundResource(R.drawable.placeholder_vod_asset);
            this.progressBar.setVisibility(4);
            this.watchedMarker.setVisibility(4);
            this.firstRowInfo.setText("");
        }

        /**
         * The bar shows only when the item's ctw flag is true, with null counting as false.
         * Progress stays 0 unless a non-zero duration is present, so calculateProgress is never
         * reached with a missing or zero duration.
         */
        public final void updateProgress() {
            int progress = 0;
            if (this.currentItem.getCtw() == null || !this.currentItem.getCtw()) {
                this.progressBar.setVisibility(4);
                return;
            }
            if (this.currentItem.getDuration() != null && this.currentItem.getDuration() != 0) {
                progress = this.currentItem.calculateProgress();
            }
            this.progressBar.setVisibility(0);
            this.progressBar.setProgress(progress);
            this.progressBar.setContentDescription("progress_" + progress);
        }

        /**
         * The second row follows the adapter's current sort type, so a sort change reaches a card
         * only when it is rebound.
         */
        public final void updateInfoRow() {
            switch (sortType) {
                case RATING:
                    List<VodAssetRating> vodAssetRatings = this.currentItem.getAssetRatings();
                    String rating = "";
                    if (!CollectionUtils.isEmpty(vodAssetRatings)) {
                        // The last IMDb entry, matched case-insensitively, with a non-zero rating
                        // wins; a rating of 7.5 gives IMDb 7.5/10, and no usable rating leaves the
                        // row empty.
                        for (VodAssetRating vodAssetRating : vodAssetRatings) {
                            if (vodAssetRating.getMetadataProviderName().equalsIgnoreCase("Imdb")) {
                                if (vodAssetRating.getRating() != 0.0d) {
                                    rating = String.valueOf(vodAssetRating.getRating());
                                }
                            }
                        }
                    }
                    String ratingText = "IMDb " + rating + "/10";
                    TextView textView = this.secondRowInfo;
                    if (TextUtils.isEmpty(rating)) {
                        ratingText = "";
                    }
                    textView.setText(ratingText);
                    return;
                case DATE_ADDED:
                    this.secondRowInfo.setText(this.currentItem.getDisplayDate());
                    return;
                case DURATION:
                    // Duration is divided as milliseconds into whole minutes: 5,400,000 gives 90
                    // min, 119,999 gives 1 min, and a null duration shows 0 min.
                    int duration = this.currentItem.getDuration() != null ? this.currentItem.getDuration() : 0;
                    this.secondRowInfo.setText((duration / (60 * 1000)) + " min");
                    return;
                default:
                    this.secondRowInfo.setText(this.currentItem.getYearString());
                    return;
            }
        }

        /**
         * position is the item index, already shifted past the header by onBindViewHolder.
         */
        public void bind(int position) {
            this.currentItem = items.get(position);
            this.subscribedCircle.setVisibility(this.currentItem.getSubscribed() == null || !this.currentItem.getSubscribed() ? 8 : 0);
            View view = this.cardRoot;
            ThemeHelper instance = ThemeHelper.INSTANCE;
            view.setBackgroundColor(instance.getColor(R.string.backgroundCard));
            ProgressBarStyler.styleProgressBar(this.progressBar);
            this.watchedMarker.setColorFilter(instance.getColor(R.string.backgroundPrimary));
            boolean selected = selectedId == this.currentItem.getId();
            // The selection marker appears only on the selected item, with ctw enabled and a
            // non-selectable adapter.
            boolean playing = ctwEnabled && selected && !selectable;
            this.selectorView.setVisibility(playing ? 0 : 4);
            ImageLoader.load(ImageUrls.getImageUrl(this.currentItem.getImages(), Picture.Type.VOD_POSTER_21_31), true, this.posterImage, null);
            updateProgress();
            this.watchedMarker.setVisibility(this.currentItem.getWatched() == null || !this.currentItem.getWatched() ? 4 : 0);
            this.firstRowInfo.setText(this.currentItem.getTitle());
            updateInfoRow();
            this.itemView.setContentDescription("vod_asset_" + this.currentItem.getId());
        }

        @Override
        public void onClick(View view) {
            // Clicks on a card with no bound item are ignored, as are repeat clicks on the current
            // selection while ctw is on and the adapter is not selectable.
            if (this.currentItem == null || (selectedId == this.currentItem.getId() && ctwEnabled && !selectable)) {
                return;
            }
            int old = indexOfId(selectedId);
            selectedId = this.currentItem.getId();
            int newPos = indexOfId(VodAdapter.this.selectedId);
            // old + 1 becomes 0 when the previous selection is not found, which rebinds the header
            // instead of a card.
            notifyItemChanged(old + 1);
            notifyItemChanged(newPos + 1);
            listener.onItemSelected(selectedId);
        }
    }

    public VodAdapter(VodAdapterListener vodAdapterListener, long selectedId, boolean selectable) {
        this.listener = vodAdapterListener;
        this.selectedId = selectedId;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 0 is the header and 1 a card; card positions are shifted down by one to get
        // the item index.
        if (holder.getItemViewType() == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setHeaderVisible(showHeader);
            headerHolder.bindTitle(sortLabel);
            headerHolder.deselectArrow();
            headerHolder.setSortActive(headerHighlighted);
        } else if (holder.getItemViewType() == 1) {
            VodHolder vodHolder = (VodHolder) holder;
            int index = position - 1;
            if (hasItemAt(index)) {
                vodHolder.bind(index);
            } else {
                vodHolder.resetViews();
                onEmptyItemClicked(index);
            }
        }
    }

    /**
     * viewStyle is read only here, so setViewStyle affects cards created after the call, not ones
     * already made.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.vod_header_item, parent, false);
            return new HeaderHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VodGridItemBinding inflate = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.grid_item_vod_title, parent, false);
        inflate.setTheme(ThemeHelper.INSTANCE);
        inflate.setCtwEnabled(ctwEnabled);
        return new VodHolder(inflate.getRoot(), viewStyle);
    }

    /**
     * Page 0 must come first: it replaces the list with totalSize null slots and fills the front,
     * so that page may not hold more than totalSize items. Later pages assume 100 items per page
     * and need their indices to exist. For example, page 2 with 30 items fills indices 200 to 229
     * and refreshes positions 201 to 230.
     */
    public void setItems(int pageNumber, List<Item> items, int totalSize) {
        if (pageNumber == 0) {
            itemCount = totalSize;
            this.items = new ArrayList<>(Collections.nCopies(itemCount, (Item) null));
            for (int i = 0; i < items.size(); ++i) {
                this.items.set(i, items.get(i));
            }
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < items.size(); ++i) {
                int sizeOfPrevious = pageNumber * 100;
                this.items.set(sizeOfPrevious + i, items.get(i));
                notifyItemRangeChanged(sizeOfPrevious + 1, items.size());
            }
        }
    }

    /**
     * An empty list makes getItemCount return 0, which hides the header too; itemCount keeps its
     * old value until the next page 0.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * When nothing was selected or the item is not found, the index is -1 and the header at
     * position 0 is rebound instead.
     */
    public void clearSelection() {
        int posFromIndex = indexOfId(selectedId);
        selectedId = -1L;
        notifyItemChanged(posFromIndex + 1);
    }

    /**
     * Linear scan that stops at the first null slot and returns -1, so items after an unloaded gap
     * cannot be found by id.
     */
    public final int indexOfId(long id) {
        Item item;
        for (int position = 0; position < items.size(); position++) {
            item = items.get(position);
            if (item == null) {
                return -1;
            } else if (item.getId() == id) {
                return position;
            }
        }
        return -1;
    }

    public List<Item> getItemList() {
        return items;
    }

    public SortType getSortType() {
        return sortType;
    }

    public int getSelectedIndex() {
        return indexOfId(selectedId);
    }

    /**
     * index must lie within the list, since ArrayList.get throws otherwise.
     */
    public final boolean hasItemAt(int index) {
        ArrayList<Item> itemList = items;
        return itemList != null && itemList.get(index) != null;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public final void onEmptyItemClicked(int index) {
        listener.onItemClicked(index);
    }

    /**
     * Unlike indexOfId, this scan steps over null slots; only the first loaded item with the asset
     * id is updated and rebound.
     */
    public void updateWatchProgress(WatchProgressUpdate watchProgressUpdate) {
        for (int posFromIndex = 0; posFromIndex < items.size(); posFromIndex++) {
            Item item = items.get(posFromIndex);
            if (item != null && item.getId() == watchProgressUpdate.getAssetId()) {
                item.setWatched(watchProgressUpdate.getWatched());
                item.setCtw(watchProgressUpdate.getCtw());
                item.setDuration(watchProgressUpdate.getDuration());
                item.setWatchProgress(watchProgressUpdate.getWatchProgress());
                notifyItemChanged(posFromIndex + 1);
                return;
            }
        }
    }

    public void toggleSelection(long id) {
        // The id counts only if indexOfId finds it; an unknown id clears the selection instead.
        if (indexOfId(id) + 1 > 0) {
            int index = indexOfId(selectedId);
            selectedId = id;
            notifyItemChanged(index + 1);
            notifyItemChanged(indexOfId(id) + 1);
            return;
        }
        clearSelection();
    }

    /**
     * Nothing here notifies the view; the header and card rows show the new values only when they
     * are next bound.
     */
    public void setSortOrder(String displayLabel, SortType sortType) {
        sortLabel = displayLabel;
        this.sortType = sortType;
    }

    public void setHeaderHighlighted(boolean isHighlighted) {
        headerHighlighted = isHighlighted;
    }

    public void setShowHeader(boolean show) {
        showHeader = show;
    }

    public void setViewStyle(CardSizing.CardVariation viewStyleWithCtw) {
        viewStyle = viewStyleWithCtw;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Offsets count items from 0 and do not include the header position.
        return sectionPositions.get(sectionIndex).intValue();
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Returns no sections unless sorting is A–Z and the application has first-letter data. Offsets
     * are running totals of the counts: A with 3 items, B with 5 and C with 2 give sections A, B
     * and C starting at 0, 3 and 8.
     */
    @Override
    public Object[] getSections() {
        List<String> letters = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        List<FirstLetter> firstLetterList = UcApplication.getInstance().getFirstLetters();
        if (sortType == SortType.AZ && firstLetterList != null) {
            int offset = 0;
            for (int i = 0; i < firstLetterList.size(); i++) {
                letters.add(firstLetterList.get(i).getLetter());
                sectionPositions.add(offset);
                offset += firstLetterList.get(i).getCount();
            }
        }
        return letters.toArray(new String[0]);
    }

    /**
     * With a total of 250 this reports 251 positions: the header plus 250 slots, loaded or not.
     */
    @Override
    public int getItemCount() {
        ArrayList<Item> arrayList = this.items;
        return arrayList != null && !arrayList.isEmpty() ? itemCount + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }
}
