/*
 * Drives a sliding side menu that lists TV and radio categories (tags), including the user's
 * custom favorite lists, and lets the user create, copy, rename, edit, delete and reorder those
 * lists. Construction sizes the menu for phone or tablet, caches view references and starts a load
 * chain: resetTags, loadTagsIfNeeded, fetchFavorites, loadOrderPreferences, then createAdapters,
 * which posts onAdaptersReady to the UI thread. Until that chain ends, adapter is null, and most
 * methods that touch it depend on it being set. A custom list is edited in a separate panel,
 * starting from editingTag and the selected channels, and is saved through the household
 * repository. A successful save also stores the current list order as a preference. Passive-mode
 * events arrive only after registerEventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcIconButton;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.model.Tag;
import com.uc.android.model.api.FavoriteItem;
import com.uc.android.model.api.FavoriteItemDto;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.CategoryChannel;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.model.user.Preference;
import com.uc.android.navigation.SideMenuChannel;
import com.uc.android.navigation.SideMenuDto;
import com.uc.android.player.radioplayer.RadioPlayerService;
import com.ug.eon.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SideMenuController implements View.OnClickListener, CategoryEditListener, SideMenuCallback {

    public static final String TAG = "ht6";

    /**
     * Read once at construction; it decides the menu width and whether the shadow overlay is used.
     */
    public boolean isTablet = UcApplication.getInstance().isCacheEnabled();
    public RelativeLayout sideMenuLayout;
    public FrameLayout sideShadow;
    public Activity activity;
    public ProgressBar progressBar;
    public RecyclerView sideRecycler;
    public SideMenuAdapter adapter;
    public ChannelEditAdapter channelAdapter;
    public UCFontIconTextView plusButton; //plus button
    public TextView plusText;
    public UcIconButton radioButton;
    public UcIconButton tvButton;
    public View radioSelector;
    public View tvSelector;
    public TextView editText;
    public UCFontIconTextView editIcon;
    public UCFontIconTextView okButton;
    public TextView okText;
    public View tvClickArea;
    public View radioClickArea;
    /**
     * Set by enterEditMode and cleared by refreshButtons; the TV and radio tab handlers re-enter
     * edit mode after switching while it is set.
     */
    public boolean editMode = false;
    public TagSelectionListener listener;
    public ConstraintLayout editCategoryLayout;
    /**
     * The list being created, copied or edited. onAddFavoriteClicked, onCopyCategory and
     * onEditCategory set it, and applyRename, showRenameDialog and saveFavorite read it.
     */
    public Tag editingTag;
    /**
     * Both are null until loadTagsIfNeeded fills them from the app; fetchFavorites appends custom
     * lists, and the order callback then replaces both with reordered lists before they reach the
     * adapter.
     */
    public List<Tag> radioTags, tvTags;
    /**
     * Created in onAdaptersReady, so onStartDrag relies on the adapters having been built first.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Kept so the next showEditCategory can detach it from the reused channel list before
     * attaching a fresh helper.
     */
    private ItemTouchHelper editTouchHelper;
    /**
     * Starts from showTv, may then be forced by which navigation types exist, and is read again in
     * onAdaptersReady.
     */
    public boolean tvMode = false;


    public SideMenuController(Activity activity, TagSelectionListener listener, boolean showTv) {
        this.activity = activity;
        this.tvMode = showTv;
        // The TV check runs second, so when both RADIO and TV are absent everywhere, tvMode ends
        // up true.
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) {
            this.tvMode = false;
        }
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.TV)) {
            this.tvMode = true;
        }
        this.listener = listener;

        // Returning here leaves every view field null and starts no tag loading, so nothing else
        // in this object is usable.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        sideMenuLayout = activity.findViewById(R.id.sideMenuRoot);
        sideShadow = activity.findViewById(R.id.sideShadow);

        int width = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams lp;

        // A missing menu root shows up as a NullPointerException here; it is reported and
        // construction stops before any listener is set.
        try {
            lp = sideMenuLayout.getLayoutParams();
        } catch (NullPointerException nPE) {
            ErrorReporter.getInstance().report(nPE);
            return;
        }

        // On a phone the menu fills the full screen width and is parked off screen by shifting it
        // left by that width; the shadow is never used.
        if (!isTablet) {  // for phone
            lp.width = (int) (width);
            sideMenuLayout.setLayoutParams(lp);
            sideMenuLayout.setTranslationX(-width);
            sideShadow.setVisibility(View.GONE);
        } else {  // for tablet
            // Worked example: a 1200 px screen gives 1200 / 100.0 * 33.3 = 399.6, cast to 399, and
            // the menu is shifted -399 px so it starts hidden.
            lp.width = (int) (width / 100.0 * 33.3);
            sideMenuLayout.setLayoutParams(lp);
            sideMenuLayout.setTranslationX(-lp.width);
        }

        //cache common frequently used view references
        tvSelector = activity.findViewById(R.id.tvSelector);
        radioSelector = activity.findViewById(R.id.radioSelector);
        tvButton = activity.findViewById(R.id.tvButton);
        radioButton = activity.findViewById(R.id.radioButton);
        sideRecycler = activity.findViewById(R.id.sideRecycler);
        okButton = activity.findViewById(R.id.btnOk); //ok button
        okText = activity.findViewById(R.id.tvOk);
        plusButton = activity.findViewById(R.id.btnPlus);
        plusText = activity.findViewById(R.id.tvPlus);
        editIcon = activity.findViewById(R.id.ivEdit);
        editText = activity.findViewById(R.id.tvEdit);
        progressBar = activity.findViewById(R.id.sideProgressBar);
        progressBar.setVisibility(View.INVISIBLE);


        tvClickArea = activity.findViewById(R.id.tvClickArea);
        radioClickArea = activity.findViewById(R.id.radioClickArea);
        UCFontIconTextView closeButton = activity.findViewById(R.id.ivClose);

        // All of these route to onClick; setClickListeners skips null views, so a missing optional
        // view does not stop setup.
        setClickListeners(tvClickArea, radioClickArea, sideShadow, sideMenuLayout, okButton, plusButton, closeButton, editIcon, okText, plusText, editText);
        bindEditCategoryViews();

        // Starts the asynchronous load chain that ends in createAdapters and onAdaptersReady.
        resetTags();
        updateTopButtonTitles();
    }


    /**
     * Runs on every frame of the hide animation; the shadow is hidden only once the translation is
     * exactly minus the width, meaning the menu is fully closed.
     */
    private void updateShadowVisibility(ValueAnimator animation) {    // for tablets
        if (!isTablet) return;

        if (sideMenuLayout.getTranslationX() == -sideMenuLayout.getWidth()) {
            sideShadow.setVisibility(View.GONE);
        } else {
            sideShadow.setVisibility(View.VISIBLE);
        }
    }

    public static void showKeyboard(View view, InputMethodManager imm) {
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Runs when the rename dialog appears, so the name field gets focus and the keyboard without a
     * tap.
     */
    private void onRenameDialogShown(UcInputLayout editText, DialogInterface dialog) {
        focusAndShowKeyboard(editText);
    }

    /**
     * Bound to the dialog's close icon: it hides the keyboard and dismisses without applying any
     * name; the clicked view is not used.
     */
    private void onRenameConfirmed(UcInputLayout editText,
                                   Dialog dialog,
                                   @SuppressWarnings("unused") View view) {
        hideKeyboard(editText);
        dialog.dismiss();
    }

    /**
     * The keyboard's done action and the OK icon both go through confirmRename with the same copy
     * flag, so they behave the same way.
     */
    private void onRenameEditorDone(UcInputLayout editText, Dialog dialog, boolean copyingExisting, View view) {
        confirmRename(view, editText, dialog, copyingExisting);
    }

    private void onRenameOkClicked(UcInputLayout editText, Dialog dialog, boolean copyingExisting, View view) {
        confirmRename(view, editText, dialog, copyingExisting);
    }


    //sort channels based on the order passed as parameter
    public final void sortChannels(List<SideMenuChannel> channelList, ArrayList<Channel> sortProvider) {
        if (sortProvider == null) {
            return;
        }

        ArrayList<SideMenuChannel> sortedChannels = new ArrayList<>();
        for (int i = 0; i < sortProvider.size(); i++) {
            for (SideMenuChannel tmpChannel : channelList) {
                if (sortProvider.get(i).getId() == tmpChannel.getChannelId()) {
                    sortedChannels.add(tmpChannel);
                }
            }
        }

        channelList.clear();
        channelList.addAll(sortedChannels);
    }


    /**
     * The visibility of tvSelector set here is what showSideMenu and countCustomTags later read to
     * tell which mode is current.
     */
    public final void showRadioMode() {
        radioSelector.setVisibility(View.VISIBLE);
        tvSelector.setVisibility(View.INVISIBLE);
        tvButton.setTextColor(R.string.textFaded);
        radioButton.setTextColor(R.string.textFocus);
        adapter.setMenuState(SideMenuMode.RADIO);
    }

    /**
     * The TV or TV_EDIT state yields a CUSTOM_TV item; any other state yields CUSTOM_RADIO. The
     * channels start as the selected ones, and then an id-only Channel is appended for each
     * category channel of the tag whose id is not in that mode's app channel map.
     */
    public final FavoriteItem buildFavoriteItem(Tag currentTag, ArrayList<Channel> selectedChannels) {
        SideMenuMode menuState = adapter.getMenuStateValue();
        boolean isTv = (menuState == SideMenuMode.TV || menuState == SideMenuMode.TV_EDIT);

        ArrayList<Channel> allChannels = new ArrayList<>(selectedChannels);
        Map<Long, Channel> tvChannelIds = UcApplication.getInstance().getTvChannelMap();
        Map<Long, Channel> radioChannelIds = UcApplication.getInstance().getRadioChannelMap();
        Map<Long, Channel> channelIds = isTv ? tvChannelIds : radioChannelIds;

        for (CategoryChannel tmpChannel : currentTag.getCategoryChannels()) {
            Channel channel = new Channel();
            channel.setId(tmpChannel.getId());

            if (!channelIds.containsKey(tmpChannel.getId())) {
                allChannels.add(channel);
            }
        }

        return new FavoriteItem(
                currentTag.getName(),
                isTv ? "CUSTOM_TV" : "CUSTOM_RADIO",
                allChannels,
                currentTag.getId()
        );
    }

    /**
     * Null targets are skipped, so callers may pass views that may not exist in the layout.
     */
    public final void setClickListeners(View... targets) {
        for (View target : targets) {
            if (target != null) {
                target.setOnClickListener(this);
            }
        }
    }

    public void hideEditCategory() {
        editCategoryLayout.setVisibility(View.INVISIBLE);
        editCategoryLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_left));
    }

    public final void showTvMode() {
        radioSelector.setVisibility(View.INVISIBLE);
        tvSelector.setVisibility(View.VISIBLE);
        tvButton.setTextColor(R.string.textFocus);
        radioButton.setTextColor(R.string.textFaded);
        adapter.setMenuState(SideMenuMode.TV);
    }

    /**
     * On success the panel closes, the adapter adds the new tag, and saveOrder stores the order
     * for the type the server returned; saveOrder's callbacks clear the progress. On error the
     * progress is cleared and the panel stays open.
     */
    public final void createFavorite(FavoriteItem currentFavorite, List<SideMenuChannel> allChannels) {

        Logger4.debug(TAG, "createFavorite: " + currentFavorite);
        getFavoriteService().createFavoriteItem(currentFavorite, new ResultCallback2<FavoriteItem>() {
            @Override
            public void onSuccess(FavoriteItem favorite) {
                hideEditCategory();
                adapter.addFavoriteTag(favorite, allChannels);
                saveOrder(favorite.getType().equals("CUSTOM_TV"));
            }

            @Override
            public void onError(ApiError error) {
                hideProgress();
                DialogHelper.showErrorDialog(activity, StringResources.getString("message_server_error_description"), null);
            }
        });
    }

    public void showSideMenu() {
        // The visible selector decides both the analytics screen name and, through
        // countCustomTags, which list the plus button counts.
        boolean shouldShowTv = tvSelector.getVisibility() == View.VISIBLE;

        String finalPath = shouldShowTv ? "tv" : "radio";
        Analytics.INSTANCE.trackScreen(finalPath);

        // Slides the menu to x = 0 over 300 ms; on tablets the shadow also fades to 0.8 alpha so
        // the content behind stays visible.
        sideMenuLayout.animate().translationX(0).setDuration(300);

        if (isTablet) {
            sideShadow.setVisibility(View.VISIBLE);
            sideShadow.animate().alpha(0.8f).setDuration(300);
        }
    }

    /**
     * An empty name is ignored, and the dialog stays open with its buttons still enabled.
     */
    public final void confirmRename(View view, UcInputLayout editText, Dialog dialog, boolean copyingExisting) {
        if (editText.getText().isEmpty()) {
            return;
        }

        applyRename(view, editText, dialog, copyingExisting);
    }

    /**
     * A new ChannelEditAdapter is built over the given list on every call, and the previous drag
     * helper is detached first so only one helper drives the reused channel list.
     */
    public final void showEditCategory(List<SideMenuChannel> allChannels) {
        editCategoryLayout.setVisibility(View.VISIBLE);
        editCategoryLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_left));
        channelAdapter = new ChannelEditAdapter(allChannels);
        RecyclerView recyclerChannels = editCategoryLayout.findViewById(R.id.recyclerCategoryChannels);
        recyclerChannels.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerChannels.setAdapter(channelAdapter);

        ReorderCallback callback = new ReorderCallback(channelAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        if (editTouchHelper != null) {
            editTouchHelper.attachToRecyclerView(null);
        }
        editTouchHelper = helper;
        helper.attachToRecyclerView(recyclerChannels);
        // Long-press or handle selection in the channel adapter starts a drag through this helper.
        channelAdapter.setSelectionListener(helper::startDrag);
    }

    /**
     * In the first pass each saved order entry picks the first tag with the same id, and entries
     * with no matching tag are skipped. In the second pass, tags not yet placed are appended in
     * their source order. Example: source ids [1, 2, 3] and order [3, 9, 1] give [3, 1], then 2,
     * so the result is [3, 1, 2].
     */
    public final List<Tag> mergeTagOrder(List<Tag> sourceTags, List<SideMenuDto> sideMenuOrder) {
        ArrayList<Tag> orderedTags = new ArrayList<>();

        for (SideMenuDto orderDto : sideMenuOrder) {
            for (Tag tag : sourceTags) {
                if (tag.getId() == orderDto.getId()) {
                    orderedTags.add(tag);
                    break;
                }
            }
        }

        for (Tag tag : sourceTags) {
            boolean alreadyExists = false;
            for (Tag orderedTag : orderedTags) {
                if (tag.getId() == orderedTag.getId()) {
                    alreadyExists = true;
                    break;
                }
            }

            if (!alreadyExists) {
                orderedTags.add(tag);
            }
        }

        return orderedTags;
    }

    /**
     * The dialog's OK and its text field are disabled before the name is applied; the dialog is
     * dismissed at the end.
     */
    public final void applyRename(View view, UcInputLayout editText, Dialog dialog, boolean copyingExisting) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));
        hideKeyboard(editText);
        view.setEnabled(false);
        editText.setEnabled(false);

        // The tag's name is changed before the panel opens, so the later save sends the new name.
        editingTag.setName(editText.getText());
        // The copy flag is passed through to the adapter, and the channel list it returns is what
        // the edit panel shows.
        showEditCategory(adapter.getChannelsForMenu(copyingExisting));
        dialog.dismiss();
    }

    /**
     * A null view or a missing input service does nothing. Focus is requested at once, and the
     * keyboard request is posted to the view's queue 100 ms later.
     */
    public final void focusAndShowKeyboard(final View v) {
        if (v == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) UcApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            v.postDelayed(() -> showKeyboard(v, imm), 100);
        }
    }

    /**
     * A null tag is ignored; otherwise the selection is stored for TV or radio according to isTv.
     */
    public final void updateTagSelection(Tag targetTag, boolean isTv) {
        if (targetTag != null) {
            if (isTv) {
                BannerTracker.addTvSelection(targetTag);
            } else {
                BannerTracker.addRadioSelection(targetTag);
            }
        }
    }

    /**
     * True means TV. The stored selection id is resolved against the current list and stored again
     * through updateTagSelection.
     */
    public final void updateTagsForMode(boolean settingsTags) {
        List<Tag> targetTags = settingsTags ? tvTags : radioTags;
        long savedTagId = settingsTags ? BannerTracker.getTvSelection() : BannerTracker.getRadioSelection();
        Tag tag = BannerTracker.resolveTag(targetTags, savedTagId);
        updateTagSelection(tag, settingsTags);
    }

    /**
     * Any negative translation, including a menu partway through an animation, counts as hidden,
     * so the toggle opens it.
     */
    public void toggleSideMenu() {
        if (sideMenuLayout.getTranslationX() < 0) {
            showSideMenu();
        } else {
            hideSideMenu();
        }
    }

    /**
     * A linear scan by id; a null or empty list gives false.
     */
    public final boolean containsChannel(long channelId, ArrayList<Channel> channelsList) {
        if (CollectionUtils.isEmpty(channelsList)) {
            return false;
        }

        for (Channel channel : channelsList) {
            if (channel.getId() == channelId) {
                return true;
            }
        }
        return false;
    }

    public final void showEmptyFavoritesMessage() {
        if (ActivityUtils.isAlive(activity)) {
            DialogHelper.showInformationDialog(activity, StringResources.getString("favorite_lists_empty_description"));
        }
    }

    /**
     * The panel's close button discards the edit. The OK icon and the OK text both save.
     */
    public final void onEditCategoryClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_close) {
            hideEditCategory();
            return;
        }

        if (viewId == R.id.btn_ok || viewId == R.id.textview_ok) {
            saveFavorite();
        }
    }

    public final void showMaxFavoritesMessage() {
        if (ActivityUtils.isAlive(activity)) {
            DialogHelper.showInformationDialog(activity, StringResources.getString("favorite_lists_max_number_description"));
        }
    }

    /**
     * Swaps the plus and edit controls for OK and puts the adapter into its edit state;
     * refreshButtons reverses all of it.
     */
    public final void enterEditMode() {
        editMode = true;
        editIcon.setVisibility(View.INVISIBLE);
        editText.setVisibility(View.INVISIBLE);
        plusButton.setVisibility(View.INVISIBLE);
        plusText.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.VISIBLE);
        okText.setVisibility(View.VISIBLE);
        adapter.enterEditMode();
    }

    /**
     * The flag is true when copying a list and false for a new one. The dialog is prefilled with
     * editingTag's name, and its card background uses alpha 229 of 255, about 90% opaque.
     */
    public final void showRenameDialog(boolean copyOrRename) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        SideMenuDialogBinding binding = SideMenuDialogBinding.inflate(LayoutInflater.from(dialog.getContext()), null, false);
        binding.setTablet(isTablet);
        ThemeHelper th = ThemeHelper.INSTANCE;
        binding.setTheme(th);

        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            ColorDrawable cd = new ColorDrawable(th.getColor(R.string.backgroundCard));
            cd.setAlpha(229);
            window.setBackgroundDrawable(cd);
        }
        UCFontIconTextView close_icon = dialog.findViewById(R.id.close);
        UCFontIconTextView ok_icon = dialog.findViewById(R.id.ivOK);
        UcInputLayout name_edit = dialog.findViewById(R.id.nameInput);
        name_edit.setText(editingTag.getName());
        dialog.setOnShowListener(dialog1 -> onRenameDialogShown(name_edit, dialog1));
        close_icon.setOnClickListener(v -> onRenameConfirmed(name_edit, dialog, v));
        name_edit.setOnEditorDoneListener(v -> onRenameEditorDone(name_edit, dialog, copyOrRename, v));
        ok_icon.setOnClickListener(v -> onRenameOkClicked(name_edit, dialog, copyOrRename, v));

        dialog.show();
    }


    /**
     * Leaves edit mode: OK is hidden, plus and edit are shown unless the profile is in passive
     * mode, and the adapter finishes editing.
     */
    public void refreshButtons() {
        plusButton.setVisibility(ProfileStorage.isPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        plusText.setVisibility(ProfileStorage.isPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        okButton.setVisibility(View.INVISIBLE);
        okText.setVisibility(View.INVISIBLE);
        editIcon.setVisibility(ProfileStorage.isPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        editText.setVisibility(ProfileStorage.isPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        adapter.finishEditing();
        editMode = false;
    }


    /**
     * Paired with hideProgress, which the save and create callbacks call on both success and
     * error, directly or through saveOrder.
     */
    public final void showSavingState() {
        adapter.setBusy(true);
        plusButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only the two edit states persist an order; any other state does nothing here.
     */
    public final void saveCurrentOrder() {
        switch (adapter.getMenuStateValue()) {
            case RADIO_EDIT:
                saveOrder(false);
                break;
            case TV_EDIT:
                saveOrder(true);
                break;
        }
    }

    /**
     * Returns the first channel with the id, or null for a null or empty list or when there is no
     * match.
     */
    public final Channel findChannelById(long id, List<Channel> channels) {
        if (CollectionUtils.isEmpty(channels)) {
            return null;
        }

        for (Channel channel : channels) {
            if (channel.getId() == id) {
                return channel;
            }
        }

        return null;
    }

    public final void showToast(String failMessage) {
        Toast.makeText(activity, failMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The key and the JSON follow the mode flag. On success, progress clears and the menu leaves
     * edit mode. On error, only the progress clears and a toast appears, so the edit state
     * remains.
     */
    public final void saveOrder(boolean saveTvModeOrder) {
        Preference.PreferenceKey key = saveTvModeOrder ? Preference.PreferenceKey.CHF_TV_ORDER
                : Preference.PreferenceKey.CHF_RADIO_ORDER;
        JSONArray preferenceValue = buildOrderJson(saveTvModeOrder);
        getFavoriteService().updatePreferenceValues(key, preferenceValue, new ResultCallback2<Integer>() {
            @Override
            public void onSuccess(Integer statusCode) {
                hideProgress();
                refreshButtons();
            }

            @Override
            public void onError(ApiError error) {
                hideProgress();
                showToast("Error saving state");
            }
        });
    }

    /**
     * Copies the id and name of each selected row into a new Channel, keeping the list order,
     * which is the dragged order from the panel.
     */
    public final ArrayList<Channel> getSelectedChannels(List<SideMenuChannel> allChannels) {
        ArrayList<Channel> selectedChannels = new ArrayList<>();

        for (SideMenuChannel tmpChannel : allChannels) {
            if (tmpChannel.isSelected()) {
                Channel channel = new Channel();
                channel.setId(tmpChannel.getChannelId());
                channel.setName(tmpChannel.getChannelName());
                selectedChannels.add(channel);
            }
        }
        return selectedChannels;
    }

    public final HouseholdRepository getFavoriteService() {
        return UcApplication.getInstance().getEventBus().getHouseholdRepository();
    }

    /**
     * Worked example in TV mode: a primary tag with id 4 and a custom tag with id 12 give
     * [{"type":"CATEGORY","id":4},{"type":"CUSTOM_TV","id":12}]. A tag that fails to serialize is
     * logged and left out.
     */
    public final JSONArray buildOrderJson(boolean saveTvModeOrder) {
        SideMenuAdapter currentAdapter = adapter;
        List<Tag> currentTags = saveTvModeOrder ? currentAdapter.getTvTagsList()
                : currentAdapter.getRadioTagsList();
        String type = saveTvModeOrder ? "CUSTOM_TV" : "CUSTOM_RADIO";
        JSONArray preferenceValue = new JSONArray();

        for (Tag tag : currentTags) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", tag.isPrimary() ? "CATEGORY" : type);
                jsonObject.put("id", tag.getId());
                preferenceValue.put(jsonObject);
            } catch (Exception ex) {
                Logger4.error(TAG, "error creating category json " + ex.getMessage());
            }
        }

        return preferenceValue;
    }

    /**
     * Each TV channel takes the next counter value as its unique id, and the counter lives in an
     * array so the increase carries over to the next call. For example, counter 10 and three
     * channels give ids 10, 11 and 12 and leave 13. Channels in the favorite come back selected;
     * the others are added to the tag unselected.
     */
    public final List<SideMenuChannel> buildSideMenuChannels(Tag currentTag, int[] channelCounter, FavoriteItem favoriteDto) {
        List<SideMenuChannel> menuChannels = new ArrayList<>();

        for (Channel channel : UcApplication.getInstance().getTvChannels()) {
            SideMenuChannel menuChannel = new SideMenuChannel(channel.getId(), channel.getShortName(), channelCounter[0]++);
            if (containsChannel(channel.getId(), favoriteDto.getChannels())) {
                menuChannel.setSelected(true);
                menuChannels.add(menuChannel);
            } else {
                currentTag.getChannelsList().add(menuChannel);
            }
        }

        return menuChannels;
    }

    /**
     * Only the TV and radio order keys are used, and other preferences are ignored. On error the
     * callback gets no lists at all.
     */
    public final void loadOrderPreferences(OrderLoadCallback callback) {
        final ArrayList<SideMenuDto> tvFavorites = new ArrayList<>();
        final ArrayList<SideMenuDto> radioFavorites = new ArrayList<>();

        getFavoriteService().getPreferences(new ResultCallback2<ArrayList<Preference>>() {
            @Override
            public void onSuccess(ArrayList<Preference> preferences) {
                for (Preference preference : preferences) {
                    if (preference.getPreferenceKey().equals(Preference.PreferenceKey.CHF_TV_ORDER)) {
                        tvFavorites.addAll(parseSideMenuDtos(preference));
                    } else if (preference.getPreferenceKey().equals(Preference.PreferenceKey.CHF_RADIO_ORDER)) {
                        radioFavorites.addAll(parseSideMenuDtos(preference));
                    }
                }
                callback.onLoaded(tvFavorites, radioFavorites);
            }

            @Override
            public void onError(@SuppressWarnings("unused") ApiError error) {
                callback.onError();
            }
        });
    }

    public void hideSideMenu() {
        // The update listener lets updateShadowVisibility hide the tablet shadow once the slide
        // reaches the fully closed position.
        sideMenuLayout.animate().translationX(-sideMenuLayout.getWidth()).setDuration(300).setUpdateListener(this::updateShadowVisibility);
        if (isTablet) {
            sideShadow.animate().alpha(0.0f).setDuration(300);
        }
    }

    public final void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) UcApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Undoes showSavingState: the adapter is no longer busy, plus works again and the spinner
     * hides.
     */
    public final void hideProgress() {
        adapter.setBusy(false);
        plusButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The panel's buttons go to onEditCategoryClick rather than onClick, so the two sets of ids
     * are handled apart.
     */
    public final void bindEditCategoryViews() {

        editCategoryLayout = activity.findViewById(R.id.sideMenu_editCategory);
        View btnClose = editCategoryLayout.findViewById(R.id.btn_close);
        View btnOk = editCategoryLayout.findViewById(R.id.btn_ok);
        View txtOk = editCategoryLayout.findViewById(R.id.textview_ok);

        btnClose.setOnClickListener(this::onEditCategoryClick);
        btnOk.setOnClickListener(this::onEditCategoryClick);
        txtOk.setOnClickListener(this::onEditCategoryClick);
    }

    /**
     * method is executed, if tag in side menu is clicked, selected, changed
     *
     * @param tag tag in side menu
     * @param tvTagIsSelected is tv tag selected
     */
    @Override
    public void onTagSelected(Tag tag, boolean tvTagIsSelected) {
        // The menu stays open while the adapter has a delete pending.
        if (!adapter.isPendingDelete()) {
            closeSideMenu();
        }
        listener.onTagChecked(tag, tvTagIsSelected);
        updateTagSelection(tag, tvTagIsSelected);
        Analytics.trackEvent(TrackingEvent.CHANNEL_CATEGORY_CHANGED);
    }

    // retrieve categories from api or use cached categories
    public final void loadTagsIfNeeded() {
        if (radioTags == null) {
            radioTags = UcApplication.getInstance().loadRadioTags();
        }
        if (tvTags == null) {
            tvTags = UcApplication.getInstance().loadTvTags();
        }
        fetchFavorites(UcApplication.getInstance().getPageIndex(), UcApplication.getInstance().getSortOrder());
    }

    // starts dragging the given row of the side menu list
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Runs on the UI thread after createAdapters. It attaches the adapter and the drag helper
     * before refreshButtons, which calls into the adapter.
     */
    public final void onAdaptersReady() {
        sideRecycler.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        sideRecycler.setLayoutManager(layoutManager);

        ReorderCallback menuCallback = new ReorderCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(menuCallback);
        itemTouchHelper.attachToRecyclerView(sideRecycler);
        refreshButtons();
        if (tvMode) {
            showRadioMode();
            listener.onTagUnchecked(BannerTracker.resolveTag(this.radioTags, BannerTracker.getRadioDefault()), false);
        } else {
            showTvMode();
            listener.onTagUnchecked(BannerTracker.resolveTag(this.tvTags, BannerTracker.getTvDefault()), true);
        }
    }


    /**
     * A navigation type that is absent everywhere hides its whole button group; otherwise the
     * button takes its title from the navigation item.
     */
    public final void updateTopButtonTitles() {
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.TV)) {
            activity.findViewById(R.id.clTvGroup).setVisibility(View.GONE);
        } else {
            String title = NavigationChecker.findItemByType(NavigationType.TV).getNavigationItemTitle();
            tvButton.setButtonTitle(title);
        }
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) {
            activity.findViewById(R.id.clRadioGroup).setVisibility(View.GONE);
        } else {
            String title = NavigationChecker.findItemByType(NavigationType.RADIO).getNavigationItemTitle();
            radioButton.setButtonTitle(title);
        }
    }

    /**
     * Method will be called when customized tag
     * is swiped removed from menu
     *
     * @param tag tag that needs to be deleted
     * @param callback call processes the callback result
     */
    @Override
    public void onRemoveCategory(Tag tag, DeleteCallback callback) {
        // A null tag returns at once without calling either callback method.
        if (tag == null) return;
        Logger4.debug(TAG, "removeCategory: " + tag.getId());
        getFavoriteService().deleteFavoriteItem(tag.getId(), new ResultCallback2<Integer>() {
            @Override
            public void onSuccess(Integer statusCode) {
                // fetchFavorites adds each list to the app's cached tags: the deleted one leaves them too.
                UcApplication.getInstance().loadTvTags().removeIf(cached -> !cached.isPrimary() && cached.getId() == tag.getId());
                UcApplication.getInstance().loadRadioTags().removeIf(cached -> !cached.isPrimary() && cached.getId() == tag.getId());
                callback.onSuccess();
            }

            @Override
            public void onError(ApiError error) {
                // On failure the user sees a network error toast and the callback reports failure,
                // so the cached lists stay unchanged.
                showToast(UcApplication.getInstance().getString(R.string.network_error_try_again));
                callback.onFailure();
            }
        });
    }

    /**
     * Method will be called when a customized tag is clicked
     * and it's edit icon is clicked
     */
    @Override
    public void onEditCategory(Tag tag) {
        plusButton.setVisibility(View.INVISIBLE);
        plusText.setVisibility(View.INVISIBLE);
        editingTag = tag;
        // Editing an existing list skips the rename dialog and opens the panel on the tag's own
        // channel list.
        showEditCategory(tag.getChannelsList());
    }

    public boolean isEditCategoryVisible() {
        return editCategoryLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCopyCategory(Tag tag) {
        // The copy gets the name followed by " Copy" and no id is set on it here, so
        // saveFavorite's id check decides whether it is created or updated.
        editingTag = new Tag(String.format("%s %s", tag.getName(), "Copy"));
        showRenameDialog(true);
    }

    public boolean isEditing(){
        return editMode;
    }

    /**
     * Only a translation of zero or more counts as visible, so a menu still sliding in reads as
     * hidden.
     */
    public boolean isSideMenuVisible() {
        return sideMenuLayout.getTranslationX() >= 0;
    }

    /**
     * A parse failure is logged and gives an empty list, so one bad preference does not block
     * loading.
     */
    public final List<SideMenuDto> parseSideMenuDtos(Preference preference) {
        ArrayList<SideMenuDto> sideMenuDtos = new ArrayList<>();
        Type type = new TypeToken<List<SideMenuDto>>() {
        }.getType();
        try {
            sideMenuDtos = ParseUtil.parseList(preference.getPreferenceValue(), type);
        } catch (JsonParseException e) {
            Logger4.logException(e);
        }
        return sideMenuDtos;
    }

    /**
     * Retrieves all the favorites the current user has
     *
     * @param tvCounter counter to provide uniqueIds for tvChannels
     * @param radioCounter counter to provide uniqueIds for radioChannels
     */
    public final void fetchFavorites(int tvCounter, int radioCounter) {
        // One-element arrays let the helper methods advance the counters in place across all
        // favorites.
        final int[] tvChannelCounter = new int[]{tvCounter};
        final int[] radioChannelCounter = new int[]{radioCounter};
        getFavoriteService().getFavoriteItems(new ResultCallback2<List<FavoriteItem>>() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItems) {
                for (FavoriteItem favoriteDto : favoriteItems) {
                    // Invalid favorites are skipped and never become tags.
                    if (!favoriteDto.isValid()) {
                        continue;
                    }
                    Tag tag = new Tag(favoriteDto.getName());
                    tag.setId(favoriteDto.getId());
                    tag.setCategoryChannelsFromChannelsList(favoriteDto.getChannels());
                    tag.setPrimary(false); //because favorite is not primary category

                    // Any type other than CUSTOM_TV is treated as radio.
                    if ("CUSTOM_TV".equals(favoriteDto.getType())) {
                        //TV CHANNELS
                        List<SideMenuChannel> unselectedChannels = buildSideMenuChannels(tag, tvChannelCounter, favoriteDto);
                        if (!unselectedChannels.isEmpty()) {
                            sortChannels(unselectedChannels, favoriteDto.getChannels());
                            tag.getChannelsList().addAll(unselectedChannels);
                        }
                        tvTags.add(tag); //add to the existing list
                    } else {
                        fillFavoriteChannels(tag, radioChannelCounter, favoriteDto);
                        radioTags.add(tag);
                    }
                }

                // Runs after every favorite is added. The adapters are built in all three
                // outcomes, so a failed call still leaves a menu of the tags loaded so far.
                loadOrderPreferences(new OrderLoadCallback() {
                    @Override
                    public void onLoaded(ArrayList<SideMenuDto> tvFavorites, ArrayList<SideMenuDto> radioFavorites) {
                        //order radio tags by the saved order, the rest at the end
                        radioTags = mergeTagOrder(radioTags, radioFavorites);

                        //order tv tags by the saved order, the rest at the end
                        tvTags = mergeTagOrder(tvTags, tvFavorites);

                        createAdapters();
                    }

                    @Override
                    public void onError() {
                        createAdapters();
                    }
                });

            }

            @Override
            public void onError(@SuppressWarnings("unused") ApiError error) {
                createAdapters();
            }
        });
    }

    /**
     * May run on a callback thread: selections for both modes are refreshed and the adapter is
     * built here, while view work is posted to the UI thread.
     */
    public final void createAdapters() {
        updateTagsForMode(false);
        updateTagsForMode(true);
        adapter = new SideMenuAdapter(tvTags, radioTags, activity, this, this);
        activity.runOnUiThread(this::onAdaptersReady);
    }

    /**
     * Clearing both lists makes loadTagsIfNeeded reload them from the app before fetching
     * favorites again.
     */
    public final void resetTags() {
        radioTags = null;
        tvTags = null;

        loadTagsIfNeeded();
    }

    /**
     * On success the panel closes and saveCurrentOrder stores the order; on error the progress
     * clears and an error dialog appears.
     */
    public final void updateFavorite(final FavoriteItem currentFavorite) {
        FavoriteItemDto favoriteItemDto = currentFavorite.toFavoriteItemDto();

        Logger4.debug(TAG, "updateFavorite: " + favoriteItemDto);
        getFavoriteService().updateFavoriteItem(favoriteItemDto, new ResultCallback2<Integer>() {
            @Override
            public void onSuccess(Integer statusCode) {
                hideEditCategory();
                saveCurrentOrder();
            }

            @Override
            public void onError(ApiError error) {
                hideProgress();
                DialogHelper.showErrorDialog(activity, StringResources.getString("message_server_error_description"), null);
            }
        });
    }

    /**
     * Safe to call before the adapters exist, since a null adapter is skipped.
     */
    public void releaseAdapters() {
        SideMenuAdapter currentAdapter = adapter;
        if (currentAdapter != null) {
            currentAdapter.resetSelectedTagId();
            currentAdapter.clear();
        }
    }

    /**
     * Selected channels come first, in the favorite's order, named from the radio catalog when
     * found and otherwise from the favorite. The remaining catalog channels follow unselected. The
     * counter also advances for skipped channels. Example: counter 0, favorite [B], catalog [A, B,
     * C] gives B=0, A=1, B=2 skipped, C=3, so the list is [B, A, C] and the counter ends at 4.
     */
    public final void fillFavoriteChannels(Tag tag, int[] radioChannelCounter, FavoriteItem favorite) {
        ArrayList<Channel> selectedChannelIds = (favorite.getChannels() == null) ? new ArrayList<>() :favorite.getChannels();

        for (Channel selectedChannel : selectedChannelIds) {
            Channel allChannelsChannel = findChannelById(selectedChannel.getId(), UcApplication.getInstance().getRadioChannels());
            String name = (allChannelsChannel == null) ? selectedChannel.getShortName() : allChannelsChannel.getShortName();
            SideMenuChannel sideMenuChannel = new SideMenuChannel(selectedChannel.getId(), name, radioChannelCounter[0]++);
            sideMenuChannel.setSelected(true);
            tag.getChannelsList().add(sideMenuChannel);
        }

        List<Channel> radioChannels = UcApplication.getInstance().getRadioChannels();
        for (Channel currentChannel : radioChannels) {
            SideMenuChannel sideMenuChannel = new SideMenuChannel(currentChannel.getId(), currentChannel.getShortName(), radioChannelCounter[0]++);
            if (!containsChannel(currentChannel.getId(), selectedChannelIds)) {
                tag.getChannelsList().add(sideMenuChannel);
            }
        }
    }

    /**
     * An empty selection shows a message and sends nothing. A positive id updates the existing
     * list; anything else creates a new one.
     */
    public final void saveFavorite() {
        List<SideMenuChannel> allChannels = channelAdapter.getChannels();
        ArrayList<Channel> selectedChannels = getSelectedChannels(allChannels);

        if (selectedChannels.isEmpty()) {
            showEmptyFavoritesMessage();
            return;
        }

        showSavingState();
        FavoriteItem currentFavorite = buildFavoriteItem(editingTag, selectedChannels);

        if (currentFavorite.getId() > 0) {
            updateFavorite(currentFavorite);
        } else { // new category
            createFavorite(currentFavorite, allChannels);
        }
    }

    // onClick from custom controls
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                closeSideMenu();
                break;

            case R.id.btnPlus:
            case R.id.tvPlus:
                onAddFavoriteClicked();
                break;

            case R.id.btnOk:
            case R.id.tvOk:
                saveCurrentOrder();
                break;

            case R.id.ivEdit:
            case R.id.tvEdit:
                onEditNameClicked();
                break;

            // Tapping the shadow closes the menu only when the edit panel is not open, so an open
            // panel is never left behind a closed menu.
            case R.id.sideShadow:
                if (!isEditCategoryVisible())
                closeSideMenu();
                break;

            case R.id.radioClickArea:
                onRadioClicked();
                break;

            // Switching to TV also posts a stop event when the radio player service is running.
            case R.id.tvClickArea:
                onTvClicked();

                if(ServiceUtils.isServiceRunning(RadioPlayerService.class)) {
                    EventBus.getDefault().post(RadioEvent.STOP);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread only while registered. It changes the plus and edit controls
     * but leaves the OK controls as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode eventBusEnterPassiveMode) {
        plusButton.setVisibility(eventBusEnterPassiveMode.isInPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        plusText.setVisibility(eventBusEnterPassiveMode.isInPassiveMode() ? View.INVISIBLE : View.VISIBLE);

        editIcon.setVisibility(eventBusEnterPassiveMode.isInPassiveMode() ? View.INVISIBLE : View.VISIBLE);
        editText.setVisibility(eventBusEnterPassiveMode.isInPassiveMode() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The visible selector picks the current mode, and only non-primary tags, which are the user's
     * own lists, are counted.
     */
    public final int countCustomTags() {
        int count = 0;
        List<Tag> list = tvSelector.getVisibility() == View.VISIBLE ? tvTags : radioTags;
        for (Tag tag : list) {
            if (!tag.isPrimary()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Before the adapter exists this only logs and the menu is not hidden. While the adapter is
     * busy saving, the buttons keep their saving state.
     */
    public void closeSideMenu() {
        if (adapter != null) {
            hideSideMenu();
            if (!adapter.isBusy()) {
                refreshButtons();
            }
        } else  {
            Logger4.error("UC_GUDE", " Crashlytics #3350 catch: ");
        }
    }

    public final void onEditNameClicked() {

        Analytics.trackEvent(TrackingEvent.CATEGORIES_EDIT_NAV_ITEM);
        enterEditMode();
    }

    /**
     * Allows at most 5 custom lists per mode: with 4 the dialog opens, and with 5 the limit
     * message appears.
     */
    public final void onAddFavoriteClicked() {
        if (countCustomTags() < 5) {
            editingTag = new Tag("");
            showRenameDialog(false);
        } else {
            showMaxFavoritesMessage();
        }
    }

    public final void onRadioClicked() {
        Analytics.INSTANCE.trackScreen("radio");
        showRadioMode();
        listener.onSelectionDone();
        // Re-entering edit mode after the switch keeps OK shown and puts the adapter's new mode
        // into editing.
        if (editMode) {
            enterEditMode();
        }
        if (ProfileStorage.isPassiveMode() && editIcon.getVisibility() != View.VISIBLE) {
            showRadioMode();
            listener.onSelectionDone();
            if (editMode) {
                enterEditMode();
            }
        }
    }

    /**
     * Must be balanced by unregisterEventBus; onPassiveMode is delivered only in between.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void onTvClicked() {
        Analytics.INSTANCE.trackScreen("tv");
        showTvMode();
        // Edit mode is restored after the switch, as in onRadioClicked.
        listener.onSelectionCleared();

        if (editMode) {
            enterEditMode();
        }

        if (ProfileStorage.isPassiveMode() && editIcon.getVisibility() != View.VISIBLE) {
            showTvMode();
            listener.onSelectionCleared();

            if (editMode) {
                enterEditMode();
            }
        }
    }

    /**
     * Result of loading the saved TV and radio list orders.
     */
    public interface OrderLoadCallback {
        /**
         * Each list holds the entries parsed from its order preference, and it is empty when that
         * preference is missing or fails to parse.
         */
        void onLoaded(ArrayList<SideMenuDto> tvFavorites, ArrayList<SideMenuDto> radioFavorites);

        void onError();
    }
}
