/*
 * Drives a RecyclerView side menu of category tags, showing the TV or the radio tag list by
 * menuState. In TV and RADIO modes a tapped row becomes the selected tag, highlighted through
 * selectedTagId and reported via callback.onTagSelected. In the edit modes rows show drag handles
 * for reordering through onItemMove, a logo tap on a non-primary tag slides the row to reveal a
 * delete button, and row taps edit a favorite or copy a primary tag. The shared loading flag
 * blocks row handlers during a delete; tvSelectedChannels and radioSelectedChannels carry an
 * edited tag's channels to getChannelsForMenu.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.activity.BaseActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.Tag;
import com.uc.android.model.api.FavoriteItem;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Chooses which list is shown and how rows react; changed by setMenuState, enterEditMode and
     * finishEditing.
     */
    public SideMenuMode menuState = SideMenuMode.TV;
    /**
     * Id of the highlighted tag in TV and RADIO modes; seeded from BannerTracker and overwritten
     * by selectTag.
     */
    public long selectedTagId;
    public List<Tag> tvTags;
    public List<Tag> radioTags;
    /**
     * Channels of the tag last opened for editing or copying, read back by getChannelsForMenu;
     * null until such a tap happens.
     */
    public List<SideMenuChannel> tvSelectedChannels;
    public List<SideMenuChannel> radioSelectedChannels;
    /**
     * Shared by every row: each click and touch handler returns early while it is true.
     */
    public boolean loading;
    /**
     * True only while onSuccess reselects the default tag, so isPendingDelete can tell that
     * selection apart.
     */
    public boolean pendingDelete;

    public final SideMenuCallback callback;
    public final CategoryEditListener tagClickListener;
    public final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type is ever created, so every holder here is a SideMenuViewHolder.
        SideMenuViewHolder tagHolder = (SideMenuViewHolder) holder;
        Tag tag = getTagToBind(position);
        tagHolder.bind(tag);
        // A recycled row may still be slid left from another tag's delete reveal, so the offset is
        // reset on every bind.
        tagHolder.mainContent.setTranslationX(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each row gets the shared ThemeHelper and its own GuideViewModel.
        SideMenuRowBinding binding = (SideMenuRowBinding) DataBindingUtil.inflate(inflater, R.layout.side_menu_row, parent, false);
        binding.setViewModel(ThemeHelper.INSTANCE);
        binding.setMenuConfig(new GuideViewModel());
        return new SideMenuViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        int count;
        switch(menuState) {
            case TV:
            case TV_EDIT:
                count = tvTags.size();
                break;
            case RADIO:
            case RADIO_EDIT:
                count = radioTags.size();
                break;
            // Any other state falls back to the TV list after logging.
            default:
                Logger4.logWithTag("SideMenuAdapter", "Unknown side menu state - getItemCount");
                count = tvTags.size();
        }
        return count;
    }


    /**
     * One row: the slidable mainContent covers a delete text and holds the logo, title, selector
     * mark, drag handle and spinner; every handler reads the adapter's current mode and lists.
     */
    public class SideMenuViewHolder extends RecyclerView.ViewHolder {
        public final UcTextView titleView;
        public final ImageView logoView;
        public final RelativeLayout mainContent;
        public final TextView deleteView;
        public final View selectorView;
        public final UCFontIconTextView dragHandle;
        public final ProgressBar loadingView;

        @SuppressLint("ClickableViewAccessibility")
        public SideMenuViewHolder(SideMenuRowBinding binding) {
            super(binding.getRoot());
            selectorView = itemView.findViewById(R.id.selector);
            titleView = (UcTextView) itemView.findViewById(R.id.tvTitle);
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            mainContent = (RelativeLayout) itemView.findViewById(R.id.mainContent);
            deleteView = (TextView) itemView.findViewById(R.id.tvDelete);
            loadingView = (ProgressBar) itemView.findViewById(R.id.loading);

            // The spinner is shown only while this row's delete is pending.
            loadingView.setVisibility(View.INVISIBLE);
            dragHandle = (UCFontIconTextView) itemView.findViewById(R.id.ivDrag);

            dragHandle.setOnTouchListener((v, event) -> onTouch(v, event));
            setupDeleteClick();
            setupLogoClick();
            setupItemClick();
            // Applies the bound view models at once so the row is ready before its first bind.
            binding.executePendingBindings();
        }

        /**
         * Starts a drag on finger down through tagClickListener; returning false leaves the event
         * unconsumed. bind makes the handle visible only in edit modes.
         */
        private boolean onTouch(View view, MotionEvent event) {
            if (loading) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tagClickListener.onStartDrag(this);
            }
            return false;
        }

        public final void setupDeleteClick() {
            deleteView.setOnClickListener((view) -> onDeleteClick(view));
        }

        public final void setupItemClick() {
            itemView.setOnClickListener((view) -> onItemClick(view));
        }

        public final void setupLogoClick() {
            logoView.setOnClickListener((view) -> onLogoClick(view));
        }

        private void onDeleteClick(View view) {
            if (loading) {
                return;
            }

            // The position is negative when the row has none, for example while it is being
            // removed.
            if(getAdapterPosition() < 0) {
                return;
            }

            // An offset of zero means the delete text is still covered, so the tap is ignored
            // until showDeleteButton has slid the row.
            if(mainContent.getTranslationX() == 0) {
                return;
            }

            // Deleting happens only in the edit modes; TV and RADIO do nothing.
            switch (menuState) {
                case TV:
                case RADIO:
                    break;
                case RADIO_EDIT:
                case TV_EDIT:
                    deleteTag();
            }
        }

        private void onItemClick(View view) {
            if (loading) {
                return;
            }

            int adapterPos = getAdapterPosition();
            if (adapterPos < 0) {
                return;
            }

            // Any row tap slides a revealed delete button back out of view before acting.
            mainContent.animate().translationX(0);

            switch(menuState) {
                case TV:
                case RADIO:
                    selectTag(adapterPos);
                    break;
                case RADIO_EDIT:
                case TV_EDIT:
                    handleEdit();
                    break;
                default:
                    Logger4.log("Unknown state");
            }
        }

        private void onLogoClick(View view) {
            if (loading) {
                return;
            }

            int adapterPos = getAdapterPosition();
            if (getAdapterPosition() < 0) {
                return;
            }

            // Edit modes reveal the delete button only for non-primary tags, so primary tags can't
            // be deleted from here.
            switch(menuState) {
                case TV:
                case RADIO:
                    selectTag(adapterPos);
                    break;
                case TV_EDIT:
                    boolean isPrimaryTag = tvTags.get(getAdapterPosition()).isPrimary();
                    if (!isPrimaryTag) {
                        showDeleteButton();
                    }
                    break;
                case RADIO_EDIT:
                    boolean isPrimaryTagRadio = radioTags.get(getAdapterPosition()).isPrimary();
                    if (!isPrimaryTagRadio) {
                        showDeleteButton();
                    }
                    break;
                default:
                    Logger4.logWithTag("SideMenuAdapter", "Unknown side menu state - setLogoClickListener");
            }
        }


        /**
         * A null tag, as getTagToBind returns for an unknown mode, leaves the row's views
         * unchanged.
         */
        public void bind(Tag tag) {
            if (tag != null) {

                switch(menuState) {
                    // Edit modes hide the selection mark and show the drag handle instead.
                    case TV_EDIT:
                    case RADIO_EDIT:
                        dragHandle.setVisibility(View.VISIBLE);
                        selectorView.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        // In normal modes the selected tag gets the selector, the bodyXLW3 style
                        // and the textSelected color; other rows get bodyXLW1 and textRegular.
                        selectorView.setVisibility(selectedTagId == tag.getId() ? View.VISIBLE : View.INVISIBLE);
                        titleView.setStyleAndColorRes(selectedTagId == tag.getId() ? R.string.bodyXLW3 : R.string.bodyXLW1,
                                selectedTagId == tag.getId() ? R.string.textSelected : R.string.textRegular);
                        dragHandle.setVisibility(View.INVISIBLE);
                        break;
                }

                titleView.setText(tag.getName());

                bindImage(tag);
                // The description carries the tag id, e.g. category_42 for a tag with id 42.
                itemView.setContentDescription("category_" + tag.getId());
            }
        }

        public final void bindImage(Tag tag) {
            String url = tag.getImageUrl();

            // Primary tags load their image url with the TV or radio loader by mode; non-primary
            // tags use local icons, a delete icon in edit modes and a new-list icon otherwise.
            if (tag.isPrimary()) {
                switch(menuState) {
                    case TV:
                        ImageLoader.loadTvImage(url, logoView);
                        break;
                    case TV_EDIT:
                        ImageLoader.loadTvImage(url, logoView);
                        break;
                    case RADIO:
                        ImageLoader.loadRadioImage(url, logoView);
                        break;
                    case RADIO_EDIT:
                        ImageLoader.loadRadioImage(url, logoView);
                        break;
                    default:
                        Logger4.logWithTag("SideMenuAdapter", "Unknown side menu state - bindTagImage");
                }
            } else {
                if (menuState == SideMenuMode.RADIO_EDIT || menuState == SideMenuMode.TV_EDIT) {
                    logoView.setImageResource(R.drawable.ic_delete_fav_list);
                } else {
                    logoView.setImageResource(R.drawable.ic_new_fav_list);
                }
            }
        }

        public final void showMaxFavoritesDialog() {
            String message = StringResources.getString("favorite_lists_max_number_description");
            // The dialog needs a BaseActivity that ActivityUtils reports alive; any other context
            // skips it without a message.
            if (!(context instanceof BaseActivity)) {
                return;
            }

            if(!ActivityUtils.isActivityAlive((Activity) context)) {
                return;
            }

            DialogHelper.showInformationDialog((BaseActivity) context, message);
        }

        public final void selectTag(int adapterPos) {
            // Called only from the TV and RADIO branches, so anything but TV here means the radio
            // list.
            boolean isTvMenuState = menuState == SideMenuMode.TV;
            List<Tag> tags = isTvMenuState ? tvTags : radioTags;
            Tag tag = tags.get(adapterPos);

            selectedTagId = tag.getId();

            if (adapterPos >= tags.size()) {
                return;
            }

            // A full refresh moves the highlight from the old row to the new one.
            callback.onTagSelected(tag, isTvMenuState);
            notifyDataSetChanged();
        }

        public final void handleEdit() {
            boolean isTvTagClicked = menuState == SideMenuMode.TV_EDIT;

            List<Tag> tags = isTvTagClicked ? tvTags : radioTags;
            Tag tag = tags.get(getAdapterPosition());

            // Tapping a favorite opens it for editing; tapping a primary tag copies it into a new
            // favorite, but only while the list holds fewer than five favorites.
            if (!tag.isPrimary()) {
                onTagChanged(tag);
            } else {
                int favoritesCount = countNonPrimary(tags);
                // Example: with four non-primary tags in the list the copy goes ahead; with five
                // the limit dialog appears instead.
                if(favoritesCount < 5) {

                    if (isTvTagClicked) {
                        // The source tag's channels are kept so the copy screen can preselect them
                        // through getChannelsForMenu.
                        tvSelectedChannels = tag.getChannelsList();
                    } else {
                        radioSelectedChannels = tag.getChannelsList();
                    }

                    callback.onCopyCategory(tag);
                } else {
                    showMaxFavoritesDialog();
                }
            }
        }

        public final void deleteTag() {
            // loading stays true, blocking all row handlers, until the callback calls onFailure or
            // onSuccess.
            loading = true;
            loadingView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.INVISIBLE);

            // The list and tag are captured now; both callbacks use these captured values, not the
            // row's later position.
            boolean isTvEditCategory = menuState == SideMenuMode.TV_EDIT;
            List<Tag> currentList = isTvEditCategory ? tvTags : radioTags;
            Tag currentTag = currentList.get(getAdapterPosition());

            List<Tag> finalTvList = currentList;
            callback.onRemoveCategory(currentTag, new DeleteCallback() {
                @Override
                public void onFailure() {
                    // On failure the row returns to its covered state with the tag still in place.
                    loading = false;
                    loadingView.setVisibility(View.INVISIBLE);
                    deleteView.setVisibility(View.VISIBLE);
                    mainContent.animate().translationX(0);
                }

                @Override
                public void onSuccess() {
                    loading = false;
                    loadingView.setVisibility(View.INVISIBLE);
                    deleteView.setVisibility(View.VISIBLE);

                    long selectedId = currentTag.getId();
                    // Removal uses the deleted tag's current index in its list, found when the
                    // callback runs.
                    int removedPos = finalTvList.indexOf(currentTag);
                    if (removedPos >= 0) {
                        finalTvList.remove(removedPos);
                        outerAdapter().notifyItemRemoved(removedPos);
                    }

                    // If the deleted tag was highlighted, the default tag of the same list is
                    // reported as the new selection; when that default id is absent, no selection
                    // is reported.
                    if (selectedId == selectedTagId) {
                        pendingDelete = true;
                        long idToSelect = isTvEditCategory ? BannerTracker.getDefaultTvTagId() : BannerTracker.getDefaultRadioTagId();
                        for (int i = 0; i < finalTvList.size(); i++) {
                            if (finalTvList.get(i).getId() == idToSelect) {
                                callback.onTagSelected(finalTvList.get(i), isTvEditCategory);
                                break;
                            }
                        }
                    }

                    // A full refresh redraws highlights after the removal.
                    notifyDataSetChanged();
                    pendingDelete = false;
                }
            });
        }

        /**
         * Counts favorites, meaning tags whose isPrimary is false; e.g. two primary and three
         * other tags give 3.
         */
        public final int countNonPrimary(List<Tag> currentTags) {
            int count = 0;
            for (Tag tag : currentTags) {
                if (!tag.isPrimary()) {
                    count++;
                }
            }
            return count;
        }

        public final void showDeleteButton() {
            // The negative offset slides the content left by the delete width, uncovering the
            // delete text; onDeleteClick relies on this nonzero offset.
            float translationX = -context.getResources().getDimension(R.dimen.side_menu_delete_width);
            mainContent.animate().translationX(translationX);
        }

        /**
         * Records the tag's channels for the current edit mode before asking the callback to open
         * the editor; other modes record nothing.
         */
        public final void onTagChanged(Tag tag) {
            switch (menuState) {
                case TV_EDIT:
                    tvSelectedChannels = tag.getChannelsList();
                    break;
                case RADIO_EDIT:
                    radioSelectedChannels = tag.getChannelsList();
                    break;
            }

            callback.onEditCategory(tag);
        }

        /**
         * Lets the anonymous DeleteCallback in deleteTag refer explicitly to the enclosing
         * adapter.
         */
        final SideMenuAdapter outerAdapter() {
            return SideMenuAdapter.this;
        }

    }

    @Override
    public void onItemDismiss(int adapterPosition) {
        //not implemented
    }

    /**
     * Swaps the two entries in the list being edited so its order matches the screen; in TV or
     * RADIO nothing moves, yet true is still returned.
     */
    @Override
    public boolean onItemMove(int fromPos, int toPos) {
        switch (menuState) {
            case TV_EDIT:
                Collections.swap(tvTags, fromPos, toPos);

                notifyItemMoved(fromPos, toPos);
                break;
            case RADIO_EDIT:
                Collections.swap(radioTags, fromPos, toPos);

                notifyItemMoved(fromPos, toPos);
                break;
        }
        return true;
    }

    /**
     * Lets the owner set the same loading flag the rows check, blocking their taps and drags.
     */
    public void setBusy(boolean busy) {
        loading = busy;
    }

    public boolean isBusy() {
        return loading;
    }

    /**
     * Edit modes show the same list as their normal mode; an unknown mode yields null after
     * logging.
     */
    public final Tag getTagToBind(int pos) {
        switch(menuState) {
            case TV:
                return tvTags.get(pos);
            case TV_EDIT:
                return tvTags.get(pos);
            case RADIO:
                return radioTags.get(pos);
            case RADIO_EDIT:
                return radioTags.get(pos);
            default:
                Logger4.logWithTag("SideMenuAdapter", "Unknown side menu state - getTagToBind");
        }
        return null;
    }

    /**
     * The lists are stored as given, so adds, removes and swaps here change the caller's lists;
     * the highlight starts from the stored TV selection.
     */
    public SideMenuAdapter(List<Tag> tvTags, List<Tag> radioTags, Context context,
                    CategoryEditListener tagClickListener, SideMenuCallback callback) {
        this.tvTags = tvTags;
        this.radioTags = radioTags;
        this.context = context;
        this.tagClickListener = tagClickListener;
        this.callback = callback;

        selectedTagId = BannerTracker.getSelectedTvTagId();
    }

    public void addFavoriteTag(FavoriteItem newTag, List<SideMenuChannel> selectedChannels) {
        Tag favoriteTag = new Tag(newTag.getName());
        favoriteTag.setId(newTag.getId());
        favoriteTag.setChannelsList(selectedChannels);

        // Type CUSTOM_TV goes to the TV list and any other type to the radio list; the tag is
        // appended and its index notified, e.g. index 3 once the list grows to four.
        if (newTag.getType().equals("CUSTOM_TV")) {
            tvTags.add(favoriteTag);
            notifyItemInserted(tvTags.size() - 1);
        } else {
            radioTags.add(favoriteTag);
            notifyItemInserted(radioTags.size() - 1);
        }
    }

    /**
     * Drops the rows when the menu is released; the tag lists themselves belong to the caller.
     */
    public void clear() {
        // Fresh empty lists make getItemCount return 0 in every mode.
        tvTags = new ArrayList<>();
        radioTags = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void resetSelectedTagId() {
        // Always uses the TV selection, whatever the current mode.
        selectedTagId = BannerTracker.getSelectedTvTagId();
    }

    public void enterEditMode() {
        // Already being in an edit mode leaves the state unchanged, but rows still redraw.
        switch(menuState) {
            case TV:
                menuState = SideMenuMode.TV_EDIT;
                break;
            case RADIO:
                menuState = SideMenuMode.RADIO_EDIT;
                break;
        }

        notifyDataSetChanged();
    }

    public void finishEditing() {
        notifyDataSetChanged();

        // setMenuState reloads selectedTagId from BannerTracker for the normal mode; outside an
        // edit mode only the first refresh runs.
        switch(menuState) {
            case TV_EDIT:
                this.setMenuState(SideMenuMode.TV);
                notifyDataSetChanged();
                break;
            case RADIO_EDIT:
                this.setMenuState(SideMenuMode.RADIO);
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds fresh menu entries from the application's TV or radio channels, numbered by position;
     * e.g. three channels get indices 0, 1 and 2.
     */
    public final ArrayList<SideMenuChannel> buildChannelList() {
        List<Channel> channels;
        if (menuState == SideMenuMode.TV || menuState == SideMenuMode.TV_EDIT) {
            channels = UcApplication.getInstance().getTvChannels();
        } else {
            channels = UcApplication.getInstance().getRadioChannels();
        }

        ArrayList<SideMenuChannel> menuChannels = new ArrayList<>();
        int index = 0;

        for (Channel channel : channels) {
            menuChannels.add(new SideMenuChannel(channel.getId(), channel.getShortName(), index++));
        }

        return menuChannels;
    }

    public List<SideMenuChannel> getChannelsForMenu(boolean checkSelected) {
        List<SideMenuChannel> channels = buildChannelList();
        List<SideMenuChannel> selectedChannelList;

        if (menuState == SideMenuMode.TV || menuState == SideMenuMode.TV_EDIT) {
            selectedChannelList = tvSelectedChannels;
        } else {
            selectedChannelList = radioSelectedChannels;
        }

        // Marks are set only when asked and when an edit or copy recorded a channel list; contains
        // decides each channel's mark, and otherwise channels keep their default state.
        if (checkSelected && selectedChannelList != null) {
            for (SideMenuChannel channel : channels) {
                channel.setSelected(selectedChannelList.contains(channel));
            }
        }

        return channels;
    }

    public List<Tag> getRadioTagsList() {
        return radioTags;
    }

    public List<Tag> getTvTagsList() {
        return tvTags;
    }

    public boolean isPendingDelete() {
        return pendingDelete;
    }

    public SideMenuMode getMenuStateValue() {
        return menuState;
    }

    public void setMenuState(SideMenuMode menuState) {
        this.menuState = menuState;

        // Only normal modes reload the selection; edit modes keep the current selectedTagId.
        switch(menuState) {
            case TV:
                selectedTagId = BannerTracker.getSelectedTvTagId();
                break;
            case RADIO:
                selectedTagId = BannerTracker.getSelectedRadioTagId();
                break;
        }

        notifyDataSetChanged();
    }

}
