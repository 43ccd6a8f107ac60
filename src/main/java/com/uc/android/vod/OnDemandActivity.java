/*
 * Runs the older on-demand video screen. It swaps a landing fragment, a catalogue (collection)
 * fragment and a title details fragment through shared containers, and in landscape it shows a
 * left collection pane beside a details pane. Catalogue, category and genre filters live in one
 * FilterState; popups and fragment callbacks feed it through selectFilter/applyFilter or
 * applyPopupFilter, and pin-protected catalogues first show a PIN dialog. Each back stack change
 * calls updateToolbarForFragment, which picks a VodToolbarState and restyles the header to match.
 * onCreate must register with EventBus, check the app-level lists, build FilterState and views,
 * and only then apply the selection carried by the intent extras.
 */
package com.uc.android.vod;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.api.Category;
import com.uc.android.model.api.Genre;
import com.uc.android.model.api.Item;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.model.vod.Catalogue;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.model.vod.VodParam;
import com.uc.android.model.vod.VodPopupWindowType;
import com.uc.android.model.vod.VodToolbarState;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.vod2.VodActivity;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.CatalogueFragment;
import unnamed.CatalogueHost;
import unnamed.DataBindingBase;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.DialogType;
import unnamed.FilterPopup;
import unnamed.FilterState;
import unnamed.FilterType;
import unnamed.FragmentHelper;
import unnamed.GuideViewModel;
import unnamed.ImageLoader;
import unnamed.IntentFactory;
import unnamed.ActivityHelper;
import unnamed.StringResources;
import unnamed.Logger4;
import unnamed.NavigationChecker;
import unnamed.NavigationProvider;
import unnamed.OnDemandLandingFragment;
import unnamed.OnDialogConfirmListener;
import unnamed.PageType;
import unnamed.PlaybackHost;
import unnamed.ProfileStorage;
import unnamed.ResumeGate;
import unnamed.SettingsFlags;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeHelper;
import unnamed.ToolbarController;
import unnamed.TrackingEvent;
import unnamed.UcApplication;
import kotlin.Unit;
import unnamed.VodPlayController;
import unnamed.VodTitleDetailsFragment;
import unnamed.ViewStylerKt;
import unnamed.ViewVisibilityHelper;

public class OnDemandActivity extends BaseNavigationActivity
        implements CatalogueFragment.CatalogueListener,
        VodTitleDetailsFragment.DetailsListener,
        OnDemandLandingFragment.OnDemandCallbacks,
        PlaybackHost,
        CatalogueHost,
        NavigationProvider {
    public View backArrow;
    public ImageView headerLogo;
    public View backText;
    public View cataloguesToolbarView;
    public View categoriesToolbarView;
    public View genresToolbarView;
    public View progressBar;
    public UCFontIconTextView searchIcon;
    public ConstraintLayout passiveModeLayout;
    public ImageView transparentBackground;
    public BottomMenuNavigation bottomMenu;
    /**
     * Fallback title list for getTitles when no CatalogueFragment sits in the main container. It
     * comes from the "customCatalogueList" extra, so it can be null, and it is replaced by
     * onVodSelected or emptied by resetCustomItems.
     */
    public ArrayList<Item> customCatalogueItems;
    public Group fragmentsGroup;
    /**
     * Read once when the activity is constructed. setProfilePictureVisible ANDs it with its
     * argument, so when the feature is off the picture stays hidden whatever callers request.
     */
    public final boolean profilesEnabled = SettingsFlags.INSTANCE.isFeatureEnabled("profiles");
    /**
     * Stays null until onCreate passes restartIfDataMissing, which is why onDestroy checks it.
     */
    public FilterState filterState;
    /**
     * Created in initViews; every filter and toolbar method assumes initViews has already run.
     */
    public ToolbarController toolbarController;

    /**
     * No asset and no catalogue (both 0), so applyInitialSelection shows the landing fragment.
     */
    public static Intent createIntent(Context context) {
        return buildIntent(context, 0, null, null, 0, new ArrayList<>());
    }

    public static Intent createIntentForAsset(Context context, long assetId, @Nullable String menuItem) {
        return buildIntent(context, assetId, null, menuItem, 0, new ArrayList<>());
    }

    /**
     * The caller's list is copied into an ArrayList because putParcelableArrayListExtra only
     * accepts that type.
     */
    public static Intent createIntentWithList(
            Context context,
            long assetId,
            @Nullable String menuItem,
            List<Item> vodItems
    ) {
        return buildIntent(context, assetId, null, menuItem, 0, new ArrayList<>(vodItems));
    }

    public static Intent createIntentForAssetId(Context context, VodParam.AssetId assetId) {
        return buildIntent(context, assetId.getValue(), null, null, 0, new ArrayList<>());
    }

    public static Intent createIntentForCatalogueId(Context context, VodParam.CatalogueId catalogueId) {
        return buildIntent(context, 0, null, null, catalogueId.getValue(), new ArrayList<>());
    }

    public static Intent createIntentForPage(Context context, VodParam.PageId pageId) {
        return buildIntent(context, 0, pageId, null, 0, new ArrayList<>());
    }

    /**
     * Uses 0 as "none" for assetId and catalogueId, which is also the default onCreate reads back.
     * Returns null when VOD is absent from every navigation, so callers must handle a null intent.
     * When VodActivity's flag is on, the intent targets that activity instead; on that path
     * catalogueId and items are not passed on.
     */
    public static @Nullable
    Intent buildIntent(
            Context context,
            long assetId,
            @Nullable VodParam.PageId pageId,
            @Nullable String menuItem,
            long catalogueId,
            ArrayList<Item> items
    ) {
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.VOD)) {
            return null;
        }

        if (VodActivity.checkFeatureFlag()) {
            // An explicit page wins; otherwise the navigation's configured VOD page is used.
            VodParam.PageId startPage = pageId != null ? pageId : NavigationChecker.getVodPageId();
            return VodActivity.createIntent(context, assetId, startPage.getValue(), menuItem);
        }

        Intent intent = new Intent(context, OnDemandActivity.class);

        // These keys must match the getLongExtra, getStringExtra and getParcelableArrayListExtra
        // calls in onCreate.
        intent.putExtra("vodCatalogueId", catalogueId);
        intent.putExtra("vodAssetId", assetId);
        intent.putExtra("menuItem", menuItem);
        intent.putParcelableArrayListExtra("customCatalogueList", items);
        return intent;
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    private void onBackTextClick(View view) {
        onBackPressed();
    }

    /**
     * In landscape the transparent overlay is also shown; tapping it later closes search through
     * onTransparentBackgroundClick.
     */
    private void onSearchClick(View view) {
        openSearch(true, transparentBackground);

        if(isLandscape()) {
            showTransparentBackground();
        }
    }

    /**
     * FilterPopup callback. The popup id updates FilterState first, so the index and name passed
     * to selectFilter describe the new choice. selectFilter may stop at a PIN dialog, but the
     * toolbar is refreshed either way. Returns null where the callback's Kotlin type expects Unit.
     */
    private Unit onCatalogueSelected(Integer id) {
        filterState.chooseCatalogue(id);
        selectFilter(FilterType.CATALOGUES, filterState.getCatalogueIndex(), filterState.getCatalogueName());
        toolbarController.refresh();
        return null;
    }

    private void onCataloguesToolbarClick(View view) {
        Analytics.instance.trackClick(FilterType.CATALOGUES.getTrackingName());
        OnDemandActivity activity = this;
        // The popup is anchored to the root view and gets the current options and selected id from
        // FilterState.
        new FilterPopup(findViewById(android.R.id.content).getRootView(), this, filterState.getCatalogueOptions(), filterState.getCatalogueSelectedId(), activity::onCatalogueSelected).show();
    }

    /**
     * Same flow as onCatalogueSelected for categories; only catalogues can lead to a PIN request.
     */
    private Unit onCategoryChosen(Integer id) {
        filterState.chooseCategory(id);
        selectFilter(FilterType.CATEGORIES, filterState.getCategoryIndex(), filterState.getCategoryName());
        toolbarController.refresh();
        return null;
    }

    private void onCategoriesToolbarClick(View view) {
        Analytics.instance.trackClick(FilterType.CATEGORIES.getTrackingName());
        OnDemandActivity activity = this;
        new FilterPopup(findViewById(android.R.id.content).getRootView(), this, filterState.getCategoryOptions(), filterState.getCategorySelectedId(), activity::onCategoryChosen).show();
    }

    private Unit onGenreSelected(Integer id) {
        filterState.chooseGenre(id);
        selectFilter(FilterType.GENRES, filterState.getGenreIndex(), filterState.getGenreName());
        toolbarController.refresh();
        return null;
    }

    private void onGenresToolbarClick(View view) {
        Analytics.instance.trackClick(FilterType.GENRES.getTrackingName());
        OnDemandActivity activity = this;
        new FilterPopup(findViewById(android.R.id.content).getRootView(), this, filterState.getGenreOptions(), filterState.getGenreSelectedId(), activity::onGenreSelected).show();
    }

    /**
     * Undoes what onSearchClick set up: closes search, hides the overlay and drops the soft
     * keyboard.
     */
    private void onTransparentBackgroundClick(View view) {
        onSearchClose();
        hideTransparentBackground();
        hideKeyboard(view);
    }

    /**
     * Tapping the logo records a landing screen view and scrolls the landing list back to the top.
     */
    private void onLogoClick(View view) {
        Analytics.instance.trackScreen(PageType.ON_DEMAND);
        scrollLandingToTop();
    }

    /**
     * Static entry point used from anonymous dialog listeners, which pass OnDemandActivity.this.
     */
    public static void applyFilterFromDialog(OnDemandActivity activity, FilterType type, int selection, String filterName) {
        activity.applyFilter(type, selection, filterName);
    }

    public static void showTitlesFromDialog(OnDemandActivity activity, boolean afterFragmentInit, long preselectVodId) {
        activity.showCollectionFragment(afterFragmentInit, preselectVodId);
    }

    public final void bindCataloguesToolbar() {
        OnDemandActivity activity = this;
        cataloguesToolbarView.setOnClickListener(view -> activity.onCataloguesToolbarClick(view));
    }

    public final void bindCategoriesToolbar() {
        OnDemandActivity activity = this;
        categoriesToolbarView.setOnClickListener(view -> activity.onCategoriesToolbarClick(view));
    }

    public final void bindGenresToolbar() {
        OnDemandActivity activity = this;
        genresToolbarView.setOnClickListener(view -> activity.onGenresToolbarClick(view));
    }

    /**
     * Runs after initViews. The search click handler reads this field only when clicked, so
     * setting it later still works.
     */
    public final void bindTransparentBackground() {
        transparentBackground = findViewById(R.id.vod_transparent_background);

        OnDemandActivity activity = this;
        transparentBackground.setOnClickListener(view -> activity.onTransparentBackgroundClick(view));
    }

    public final void bindFragmentsGroup() {
        fragmentsGroup = findViewById(R.id.fragmentsPercentGroup);
    }

    /**
     * Must run after setContentView. Passive mode or a restricted app disables search, dims the
     * profile picture and shows the passive overlay. In portrait it also hides the fragments
     * group, while in landscape the group's visibility is left as it is.
     */
    public final void initViews() {
        progressBar = findViewById(R.id.clProgressBar);
        backArrow = findViewById(R.id.on_demand_back_arrow);
        OnDemandActivity activity = this;
        backArrow.setOnClickListener(view -> activity.onBackArrowClick(view));
        headerLogo = findViewById(R.id.icon_header_logo);
        backText = findViewById(R.id.onDemandBackText);
        backText.setOnClickListener(view -> activity.onBackTextClick(view));
        bindFragmentsGroup();

        cataloguesToolbarView = findViewById(R.id.vod_toolbar_catalogues);
        categoriesToolbarView = findViewById(R.id.vod_toolbar_categories);
        genresToolbarView = findViewById(R.id.vod_toolbar_genres);
        ImageView imageView = findViewById(R.id.catalogue_image_toolbar);
        toolbarController = new ToolbarController(imageView, cataloguesToolbarView, categoriesToolbarView, genresToolbarView);

        bindCataloguesToolbar();
        bindCategoriesToolbar();
        bindGenresToolbar();

        passiveModeLayout = findViewById(R.id.passive_mode_layout_vod);
        searchIcon = findViewById(R.id.icon_header_search);
        boolean shouldDisableSearch = ProfileStorage.isPassiveMode() || AppSettings.isRestricted();

        if (shouldDisableSearch) {
            disableSearch();
            dimProfilePicture();
        } else {
            searchIcon.setOnClickListener(view -> activity.onSearchClick(view));
        }

        if (passiveModeLayout != null) {
            passiveModeLayout.setVisibility(shouldDisableSearch ? View.VISIBLE : View.GONE);
        }

        if (!isLandscape() && fragmentsGroup != null) {
            fragmentsGroup.setVisibility(shouldDisableSearch ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The icon stays visible but disabled at 30% opacity, and its listener is removed so taps do
     * nothing.
     */
    public final void disableSearch() {
        searchIcon.setEnabled(false);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setAlpha(0.3f);
        searchIcon.setOnClickListener(null);
    }

    @Override
    public String getCurrentNavigationItem() {
        return bottomMenu.getSelectedNavigationItem();
    }

    /**
     * A no-op until initViews has found the progress bar.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keyed by popup type; applyPopupFilter stores the selected id as a string, and landing state
     * or onDestroy clears it.
     */
    public EnumMap<VodPopupWindowType, String> getActiveFilters() {
        return filterState.getActiveFilterMap();
    }

    /**
     * Always false for this screen.
     */
    public boolean isPlaybackSuspended() {
        return false;
    }

    public void refreshScreenState() {
        new ActivityHelper(this).showPassiveStateIfNeeded();
    }

    /**
     * Order matters here: EventBus registration comes before the data check, so the unconditional
     * unregister in onDestroy still matches it after an early return. FilterState must exist
     * before initViews and applyInitialSelection use it. The back stack listener is attached
     * before the first fragment transaction, so that transaction also updates the toolbar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingBase dataBindingBase = (DataBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_on_demand);
        dataBindingBase.setTheme(ThemeHelper.INSTANCE);
        dataBindingBase.setViewModel(new GuideViewModel());
        dataBindingBase.setRestricted(AppSettings.isRestricted());

        OnDemandActivity activity = this;
        setProfilePictureVisible(profilesEnabled);

        // A pending passive flag is consumed when the screen opens.
        if (ProfileStorage.isPassiveFlagSet()) {
            ProfileStorage.clearPassiveFlag();
        }

        EventBus.getDefault().register(this);

        // If the app-level lists are missing, the app is relaunched and nothing below runs, so
        // filterState and bottomMenu stay null.
        if (restartIfDataMissing()) {
            return;
        }

        bottomMenu = dataBindingBase.bottomNavigation;
        bottomMenu.setOnNavigationItemClickListener(this);

        // Each application list is copied, so changes to FilterState's lists do not reach the
        // shared lists.
        filterState = new FilterState(
                new ArrayList<>(UcApplication.getInstance().getGenres()),
                new ArrayList<>(UcApplication.getInstance().getCategories()),
                new ArrayList<>(UcApplication.getInstance().getCatalogues())
        );
        initViews();
        bindTransparentBackground();
        filterState.resetSelections();
        getSupportFragmentManager().addOnBackStackChangedListener(activity::updateToolbarForFragment);

        // A missing extra reads as 0, meaning "none"; see applyInitialSelection for which id wins.
        applyInitialSelection(getIntent().getLongExtra("vodCatalogueId", 0),
                getIntent().getLongExtra("vodAssetId", 0));

        String menuItemString = getIntent().getStringExtra("menuItem");
        // Null when the extra is absent; getTitles falls back to an empty list in that case.
        customCatalogueItems = getIntent().getParcelableArrayListExtra("customCatalogueList");

        if (menuItemString != null) {
            bottomMenu.setSelectedNavigationItem(menuItemString);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // filterState is null when onCreate returned early after restartIfDataMissing.
        if (filterState != null) {
            filterState.getActiveFilterMap().clear();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view changes below run directly. Entering passive mode
     * locks the screen into landing state; leaving it only restores the main layout and does not
     * re-enable search.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        if (event.isInPassiveMode()) {
            showLandingState();
            new ActivityHelper(this).showPassiveStateIfNeeded();
        } else {
            showMainLayout();
        }
    }

    /**
     * Puts the screen into its passive form: the overlay is shown, search is disabled and dimmed,
     * the subscription badge is hidden, the default logo is restored, the profile picture is shown
     * if profiles are enabled, and any loading dialog is dismissed.
     */
    public final void showLandingState() {
        showPassiveLayout();
        disableSearch();
        dimProfilePicture();
        hideSubscriptionIndicator();
        updateHeaderLogo();
        setProfilePictureVisible(true);
        dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindProfilePicture();
    }

    public final void hideSubscriptionIndicator() {
        findViewById(R.id.subscribed_info).setVisibility(View.GONE);
        findViewById(R.id.subscribed_green_circle).setVisibility(View.GONE);
    }

    /**
     * Prefers the live items of a CatalogueFragment in the main container; otherwise returns the
     * custom list, or a new empty list when that list is null.
     */
    public List<Item> getTitles() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_on_demand_titles_list);
        if (fragment instanceof CatalogueFragment) {
            return ((CatalogueFragment) fragment).getItems();
        }

        return customCatalogueItems == null ? new ArrayList<>() : customCatalogueItems;
    }

    /**
     * Opens the details, then highlights the same id in the left pane; the highlight does nothing
     * in portrait.
     */
    @Override
    public void onItemClicked(Item vodCatalogueItem) {
        showTitleDetails(vodCatalogueItem.getId());
        selectTitleInCollection(vodCatalogueItem.getId());
    }

    public void resetCustomItems() {
        customCatalogueItems = new ArrayList<>();
    }

    @Override
    public void onVodSelected(long titleId, List<Item> items) {
        // The list is stored before showing details, so getTitles returns these items while no
        // catalogue fragment occupies the main container.
        customCatalogueItems = new ArrayList<>(items);
        showTitleDetails(titleId);
    }

    @Override
    public void onCatalogueTitleSelected(long titleId) {
        // Passes false so the toolbar's catalogue list is updated in its details form before the
        // details open.
        toolbarController.updateCatalogueList(false, filterState.getCatalogues());
        showTitleDetails(titleId);
    }

    @Override
    public void onEpisodeSelected(long assetId) {
        showTitleDetails(assetId);
    }

    @Override
    public void onPlayRequested(View playView, VodAssetDetailed vodAssetDetailed) {
        new VodPlayController(this, playView, transparentBackground)
                .selectAssetWithContinueWatching(vodAssetDetailed);
    }

    /**
     * Both popup callbacks share applyPopupFilter. The flag only decides whether the
     * category/genre stripe analytics event fires.
     */
    @Override
    public void onFilterSelected(VodPopupWindowType type, long id) {
        applyPopupFilter(type, id, true);
    }

    @Override
    public void onCategorySelected(VodPopupWindowType type, long id) {
        applyPopupFilter(type, id, false);
    }

    /**
     * An open search is closed first and consumes the press. In landscape popBackToCollection may
     * pop once, and handleBackNavigation then runs as well, so one press can remove two entries.
     */
    @Override
    public void onBackPressed() {
        if (dismissSearch(transparentBackground)) {
            return;
        }

        if(isLandscape()) {
            popBackToCollection();
        }

        handleBackNavigation();
    }

    /**
     * Each fragment is added to the back stack, so a count of 1 means only the first screen is
     * left. From there the activity exits: it goes to the settings intent when it is the task
     * root, and otherwise finishes back to its caller.
     */
    public final void handleBackNavigation() {
        if (isRootBackStack()) {
            if (isTaskRoot()) {
                returnToHome();
            } else {
                finish();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public final boolean isRootBackStack() {
        return getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    /**
     * Returns -1 in portrait or when the right pane holds no details; selectTitleInCollection then
     * gets -1.
     */
    public final long getSelectedTitleId() {
        if (!isLandscape()) {
            return -1;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_on_demand_single_title_details);
        if (fragment instanceof VodTitleDetailsFragment) {
            return ((VodTitleDetailsFragment) fragment).getVodItemId();
        } else {
            return -1;
        }
    }

    /**
     * Looks at the entry below the top one, which is index 0 when only one entry exists. Names are
     * the tags replaceFragment set, that is class names. Example: stack [Landing, Catalogue,
     * Details] gives count 3 and index 1, which is Catalogue, so the top is popped and the main
     * container's collection selection is reset.
     */
    public final void popBackToCollection() {
        int index = getSupportFragmentManager().getBackStackEntryCount() - 2;
        String name = getSupportFragmentManager().getBackStackEntryAt(Math.max(index, 0)).getName();
        if (CatalogueFragment.class.getName().equals(name)) {
            getSupportFragmentManager().popBackStack();
            resetCollectionFragment();
        }
    }

    /**
     * Portrait only, because in landscape the details fragment lives in the right pane, not the
     * main container.
     */
    public final void refreshTitleDetails() {
        if (isLandscape()) {
            return;
        }

        VodTitleDetailsFragment details = getTitleDetailsFragment();
        if (details != null) {
            details.reloadCatalogueLogo();
        }
    }

    /**
     * Resets at most one collection, preferring the left pane over the main container.
     */
    public final void refreshCollectionFragment() {
        CatalogueFragment titlesCollection = getLeftCollectionFragment();
        if (titlesCollection != null) {
            titlesCollection.resetSelection(false);
            return;
        }

        titlesCollection = getTitlesListCollection();
        if (titlesCollection != null) {
            titlesCollection.resetSelection(false);
        }
    }

    public final void resetCollectionFragment() {
        CatalogueFragment collection = getTitlesListCollection();
        if (collection != null) {
            collection.resetSelection(false);
        }
    }

    /**
     * Acts only on a CatalogueFragment in the left pane; in portrait this does nothing.
     */
    public final void selectTitleInCollection(long id) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flLeftCollection);
        if (fragment instanceof CatalogueFragment) {
            ((CatalogueFragment) fragment).selectTitle(id);
        }
    }

    /**
     * Checks in a fixed order: details, then catalogue list, then landing. Details wins when both
     * it and a catalogue are present, for example in landscape. Reaching landing also clears the
     * active filter map; if nothing matches, the toolbar is left as it is.
     */
    public final void updateToolbarForFragment() {
        if (isTitleDetailsShown()) {
            applyToolbarState(isLandscape() ? VodToolbarState.DETAILS_TABLET : VodToolbarState.DETAILS);
            selectTitleInCollection(getSelectedTitleId());
            refreshTitleDetails();
        } else if (isCatalogueListShown()) {
            applyToolbarState(isLandscape() ? VodToolbarState.CATALOGUE_TABLET : VodToolbarState.CATALOGUE);
        } else if (isLandingShown()) {
            applyToolbarState(VodToolbarState.LANDING);
            filterState.getActiveFilterMap().clear();
        }
    }

    public final boolean isCatalogueListShown() {
        return FragmentHelper.containsFragment(getSupportFragmentManager(), CatalogueFragment.class,
                R.id.fragment_container_on_demand_titles_list, R.id.flLeftCollection);
    }

    public final boolean isLeftCollectionShown() {
        return FragmentHelper.containsFragment(getSupportFragmentManager(), CatalogueFragment.class, R.id.flLeftCollection);
    }

    public final boolean isTitleDetailsShown() {
        return FragmentHelper.containsFragment(getSupportFragmentManager(), VodTitleDetailsFragment.class,
                R.id.fragment_container_on_demand_titles_list, R.id.fragment_container_on_demand_single_title_details);
    }

    public final boolean isLandingShown() {
        return FragmentHelper.containsFragment(getSupportFragmentManager(), OnDemandLandingFragment.class,
                R.id.fragment_container_on_demand_titles_list);
    }

    /**
     * True on the landing screen. showCollectionFragment and showTitleDetails use it to choose
     * between add and replace in replaceFragment.
     */
    public final boolean isNavigationAtRoot() {
        return !isCatalogueListShown() && !isTitleDetailsShown();
    }

    /**
     * Returns the flag of the first catalogue whose title equals the name, or false when no title
     * matches.
     */
    public final boolean isPinProtectedCatalogue(String catalogueName) {
        List<Catalogue> list = filterState.getCatalogues();
        for (Catalogue catalogue : list) {
            if (catalogue.getTitle().equals(catalogueName)) {
                return catalogue.isPinProtected();
            }
        }
        return false;
    }

    /**
     * The left pane is used only for a landscape call made after the first fragment exists;
     * everything else goes to the main container. Example: showTitleDetailsIfTablet passes true,
     * so in landscape the collection lands in flLeftCollection with preselectVodId highlighted.
     * From landing the fragment is added; from a catalogue or details screen it replaces the
     * container content.
     */
    public final void showCollectionFragment(boolean afterFragmentInit, long preselectVodId) {
        int containerId = afterFragmentInit && isLandscape()
                ? R.id.flLeftCollection : R.id.fragment_container_on_demand_titles_list;
        replaceFragment(containerId,
                CatalogueFragment.newInstance(preselectVodId, containerId == R.id.flLeftCollection),
                CatalogueFragment.class.getName(), !isNavigationAtRoot());
    }

    /**
     * Always a replace, so the landing fragment clears whatever the main container held.
     */
    public final void showTitlesListFragment() {
        replaceFragment(R.id.fragment_container_on_demand_titles_list, OnDemandLandingFragment.newInstance(),
                OnDemandLandingFragment.class.getName(), true);
    }

    /**
     * In landscape the left collection is set up first, then the details go into the right pane;
     * in portrait they go into the main container. Both transactions join the back stack.
     */
    public void showTitleDetails(long titleId) {
        VodTitleDetailsFragment details = VodTitleDetailsFragment.newInstance(titleId);
        showTitleDetailsIfTablet(titleId);
        replaceFragment(isLandscape() ? R.id.fragment_container_on_demand_single_title_details
                : R.id.fragment_container_on_demand_titles_list, details,
                VodTitleDetailsFragment.class.getName(), !isNavigationAtRoot());
    }

    /**
     * The only place header visibility is set per screen. LANDING also clears FilterState
     * selections, and DETAILS hides search and blanks the logo image. Any state without a case is
     * only logged.
     */
    public final void applyToolbarState(VodToolbarState state) {
        switch (state) {
            case LANDING:
                ViewVisibilityHelper.hideAll(backArrow, backText);
                ViewVisibilityHelper.showAllViews(searchIcon);
                resetToolbarViews();
                hideSubscriptionIndicator();
                setProfilePictureVisible(true);
                showHeaderLogo();
                filterState.resetSelections();
                break;
            case CATALOGUE:
                ViewVisibilityHelper.showAllViews(backArrow, searchIcon);
                ViewVisibilityHelper.hideAll(backText);
                updateToolbarViews();
                hideSubscriptionIndicator();
                setProfilePictureVisible(false);
                hideHeaderLogo();
                break;
            case CATALOGUE_TABLET:
            case DETAILS_TABLET:
                ViewVisibilityHelper.showAllViews(backArrow, backText, searchIcon);
                hideSubscriptionIndicator();
                setProfilePictureVisible(false);
                hideHeaderLogo();
                updateToolbarViews();
                break;
            case DETAILS:
                ViewVisibilityHelper.showAllViews(backArrow);
                ViewVisibilityHelper.hideAll(backText, searchIcon);
                setProfilePictureVisible(false);
                resetHeaderLogo();
                resetToolbarViews();
                break;
            default:
                Logger4.log("Unimplemented toolbar state");
                break;
        }
    }

    /**
     * Resource id 0 leaves the logo view visible but with its image cleared.
     */
    public final void resetHeaderLogo() {
        headerLogo.setVisibility(View.VISIBLE);
        headerLogo.setImageResource(0);
    }

    /**
     * Applies kids and passive modes, shows the catalogue list only when no details are visible,
     * copies the three labels from FilterState, and then refreshes the toolbar.
     */
    public final void updateToolbarViews() {
        toolbarController.applyModes(new GuideViewModel().isKidsProfile(), ProfileStorage.isPassiveMode());
        toolbarController.updateCatalogueList(!isTitleDetailsShown(), filterState.getCatalogues());
        toolbarController.setGenreLabel(filterState.getGenreLabel());
        toolbarController.setCategoryLabel(filterState.getCategoryLabel());
        toolbarController.setCatalogueLabel(filterState.getCatalogueLabel());
        toolbarController.refresh();
    }

    public final void resetToolbarViews() {
        toolbarController.reset();
    }

    /**
     * Loads the image from the given URL even when shouldDisplay is false; only visibility depends
     * on the flag.
     */
    @Override
    public void setHeaderLogo(boolean shouldDisplay, String imageUrl) {
        ImageLoader.load(imageUrl, headerLogo);
        headerLogo.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * In landscape, the first details view also creates the left collection with this title
     * preselected; later views only move the highlight.
     */
    public final void showTitleDetailsIfTablet(long titleId) {
        if (!isLandscape()) {
            return;
        }

        if (!isLeftCollectionShown()) {
            showCollectionFragment(true, titleId);
        } else {
            selectTitleInCollection(titleId);
        }
    }

    /**
     * The profile picture is shown only when both the feature flag and the argument are true.
     */
    @Override
    public void setProfilePictureVisible(boolean visible) {
        findViewById(R.id.profile_picture).setVisibility(profilesEnabled && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the task above the settings screen and suppresses the transition animation; this
     * activity does not call finish here.
     */
    public final void returnToHome() {
        Intent intent = new IntentFactory(this).createSettingsIntent();
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        overridePendingTransition(0, 0);
    }

    /**
     * A catalogue id wins over an asset id. Example: catalogue 5 with asset 9 applies only the
     * catalogue filter, and both 0 shows the landing screen. Passive landing state is applied
     * afterwards, on top of whichever fragment was chosen.
     */
    public final void applyInitialSelection(long catalogueId, long assetId) {
        if (catalogueId != 0) {
            // Takes the popup path, so a pin-protected catalogue opens the PIN dialog before any
            // collection appears.
            onFilterSelected(VodPopupWindowType.CATALOGUE_ID, catalogueId);
        } else if (assetId == 0) {
            filterState.resetSelections();
            showTitlesListFragment();
        } else {
            filterState.resetSelections();
            showTitleDetails(assetId);
        }

        if (ProfileStorage.isWithinPassiveDeadline()) {
            showLandingState();
        }
    }

    public final void hideHeaderLogo() {
        headerLogo.setVisibility(View.GONE);
    }

    public final void showHeaderLogo() {
        headerLogo.setVisibility(View.VISIBLE);
        headerLogo.setImageResource(new GuideViewModel().isKidsProfile()
                ? R.drawable.eon_logo_kids : R.drawable.eon_logo_android);

        OnDemandActivity activity = this;
        headerLogo.setOnClickListener(view -> activity.onLogoClick(view));
    }

    /**
     * Drops any URL-loaded image, then sets the profile's bundled logo; unlike showHeaderLogo, it
     * leaves visibility and the click listener unchanged.
     */
    public final void updateHeaderLogo() {
        ImageLoader.clear(headerLogo);

        headerLogo.setImageResource(new GuideViewModel().isKidsProfile()
                ? R.drawable.eon_logo_kids : R.drawable.eon_logo_android);
    }

    /**
     * The filter is applied only in onConfirmed, so a dialog that ends without confirming leaves
     * the previous selection. The gate opens only after the filter has been applied; the entered
     * text itself is ignored here.
     */
    public final void requestPinForCatalogue(FilterType type, int index, String catalogueName) {
        ResumeGate gate = ResumeGate.createGate();
        DialogHelper.showUcDialog(this, DialogType.PIN_DIALOG_CATALOGUE, new OnDialogConfirmListener() {
            @Override
            public void onTextConfirmed(String pin) {
            }

            @Override
            public void onConfirmed() {
                applyFilterFromDialog(OnDemandActivity.this, type, index, catalogueName);
                gate.open();
            }
        });
    }

    /**
     * Skips the call when the toolbar already shows this name for the type. Only catalogues are
     * checked for PIN protection.
     */
    public final void selectFilter(FilterType type, int selection, String filterName) {
        if (toolbarController.isSelectionUnchanged(type, filterName)) {
            return;
        }

        if (type.equals(FilterType.CATALOGUES) && isPinProtectedCatalogue(filterName)) {
            requestPinForCatalogue(type, selection, filterName);
        } else {
            applyFilter(type, selection, filterName);
        }
    }

    /**
     * Any generic FILTER entry is dropped from the active map before the typed selection is
     * applied; markSelected then updates the toolbar for that type.
     */
    public final void applyFilter(FilterType type, int selection, String filterName) {
        filterState.getActiveFilterMap().remove(VodPopupWindowType.FILTER);
        if (type.equals(FilterType.CATALOGUES)) {
            selectCatalogue(selection, filterName);
        } else if (type.equals(FilterType.CATEGORIES)) {
            selectCategory(selection, filterName);
        } else if (type.equals(FilterType.GENRES)) {
            selectGenre(selection, filterName);
        }
        toolbarController.markSelected(type);
    }

    /**
     * The name is stored first, which resets the visible collection selection, and then the index.
     * The label is read only after both are set, so it reflects the new choice.
     */
    public final void selectCatalogue(int selection, String catalogueName) {
        Analytics.trackEvent(TrackingEvent.ON_DEMAND_CATALOGUE_ITEM);
        applyCatalogueName(catalogueName);
        filterState.setCatalogueIndex(selection);
        toolbarController.setCatalogueLabel(filterState.getCatalogueLabel());
        toolbarController.updateCatalogueList(!isTitleDetailsShown(), filterState.getCatalogues());
    }

    public final void applyCatalogueName(String catalogueName) {
        filterState.setCatalogueName(catalogueName);
        refreshCollectionFragment();
    }

    public final void selectCategory(int selection, String categoryName) {
        Analytics.trackEvent(TrackingEvent.ON_DEMAND_CATEGORY_ITEM);
        applyCategoryName(categoryName);
        filterState.setCategoryIndex(selection);
        toolbarController.setCategoryLabel(filterState.getCategoryLabel());
    }

    public final void applyCategoryName(String categoryName) {
        filterState.setCategoryName(categoryName);
        refreshCollectionFragment();
    }

    public final void selectGenre(int selection, String genreName) {
        Analytics.trackEvent(TrackingEvent.ON_DEMAND_GENRE_ITEM);
        applyGenreName(genreName);
        filterState.setGenreIndex(selection);
        toolbarController.setGenreLabel(filterState.getGenreLabel());
    }

    public final void applyGenreName(String genreName) {
        filterState.setGenreName(genreName);
        refreshCollectionFragment();
    }

    /**
     * Records the id as a string in the active map before handling it. Example: GENRE_ID 12 stores
     * {GENRE_ID: "12"}, sets the genre id, and shows the collection in the main container. Types
     * without a case are only recorded before the collection is shown. For catalogues, the index
     * FilterState derives from the id chooses the catalogue whose PIN flag decides the path.
     */
    public final void applyPopupFilter(VodPopupWindowType type, long selection, boolean breakfree) {
        filterState.getActiveFilterMap().put(type, String.valueOf(selection));
        boolean shouldRequestPin = false;
        switch (type) {
            case CATALOGUE_ID:
                filterState.setCatalogueId(selection);

                int filterIndex = filterState.getCatalogueIndex();
                List<Catalogue> catalogues = filterState.getCatalogues();
                Catalogue catalogue = catalogues.get(filterIndex);
                shouldRequestPin = catalogue.isPinProtected();
                break;
            case CATEGORY_ID:
                if (breakfree) {
                    Analytics.trackEvent(TrackingEvent.ON_DEMAND_CATEGORY_GENRE_STRIPE);
                }
                filterState.setCategoryId(selection);
                break;
            case GENRE_ID:
                if (breakfree) {
                    Analytics.trackEvent(TrackingEvent.ON_DEMAND_CATEGORY_GENRE_STRIPE);
                }
                filterState.setGenreId(selection);
                break;
        }

        if (shouldRequestPin) {
            requestPinDialog();
        } else {
            showCollectionFragment(false, 0);
        }
    }

    /**
     * On confirm the gate opens first, then the collection is shown in the main container; without
     * confirmation no collection appears.
     */
    public final void requestPinDialog() {
        ResumeGate gate = ResumeGate.createGate();
        DialogHelper.showUcDialog(this, DialogType.PIN_DIALOG_CATALOGUE, new OnDialogConfirmListener() {
            @Override
            public void onConfirmed() {
                gate.open();
                showTitlesFromDialog(OnDemandActivity.this, false, 0);
            }
        });
    }

    /**
     * The view is present only while the landing layout is inflated; otherwise this does nothing.
     */
    public void scrollLandingToTop() {
        ScrollView scrollView = findViewById(R.id.vodLandingPageRecyclerView);
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public void onSearchClose() {
        openSearch(false, transparentBackground);
    }

    public final void hideTransparentBackground() {
        if (transparentBackground != null) {
            transparentBackground.setVisibility(View.GONE);
        }
    }

    public final void showTransparentBackground() {
        if (transparentBackground != null) {
            transparentBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null in portrait or when the left pane holds something other than a collection.
     */
    public final CatalogueFragment getLeftCollectionFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flLeftCollection);
        if (fragment instanceof CatalogueFragment) {
            return (CatalogueFragment) fragment;
        }
        return null;
    }

    public final CatalogueFragment getTitlesListCollection() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_on_demand_titles_list);
        if (fragment instanceof CatalogueFragment) {
            return (CatalogueFragment) fragment;
        }
        return null;
    }

    /**
     * Checks only the main container, which is where details sit in portrait.
     */
    public final VodTitleDetailsFragment getTitleDetailsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_on_demand_titles_list);
        if (fragment instanceof VodTitleDetailsFragment) {
            return (VodTitleDetailsFragment) fragment;
        }
        return null;
    }

    /**
     * Counterpart of showMainLayout; both assume initViews found these two views.
     */
    public void showPassiveLayout() {
        passiveModeLayout.setVisibility(View.VISIBLE);
        fragmentsGroup.setVisibility(View.GONE);
    }

    public void showMainLayout() {
        passiveModeLayout.setVisibility(View.GONE);
        fragmentsGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Every transaction joins the back stack under the class name tag that popBackToCollection
     * compares. Despite its name, the flag only chooses replace over add, and add stacks the new
     * fragment over the container's current content. The commit is asynchronous, so the back stack
     * listener sees the change later.
     */
    public final void replaceFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag);

        if (addToBackStack) {
            transaction.replace(containerId, fragment);
        } else {
            transaction.add(containerId, fragment);
        }

        transaction.commit();
    }

    /**
     * If any of the three application lists is null, the app's launch activity is restarted in a
     * new task and this activity finishes. The true result tells onCreate to stop before using
     * those lists.
     */
    public final boolean restartIfDataMissing() {
        List<Catalogue> catalogues = UcApplication.getInstance().getCatalogues();
        List<Category> categories = UcApplication.getInstance().getCategories();
        List<Genre> genres = UcApplication.getInstance().getGenres();

        if (catalogues == null || categories == null || genres == null) {
            Context base = getBaseContext();
            Intent mStartActivity = base.getPackageManager().getLaunchIntentForPackage(base.getPackageName());

            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(mStartActivity);
            finish();
            return true;
        }

        return false;
    }

    /**
     * Both badge views are made visible. The circle color, the localized text and the content
     * description then follow the subscription flag; hideSubscriptionIndicator hides them again.
     */
    public void showSubscriptionInfo(boolean isSubscribed) {
        UcTextView subscriptionInfo = findViewById(R.id.subscribed_info);
        View subscribedGreenCircle = findViewById(R.id.subscribed_green_circle);
        subscribedGreenCircle.setVisibility(View.VISIBLE);
        subscriptionInfo.setVisibility(View.VISIBLE);

        if(isSubscribed) {
            ViewStylerKt.setBackgroundColor(subscribedGreenCircle, R.drawable.event_details_subscribed, R.string.backgroundSubscribed);
            subscriptionInfo.setText(StringResources.get("ondemand_detailedscreen_subscribed"));
            subscriptionInfo.setContentDescription("subscribed");
        } else {
            ViewStylerKt.setBackgroundColor(subscribedGreenCircle, R.drawable.event_details_subscribed, R.string.backgroundError);
            subscriptionInfo.setText(StringResources.get("ondemand_detailedscreen_notsubscribed"));
            subscriptionInfo.setContentDescription("subscribed_not");
        }
    }
}
