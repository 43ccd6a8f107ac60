/*
 * Shows the detail screen for one on-demand video asset whose id arrives in the arguments bundle.
 * onStart either fetches the asset through the repository or reapplies the one already held, and
 * applyLoadedDetails then fills text, buttons, poster, catalogue logo, a related-items strip and,
 * for series and episodes, a season and episode strip. expandPlayer and collapsePlayer bracket
 * this loading on the host activity. The DetailsListener and PlaybackHost captured in onAttach
 * receive navigation and play requests. Favorite and watched toggles go through the repository,
 * and WatchedUpdateCallback reaches into the package-private progressBar and vodAsset fields.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.activity.HeroPageActivity;
import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.customcontrolls.UcVerticalIconButton;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.Picture;
import com.uc.android.model.filter.SeasonNumberFilterItem;
import com.uc.android.model.vod.Catalogue;
import com.uc.android.model.vod.SeriesSeason;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.model.vod.VodAssets;
import com.uc.android.model.vod.VodPopupWindowType;
import com.uc.android.model.vod.VodProgress;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import kotlin.Unit;

/**
 * Acts as the single click listener for the play, watched, favorites, download and subscription
 * views, dispatching on view id in onClick, and as the click target of the more-like-this adapter.
 */
public class VodTitleDetailsFragment extends BaseDetailsFragment implements View.OnClickListener, MoreLikeThisListener {
    private static final String TAG = "h15";

    private ImageView posterImage;
    private ImageView posterImageFlipped;

    private UCButton playButton;
    private TextView  titleText;
    private UCFontIconTextView dropdownIcon;
    private View seasonButton;
    private TextView  subscribedInfo;
    private ImageView catalogueLogo;
    private UcVerticalIconButton favoritesButton;
    private UcVerticalIconButton watchedButton;
    private ConstraintLayout catalogueHolder;
    /**
     * Package-private because WatchedUpdateCallback animates this bar directly after a watched
     * update succeeds.
     */
    ProgressBar progressBar;
    /**
     * Null until the first successful fetch; kept across onStop and onStart, so a returning
     * fragment rebinds from it instead of fetching again. Also read and updated by
     * WatchedUpdateCallback.
     */
    VodAssetDetailed vodAsset;
    /**
     * Starts as the id from the arguments (0 if absent) and is replaced when an episode in the
     * season strip of a non-series asset is tapped, which reloads this fragment with that episode.
     */
    private long             vodItemId;
    private View             rootView;
    private NestedScrollView contentScrollView;

    private boolean showMoreLikeThis;
    private MoreLikeThisAdapter moreLikeThisAdapter;
    /**
     * Cache of the related items last shown; once non-empty, loadMoreLikeThis redisplays it
     * instead of querying the repository again.
     */
    private List<Item> moreLikeThisItems = new ArrayList<>();
    /**
     * Resolved lazily from the current asset; updateSeriesControls loads it if bindDetails has not
     * already done so.
     */
    private List<VodInfoFormatter.ContentType> contentTypes;
    private boolean    isFavorite = false;
    private boolean    isPinProtected = false;
    private boolean    isWatched = false;
    /**
     * The list returned by the application object; updateFavoriteList adds to and removes from it
     * in place after a favorite change succeeds.
     */
    private List<Item> favoriteItems;

    /**
     * Set in onCreateView so that only the first bind after a new view hierarchy posts the
     * description with a delay; bindDetails clears it after posting.
     */
    private boolean descriptionPending;

    private TextView                titleMoreLikeThis;
    private RecyclerView            recyclerMoreLikeThis;
    private List<SeriesSeason>      seasons;
    private RecyclerView            seasonRecycler;
    private UcTextView              seasonNumberText;
    private View                    seasonStripe;
    private DetailsListener         listener;
    private PlaybackHost playbackHost;

    /**
     * Resolved through Koin on the first getValue call in refreshUi, not at construction.
     */
    private final Lazy<DownloadToGoFeature> featureToggles =
            KoinJavaComponent.inject(DownloadToGoFeature.class);

    /**
     * Handler for the close icon: fades the background out before closing the details.
     */
    private void onCloseClicked(View v) {
        fadeOutBackground();
        closeDetails();
    }

    /**
     * Adapts bindSeasonEpisodes to the Unit-returning callback that FilterPopup expects.
     */
    private Unit loadEpisodesForSeason(List seasons, VodAssetDetailed vodAssetDetailed, Integer seasonNumber) {
        return bindSeasonEpisodes(seasons, vodAssetDetailed, seasonNumber);
    }

    /**
     * Opens the season popup preselected on the currently shown season; picking a number re-runs
     * bindSeasonEpisodes with that number, which rebuilds the header, the picker and the episode
     * strip.
     */
    private void showSeasonPicker(ArrayList seasonItems, SeriesSeason season, List seasons, VodAssetDetailed vodAssetDetailed, View view) {
        FilterPopup popup = new FilterPopup(rootView, requireContext(), seasonItems,
                season.getSeasonNumber(), seasonNumber -> loadEpisodesForSeason(seasons, vodAssetDetailed, seasonNumber));
        popup.show();
    }

    /**
     * Wrapper so the delayed runnable in bindDetails can call the superclass description binding.
     */
    private void setDescription(String shortDesc, String longDesc) {
        super.bindDescription(shortDesc, longDesc);
    }

    /**
     * Related items are shown by default.
     */
    public static VodTitleDetailsFragment newInstance(long vodAssetId) {
        return newInstanceWithOptions(vodAssetId, true);
    }

    /**
     * The two argument keys must match the ones read back in onCreate.
     */
    public static VodTitleDetailsFragment newInstanceWithOptions(long vodAssetId, boolean showMoreLikeThis) {
        VodTitleDetailsFragment eventDetailFragment = new VodTitleDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("passedVodItemId", vodAssetId);
        arguments.putBoolean("PASSED_SHOW_MORE_LIKE_THIS", showMoreLikeThis);
        eventDetailFragment.setArguments(arguments);
        return eventDetailFragment;
    }

    /**
     * Sends a progress of 0 together with the watched flag; the callback updates the asset,
     * animates the bar and posts the watch event only when the repository reports success.
     */
    private void updateWatchProgress(boolean watched) {
        VodProgress vodProgress = new VodProgress(0, watched);
        VodRepository vodRepository = UcApplication.getInstance().getEventBus().getVodRepository();
        long id = vodAsset.getId();
        vodRepository.updateProgress(id, vodProgress, new WatchedUpdateCallback(this, watched));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each host interface is optional: if the activity does not implement it the field stays
        // null and the calls that use it are skipped.
        if (context instanceof DetailsListener) {
            this.listener = (DetailsListener) context;
        }

        if(context instanceof PlaybackHost){
            this.playbackHost = (PlaybackHost)context;
        }

    }

    /**
     * Order matters: the pin, watched and favorite flags are read from the asset before their
     * buttons are bound, isWatched is set before refreshProgress uses it, and content types are
     * resolved before updateSeriesControls checks for SERIES.
     */
    private void bindDetails() {
        isPinProtected = vodAsset.isInPinProtectedCatalogue();

        isWatched = vodAsset.isWatched();
        updateWatchedButton();

        isFavorite = vodAsset.isInFavorites();
        bindFavoritesButton();

        refreshProgress();
        loadContentTypes();
        updateSeriesControls();

        bindRatings(vodAsset.getAssetRatings());
        bindProductionInfo(vodAsset.getCountry(), vodAsset.getYear());
        bindPeopleText();
        bindOriginalTitle(vodAsset.getTitle(), vodAsset.getOriginalTitle());
        bindTitle();

        String shortDescription = vodAsset == null ? "" : vodAsset.getShortDescription();
        String longDescription = vodAsset == null ? "" : vodAsset.getLongDescription();

        // On the first bind after the view is created, the description is posted 200 ms later on
        // the main looper; later binds set it immediately.
        if (descriptionPending) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> setDescription(shortDescription, longDescription),
                    200);
            descriptionPending = false;
        } else {
            bindDescription(shortDescription, longDescription);
        }

        bindDetailInfo();
        bindSubscriptionState();
        loadPoster();
        refreshUi();
    }

    /**
     * Casts the activity to CatalogueHost, so the host must implement it; returns false when
     * detached.
     */
    @Override
    public boolean hasBackground() {
        return getActivity() != null && ((CatalogueHost) getActivity()).isModal();
    }

    private void showNotSubscribedMessage() {
        String message = StringResources.getString("ondemand_detailsscreen_notsubscribed_message_description");
        DialogHelper.showInformationDialog(getActivity(), message);
    }

    @Override
    public VodAssetDetailed getCurrentAsset() {
        return vodAsset;
    }

    /**
     * Shows the host's loading indicator: the progress view in OnDemandActivity or a loading
     * dialog in HeroPageActivity, and nothing if the activity is gone. collapsePlayer reverses it.
     */
    private void expandPlayer() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getActivity() instanceof OnDemandActivity) {
            ((OnDemandActivity) getActivity()).setProgressVisible(true);
        } else if (getActivity() instanceof HeroPageActivity) {
            ((HeroPageActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment creation; later favorite changes edit this same list.
        favoriteItems = UcApplication.getInstance().getItems();

        Bundle arguments = getArguments();
        // getArguments is assumed non-null, so the fragment must be built through newInstance or
        // newInstanceWithOptions.
        vodItemId = arguments.getLong("passedVodItemId", 0);
        showMoreLikeThis = arguments.getBoolean("PASSED_SHOW_MORE_LIKE_THIS");
    }

    private void loadContentTypes() {
        contentTypes = VodInfoFormatter.resolveContentTypes(vodAsset);
    }

    public void hidePlaybackControls() {
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    /**
     * Series assets hide the play button and progress bar; every other content type shows them.
     */
    private void updateSeriesControls() {
        if (contentTypes == null) {
            loadContentTypes();
        }

        if (contentTypes.contains(VodInfoFormatter.ContentType.SERIES)) {
            hidePlaybackControls();
        } else {
            showPlaybackControls();
        }
    }

    private void showPlaybackControls() {
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * The isCacheEnabled flag, passed to the binding as its tablet value, selects between layout
     * variants throughout this class: subscription badge, logo placement, poster size, separators
     * and season strip height.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resource = R.layout.fragment_on_demand_title_details_constraint;
        TitleDetailsBinding titleDetailsBinding = DataBindingUtil.inflate(inflater, resource, container, false);
        titleDetailsBinding.setTheme(ThemeHelper.INSTANCE);
        titleDetailsBinding.setTablet(UcApplication.getInstance().isCacheEnabled());
        rootView = titleDetailsBinding.getRoot();
        bindViews(rootView);

        // bindDetailViews must run before setupMoreLikeThisLayout, because it assigns
        // recyclerMoreLikeThis through bindMoreLikeThis.
        bindDetailViews(rootView);
        setupMoreLikeThisLayout();

        // At this point isPinProtected is still false, so favorites always gets this listener
        // here; bindFavoritesButton removes it later for pin-protected assets.
        setClickListeners();
        descriptionPending = true;

        showBackgroundImage();
        Logger4.logDebug("Vod asset id: " + vodItemId);
        return rootView;
    }

    /**
     * Posts a snapshot of the asset's watch state on the default EventBus so that subscribers
     * elsewhere can update their own copies.
     */
    protected void postWatchEvent(VodAssetDetailed vodAssetDetailed) {
        WatchProgressUpdate watchProgressUpdate = new WatchProgressUpdate(true);
        watchProgressUpdate.setAssetId(vodAssetDetailed.getId());
        watchProgressUpdate.setWatched(vodAssetDetailed.isWatched());
        watchProgressUpdate.setCtw(vodAssetDetailed.isCtw());
        watchProgressUpdate.setDuration(vodAssetDetailed.getDuration());
        watchProgressUpdate.setWatchProgress(vodAssetDetailed.getWatchProgress());
        EventBus.getDefault().post(watchProgressUpdate);
    }

    /**
     * Returns the season with the given number, falling back to the first season when none
     * matches, and null only for a null or empty list. Example: seasons 1, 2, 3 and number 5 give
     * season 1. Callers pass a non-null number, because the comparison unboxes it.
     */
    private SeriesSeason findSeason(List<SeriesSeason> seasons, Integer seasonNumber) {
        if (seasons == null || seasons.isEmpty()) {
            return null;
        }
        for (SeriesSeason season : seasons) {
            if (season.getSeasonNumber() == seasonNumber) {
                return season;
            }
        }
        return seasons.get(0);
    }

    private void updateFavoriteIcon(boolean isFavorite) {
        int iconId = isFavorite ? R.string.iconContentFavoriteActive : R.string.iconContentFavorite;
        favoritesButton.setIcon(iconId);
        favoritesButton.setContentDescription(isFavorite ? "favorites_button_selected" : "favorites_button");
    }

    /**
     * Hands the play button and loaded asset to the host; does nothing before details arrive or
     * after detach.
     */
    @Override
    public void playAsset() {
        if(playbackHost != null && vodAsset != null){
            playbackHost.onPlayRequested(playButton,vodAsset);
        }
    }

    /**
     * Only the asset's first catalogue id is matched against the application's catalogues; returns
     * null when either list is missing or empty or no id matches.
     */
    private Catalogue findCatalogue(VodAssetDetailed vodAssetDetailed) {
        UcApplication ucApplication = UcApplication.getInstance();
        List<Catalogue> catalogues = ucApplication.getCatalogues();

        if (catalogues != null && vodAssetDetailed.getCatalogueIds() != null && !vodAssetDetailed.getCatalogueIds().isEmpty()) {
            for (Catalogue catalogue : catalogues) {
                if (catalogue.getId() == vodAssetDetailed.getCatalogueIds().get(0)) {
                    return catalogue;
                }
            }
        }
        return null;
    }

    /**
     * Adding creates a new Item from vodItemId; removing deletes only the first entry whose id
     * equals the asset id and then stops.
     */
    private void updateFavoriteList(boolean isFavorite) {
        if (isFavorite) {
            Item currentAsset = new Item(vodItemId);
            favoriteItems.add(currentAsset);
        } else {
            for (Iterator<Item> ite = favoriteItems.iterator(); ite.hasNext(); ) {
                Item item = ite.next();

                if (item.getId() == vodAsset.getId()) {
                    ite.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter and pooled view holders together with the destroyed view hierarchy;
        // showMoreLikeThisItems attaches an adapter again on the next view.
        if (recyclerMoreLikeThis != null) {
            recyclerMoreLikeThis.getRecycledViewPool().clear();
            recyclerMoreLikeThis.setAdapter(null);
        }
    }

    public long getVodItemId() {
        return vodItemId;
    }

    /**
     * The analytics event is sent before the request, whatever its outcome. The list, icon and
     * isFavorite flag change only in onSuccess, so a failed request leaves the screen as it was.
     */
    private void toggleFavorite(boolean isFavorite) {
        Analytics.track(isFavorite ? TrackingEvent.SET_FAVORITE : TrackingEvent.REMOVE_FAVORITE);

        VodRepository vodService = UcApplication.getInstance().getEventBus().getVodRepository();
        long assetId = vodAsset.getId();
        vodService.setFavorite(assetId, isFavorite, new unnamed.ResultCallback2<Long>() {
            @Override
            public void onError(unnamed.ApiError error) {

            }

            @Override
            public void onSuccess(Long data) {
                updateFavoriteList(isFavorite);
                updateFavoriteIcon(isFavorite);
                VodTitleDetailsFragment.this.isFavorite = isFavorite;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach do not reach the old activity.
        listener = null;
        playbackHost = null;
    }

    /**
     * Returns at once when related items are turned off, reuses the cached items when present, and
     * otherwise queries sorted assets filtered by the asset's first genre id, or with no filter
     * when it has no genres.
     */
    private void loadMoreLikeThis(VodAssetDetailed vodAsset) {
        if (!showMoreLikeThis) {
            return;
        }

        if (!moreLikeThisItems.isEmpty()) {
            showMoreLikeThisItems(moreLikeThisItems);
            return;
        }

        EnumMap<VodPopupWindowType, String> parameters = new EnumMap<>(VodPopupWindowType.class);

        List<Long> genreIds = vodAsset.getGenreIds();
        if (!CollectionUtils.isEmpty(genreIds)) {
            parameters.put(VodPopupWindowType.GENRE_ID, String.valueOf(genreIds.get(0)));
        }

        VodRepository vodRepository = UcApplication.getInstance().getEventBus().getVodRepository();

        vodRepository.fetchSortedAssets(parameters, new unnamed.ResultCallback2<VodAssets>() {
            @Override
            public void onError(unnamed.ApiError error) {
                Logger4.logError("Error loading More Like This assets", error.getMessage());
            }

            @Override
            public void onSuccess(VodAssets vodAssets) {
                ArrayList<Item> items = vodAssets.getContent();
                // Shuffles the returned list in place so each load shows a different selection
                // after showMoreLikeThisItems trims it.
                Collections.shuffle(items);
                showMoreLikeThisItems(items);
            }

        });
    }

    /**
     * For a series, a null selection gives the first season and a number goes through findSeason;
     * for an episode, a null selection uses the episode's own season number. Example: an episode
     * of season 2 with no selection picks season 2. Other assets, and a series with no seasons,
     * give null.
     */
    private SeriesSeason pickSeason(List<SeriesSeason> seasons, VodAssetDetailed asset, Integer selectedSeasonNumber) {
        if (asset.isSeries()) {
            if (seasons.isEmpty()) {
                return null;
            }
            if (selectedSeasonNumber == null) {
                return seasons.get(0);
            }
            return findSeason(seasons, selectedSeasonNumber);
        }

        if (asset.isEpisode()) {
            int seasonNumber = selectedSeasonNumber == null ? asset.getSeasonNumber() : selectedSeasonNumber;
            return findSeason(seasons, seasonNumber);
        }

        return null;
    }

    /**
     * On error the loading indicator is hidden and the fragment navigates back; on success the
     * asset is stored before applyLoadedDetails reads it.
     */
    private void loadDetails(boolean fetchMoreLikeThis) {
        expandPlayer();

        VodRepository vodRepository =
                UcApplication.getInstance().getEventBus().getVodRepository();

        vodRepository.fetchAssetDetails(vodItemId,
                new ResultCallback2<VodAssetDetailed>() {
                    @Override
                    public void onError(ApiError error) {
                        collapsePlayer();
                        navigateBack();
                    }

                    @Override
                    public void onSuccess(VodAssetDetailed assetDetail) {
                        vodAsset = assetDetail;
                        applyLoadedDetails(fetchMoreLikeThis);
                    }
                });
    }

    /**
     * Seasons are fetched once per fragment, using the series id so an episode and its series
     * share the same list, and cached in the field; later calls reuse them. An empty result only
     * hides the loading indicator and leaves the stripe as it was.
     */
    private void loadSeasons(VodAssetDetailed vodAsset) {
        VodRepository vodRepository = UcApplication.getInstance().getEventBus().getVodRepository();
        if (seasons == null) {
            long seriesId = vodAsset.getSeriesOrAssetId();
            vodRepository.fetchSeasons(seriesId, new unnamed.ResultCallback2<List<SeriesSeason>>() {
                @Override
                public void onError(unnamed.ApiError error) {
                    collapsePlayer();
                    Logger4.logError(TAG, "Error in loading season data");
                }

                @Override
                public void onSuccess(List<SeriesSeason> data) {
                    if (!data.isEmpty()) {
                        seasonStripe.setVisibility(View.VISIBLE);
                        seasonRecycler.setVisibility(View.VISIBLE);

                        seasons = data;
                        showSeasonsAndEpisodes(seasons, vodAsset);
                    } else {
                        collapsePlayer();
                    }
                }
            });
        } else {
            showSeasonsAndEpisodes(seasons, vodAsset);
        }
    }

    /**
     * The download button shows only when the download feature is enabled, an asset is loaded and
     * its publishing point is non-empty; this also replaces the listener set in setClickListeners
     * with the one from getDownloadButtonAction.
     */
    @Override
    public void refreshUi() {
        if (featureToggles.getValue().isDownloadToGoEnabled() && vodAsset != null) {
            getDownloadButton().setVisibility(vodAsset.getPublishingPoint().isEmpty() ?
                    View.GONE : View.VISIBLE);
            getDownloadButton().setIcon(getResources().getString(
                    getDownloadButtonIcon(vodAsset.getId())));
            getDownloadButton().setIconTitle(getDownloadButtonText(vodAsset.getId()));
            getDownloadButton().setOnClickListener(getDownloadButtonAction(vodAsset));
        } else {
            getDownloadButton().setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of expandPlayer; safe to call when no loading indicator is visible.
     */
    private void collapsePlayer() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (getActivity() instanceof OnDemandActivity) {
            ((OnDemandActivity) getActivity()).setProgressVisible(false);
        } else if (getActivity() instanceof HeroPageActivity) {
            ((HeroPageActivity) getActivity()).dismissLoadingDialog();
        }
    }

    /**
     * A URL equal to the placeholder marker still loads but marks the logo as absent. The
     * cache-enabled layout loads it into its own ImageView; otherwise it goes to the host header,
     * except in passive mode.
     */
    private void loadCatalogueLogo(VodAssetDetailed vodAsset) {
        Catalogue catalogue = findCatalogue(vodAsset);
        if (catalogue == null) {
            return;
        }

        String imageUrl = ImageUrls.getImageUrl(catalogue.getImages(), Picture.Type.APPLICATION, Picture.Mode.WHITE);
        if (imageUrl == null) {
            return;
        }
        boolean hasCatalogueImage = !imageUrl.equals("error_image_show_placeholder");
        Logger4.logDebug("Catalogue image: " + imageUrl);

        if (UcApplication.getInstance().isCacheEnabled()) {
            ImageLoader.loadImage(imageUrl, catalogueLogo);
            catalogueLogo.setVisibility(hasCatalogueImage ? View.VISIBLE : View.GONE);
        } else if (getActivity() instanceof CatalogueHost) {
            if (!ProfileStorage.isPassiveMode())
            ((CatalogueHost) getActivity()).setHeaderLogo(hasCatalogueImage, imageUrl);
        }
    }

    private void bindDetailViews(View view) {
        posterImage = view.findViewById(R.id.vod_poster_image);
        posterImageFlipped = view.findViewById(R.id.vod_poster_image_flipped);

        contentScrollView = view.findViewById(R.id.contentNestedScrollContainer);
        catalogueHolder = view.findViewById(R.id.subscriptionCatalogueHolder);

        // Raised so the catalogue holder draws above its overlapping siblings.
        catalogueHolder.bringToFront();
        catalogueLogo = view.findViewById(R.id.catalogueLogoImage);
        playButton = view.findViewById(R.id.play_vod_icon);
        ConstraintLayout movieTitleFrame = view.findViewById(R.id.movieTitleFrame);
        int parsedColor = ThemeHelper.INSTANCE.resolveColorRes(R.string.backgroundPage);
        // Gradient from the page colour at alpha 216 of 255, about 85 percent opaque, at the top
        // to fully opaque at the bottom.
        movieTitleFrame.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {
                        androidx.core.graphics.ColorUtils.setAlphaComponent(parsedColor, 216),
                        parsedColor
                }
        ));

        titleText = view.findViewById(R.id.txt_event_name);

        progressBar = view.findViewById(R.id.vod_asset_details_progress_bar);
        ProgressBarStyler.styleProgressBar(progressBar);

        favoritesButton = view.findViewById(R.id.iconFavorites);
        watchedButton = view.findViewById(R.id.iconWatched);

        subscribedInfo = view.findViewById(R.id.subscribed_info);
        subscribedInfo.setOnClickListener(this);

        ViewStylerKt.setBackgroundColor(
                subscribedInfo,
                R.drawable.event_details_subscribed,
                R.string.backgroundSubscribed);


        tvAssetDescription = view.findViewById(R.id.synopsisMovieSummary);
        assetDescriptionView = new TextViewHelper(tvAssetDescription);

        UCFontIconTextView backButton = view.findViewById(R.id.img_icon_close);
        // Assumes the activity implements CatalogueHost; the close icon is shown only for modal
        // hosts.
        CatalogueHost activity = (CatalogueHost) getActivity();
        if (activity != null) {
            backButton.setVisibility(activity.isModal() ? View.VISIBLE : View.GONE);
        }

        backButton.setOnClickListener(this::onCloseClicked);

        findBackgroundView();
        bindMoreLikeThis(view);
        bindSeasonViews(view);


    }

    /**
     * Runs only when related items are enabled, because recyclerMoreLikeThis stays null otherwise.
     */
    private void setupMoreLikeThisLayout() {
        if (!showMoreLikeThis) {
            return;
        }

        // Instantiate a horizontal linear layout manager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // Assign the layout manager to the recycler view.
        recyclerMoreLikeThis.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onPause() {
        // The scroll listener is attached only between onResume and onPause.
        contentScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        super.onPause();
    }

    /**
     * Hides the whole related section when disabled. The title stays hidden until
     * showMoreLikeThisItems has items, and the see-all link is always hidden.
     */
    private void bindMoreLikeThis(View view) {
        View layout = view.findViewById(R.id.more_like_this_layout);
        layout.setVisibility(showMoreLikeThis ? View.VISIBLE : View.GONE);
        if (!showMoreLikeThis) {
            return;
        }

        this.recyclerMoreLikeThis = layout.findViewById(R.id.stripe_recycler);
        this.titleMoreLikeThis = layout.findViewById(R.id.stripe_title);
        this.titleMoreLikeThis.setText(StringResources.getString("ondemand_detailedscreen_morelikethis"));
        this.titleMoreLikeThis.setVisibility(View.GONE);
        layout.findViewById(R.id.stripe_see_all).setVisibility(View.GONE);
    }

    private void bindSeasonViews(View view) {
        seasonRecycler = view.findViewById(R.id.season_recycler_view);
        seasonNumberText = view.findViewById(R.id.season_number_text_view);
        dropdownIcon = view.findViewById(R.id.dropdownIcon);
        seasonButton = view.findViewById(R.id.season_button_view);

        // The cache-enabled layout uses the taller of the two height dimensions for the season
        // strip.
        boolean hasInfo = UcApplication.getInstance().isCacheEnabled();
        int heightID = hasInfo ? R.dimen.dimen_242 : R.dimen.dimen_202;
        seasonRecycler.getLayoutParams().height = getResources().getDimensionPixelSize(heightID);
    }

    /**
     * Builds a fresh horizontal adapter for the given episodes each call. The click position
     * indexes into items: for a series the episode id goes to the listener, while for an episode
     * this fragment scrolls to the top and reloads with the tapped id, fetching related items only
     * if none are cached.
     */
    private void setupSeasonStripe(List<Item> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        seasonRecycler.setLayoutManager(layoutManager);
        SeasonEpisodesAdapter innerAdapter = new SeasonEpisodesAdapter(false, null);
        innerAdapter.submitItems(items);
        innerAdapter.setListener(new StripeBase.StripeListener() {
            @Override
            public void onItemClick(int seasonSelected) {
                if (vodAsset != null && vodAsset.isSeries()) {
                    if (listener != null) {
                        listener.onEpisodeSelected(items.get(seasonSelected).getId());
                    }
                } else {
                    contentScrollView.scrollTo(0, 0);
                    vodItemId = items.get(seasonSelected).getId();
                    boolean loadMoreLikeThis = moreLikeThisItems == null || moreLikeThisItems.isEmpty();
                    loadDetails(loadMoreLikeThis);
                }
            }

            @Override
            public void onSeeAllClick(int seasonSelected) {
            }
        });
        seasonRecycler.setAdapter(innerAdapter);
        // Snaps scrolled episodes to the start edge of the strip.
        EdgeSnapHelper snapHelper = new EdgeSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(seasonRecycler);
        seasonRecycler.setContentDescription("season_stripe");
    }

    @Override
    public void onResume() {
        super.onResume();
        contentScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Fades the catalogue holder and poster as the content scrolls. Alphas come from
     * calculateScrollAlpha, and values of -1 or below are not applied. An ArithmeticException from
     * that calculation is logged so scrolling continues.
     */
    private final NestedScrollView.OnScrollChangeListener scrollListener =
            new NestedScrollView.OnScrollChangeListener() {

                float holderValue, posterImageValue;

                @Override
                public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
                    try {
                        if (catalogueHolder != null) {
                            holderValue = calculateScrollAlpha(catalogueHolder, y, 1);
                            updateHolderVisibility();
                            if (holderValue > -1) {
                                catalogueHolder.setAlpha(holderValue);
                            }
                        }
                        if (posterImage != null) {
                            posterImageValue = calculateScrollAlpha(posterImage, y, 3);
                            if (posterImageValue > -1) {
                                posterImage.setAlpha(posterImageValue);
                            }
                        }
                    } catch (ArithmeticException error) {
                        Logger4.logError("com.uc.android.OnDemandTitleDesc.FragmentTag", error.getMessage());
                    }
                }

                private boolean isVisible(View linearLayout) {
                    return linearLayout.getVisibility() == View.VISIBLE;
                }

                // Hides the subscription badge when the holder's alpha reaches exactly 0 and shows
                // it again once the alpha is positive, but only in the cache-enabled layout.
                private void updateHolderVisibility() {
                    if (holderValue == 0 && isVisible(subscribedInfo)) {
                        subscribedInfo.setVisibility(View.GONE);
                    } else if (holderValue > 0 && !isVisible(subscribedInfo) &&
                            UcApplication.getInstance().isCacheEnabled()) {
                        subscribedInfo.setVisibility(View.VISIBLE);
                    }
                }

            };

    /**
     * The first start fetches details; a later start with the asset still held reapplies it,
     * reusing cached seasons and related items.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (vodAsset == null) {
            loadDetails(true);
        } else {
            applyLoadedDetails(true);
        }
    }

    /**
     * The same URL fills both poster views; the cache-enabled layout loads full posters and the
     * other loads thumbnails.
     */
    private void loadPoster() {
        String posterImageUrl = ImageUrls.getImageUrl(vodAsset.getImages(), Picture.Size.M, Picture.Type.EVENT_16_9);
        if (UcApplication.getInstance().isCacheEnabled()) {
            ImageLoader.loadPosterImage(posterImageUrl, posterImage);
            ImageLoader.loadPosterImage(posterImageUrl, posterImageFlipped);
        } else {
            ImageLoader.loadPosterThumbnail(posterImageUrl, posterImage);
            ImageLoader.loadPosterThumbnail(posterImageUrl, posterImageFlipped);
        }
    }

    private void navigateBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Related items are requested only when the asset has category ids and the caller asks for
     * them. Binding is skipped if the fragment is no longer alive. For series and episodes the
     * seasons loader hides the loading indicator once done; other assets hide it here and hide the
     * season stripe.
     */
    private void applyLoadedDetails(boolean fetchMoreLikeThis) {
        if (!CollectionUtils.isEmpty(vodAsset.getCategoryIds()) && fetchMoreLikeThis) {
            loadMoreLikeThis(vodAsset);
        }

        loadCatalogueLogo(vodAsset);
        if (ActivityUtils.isFragmentAlive(VodTitleDetailsFragment.this)) {
            bindDetails();
        }
        seasonStripe = rootView.findViewById(R.id.season_stripe_include);

        if (vodAsset.isSeriesOrEpisode()) {
            loadSeasons(vodAsset);
        } else {
            collapsePlayer();
            seasonStripe.setVisibility(View.GONE);
        }
        setSelectedAssetId(vodItemId);
    }

    private void refreshCatalogueButton() {
        refreshUi();
    }

    /**
     * Ignored for pin-protected assets. The flag flips before the request, while the asset and the
     * progress bar change only when the callback succeeds.
     */
    private void toggleWatched() {
        if (!vodAsset.isInPinProtectedCatalogue()) {
            isWatched = !isWatched;
            updateWatchProgress(isWatched);
        }
    }

    /**
     * More than five items keep positions 1 to 5, skipping the first: eight shuffled items show
     * entries 1 to 5. Five or fewer are kept whole. The adapter is rebuilt only when its item
     * count differs from the new list's size.
     */
    private void showMoreLikeThisItems(List<Item> items) {
        if (items.size() > 5) {
            moreLikeThisItems = items.subList(1, 6);
        } else {
            moreLikeThisItems = items;
        }
        if (ActivityUtils.isActivityAlive(getActivity())) {
            if (moreLikeThisAdapter == null || moreLikeThisAdapter.getItemCount() != moreLikeThisItems.size()) {
                moreLikeThisAdapter = new MoreLikeThisAdapter(moreLikeThisItems, this);
            }
            recyclerMoreLikeThis.setAdapter(moreLikeThisAdapter);
            titleMoreLikeThis.setVisibility(moreLikeThisItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing until details have loaded.
     */
    public void reloadCatalogueLogo() {
        if (vodAsset == null) {
            return;
        }

        loadCatalogueLogo(vodAsset);
    }

    /**
     * Returns Unit so it can serve the popup's Kotlin callback. No season or no episodes leaves
     * the header and strip unchanged. The picker is wired only when the cached seasons field holds
     * more than one season, and bindSeasonHeader then shows either the plain episodes label or the
     * season selector.
     */
    private Unit bindSeasonEpisodes(List<SeriesSeason> seasons, VodAssetDetailed vodAsset, Integer selectedSeasonNumber) {
        SeriesSeason season = pickSeason(seasons, vodAsset, selectedSeasonNumber);
        List<Item> episodes = season != null ? season.getEpisodes() : new ArrayList<>();

        if (season == null || episodes.isEmpty()) {
            return Unit.INSTANCE;
        }

        boolean emptySeasonPicker = this.seasons.size() <= 1;
        if (!emptySeasonPicker) {
            ArrayList<SeasonNumberFilterItem> seasonItems = new ArrayList<>();
            for (SeriesSeason s : this.seasons) {
                seasonItems.add(new SeasonNumberFilterItem(s.getSeasonNumber()));
            }
            seasonButton.setOnClickListener(view -> showSeasonPicker(seasonItems, season, seasons, vodAsset, view));
        }
        bindSeasonHeader(emptySeasonPicker, season.getSeasonNumber());
        setupSeasonStripe(episodes);
        return Unit.INSTANCE;
    }

    private void showSeasonsAndEpisodes(List<SeriesSeason> seasons,
                                        VodAssetDetailed asset) {
        // Passing a null selection lets pickSeason choose the first season of a series or an
        // episode's own season.
        seasonStripe.setVisibility(View.VISIBLE);
        seasonRecycler.setVisibility(View.VISIBLE);

        bindSeasonEpisodes(seasons, asset, null);
        collapsePlayer();
    }

    /**
     * Resumable assets show watched time as a percentage, with a zero duration guarded: 1800 of
     * 3600 gives 50. The float multiply avoids integer truncation. Other assets show 100 or 0 from
     * isWatched.
     */
    private void refreshProgress() {
        if (vodAsset.isCtw()) {
            setProgressBar(vodAsset.getDuration() == 0 ? 0 :
                            Math.round((vodAsset.getWatchProgress() * 100.0f)
                                    / vodAsset.getDuration()));
        } else {
            setProgressBar(isWatched ? 100 : 0);
        }
    }

    private void bindPeopleText() {
        TextFormatter textFormatter = new TextFormatter();
        String castText = textFormatter.formatCast(vodAsset.getPeople());
        String directorsText = textFormatter.formatDirectors(vodAsset.getPeople());

        // Each section is hidden when its formatted text is empty.
        this.setDirectorsVisible(!TextUtils.isEmpty(directorsText));
        this.setCastVisible(!TextUtils.isEmpty(castText));

        directorDataTextView.setText(directorsText);
        castDataTextView.setText(castText);
    }

    private void setClickListeners() {
        playButton.setOnClickListener(this);
        watchedButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(isPinProtected ? null : this);
        getDownloadButton().setOnClickListener(this);
    }

    /**
     * The download case calls refreshUi, which swaps the download button's listener for the
     * asset's download action, so later taps go there. The subscription badge shows its message
     * only for unsubscribed assets.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_vod_icon:
                playAsset();
                break;
            case R.id.iconWatched:
                toggleWatched();
                break;
            case R.id.iconFavorites:
                toggleFavorite(!isFavorite);
                break;
            case R.id.downloadButton:
                refreshCatalogueButton();
                break;
            case R.id.subscribed_info:
                if (!vodAsset.isSubscribed()) {
                    showNotSubscribedMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends a bullet separator unless this is the last item: "90 min" becomes "90 min • " when
     * rating or quality follows. Empty time hides the view.
     */
    @SuppressLint("SetTextI18n")
    private void setEventTime(String time, boolean last) {
        UcTextView timeView = rootView.findViewById(R.id
                .event_info_time_text_view);

        timeView.setText(time + (last ? "" : " • "));
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
        }
    }

    private void bindFavoritesButton() {
        favoritesButton.setVisibility(View.VISIBLE);
        if (isPinProtected) {
            favoritesButton.setOnClickListener(null);
            favoritesButton.setAlpha(0.6f);
        } else {
            favoritesButton.setAlpha(1f);
            if (isFavorite) {
                favoritesButton.setIcon(R.string.iconContentFavoriteActive);
                favoritesButton.setContentDescription("favorites_button_selected");
            } else {
                favoritesButton.setIcon(R.string.iconContentFavorite);
                favoritesButton.setContentDescription("favorites_button");
            }
        }
    }

    /**
     * The separator is appended only in the cache-enabled layout; empty genres hide the view.
     */
    @SuppressLint("SetTextI18n")
    private void setGenres(String genres) {
        UcTextView genresView = rootView.findViewById(R.id
                .event_info_genres_text_view);

        boolean hasInfo = UcApplication.getInstance().isCacheEnabled();
        genresView.setText(genres + (hasInfo ? " • " : ""));
        if (TextUtils.isEmpty(genres)) {
            genresView.setVisibility(View.GONE);
        } else {
            genresView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The duration counts as last only when neither rating nor quality is present. The container
     * is hidden only when duration, genres and rating are all empty; quality does not count. The
     * non-cache layout also aligns the rating and genre views.
     */
    @SuppressLint("SetTextI18n")
    private void bindDetailInfo() {
        String eventTime = VodInfoFormatter.formatDuration(vodAsset.getDuration());
        String genres = VodInfoFormatter.formatGenres(vodAsset);
        String pgRating = AgeRatingFormatter.format(vodAsset.getAgeRating());
        String quality = vodAsset.getMediaQuality();

        setGenres(genres);
        setEventTime(eventTime, TextUtils.isEmpty(pgRating) && TextUtils.isEmpty(quality));
        setPgRating(pgRating);
        setQuality(quality, !TextUtils.isEmpty(pgRating));

        View groupText = rootView.findViewById(R.id.titleSubtitleContainer);
        String fullText = eventTime + genres + pgRating;
        groupText.setVisibility(TextUtils.isEmpty(fullText) ? View.GONE : View.VISIBLE);

        if (!UcApplication.getInstance().isCacheEnabled()) {
            View pgRatingView = rootView.findViewById(R.id.time_pg_rating);
            View tvView = rootView.findViewById(R.id.genres_live_broadcast);
            ViewVisibilityHelper.INSTANCE.alignViews(pgRatingView, tvView);
        }
    }

    /**
     * Episode titles are combined with series, season and episode numbers only when the named
     * feature flag is on.
     */
    private void bindTitle() {
        String title;

        if (SettingsFlags.INSTANCE.isFeatureEnabled("devVodSeasonAndEpisode") && vodAsset.isEpisode()) {
            title = TitleFormatter.formatEpisodeTitle(vodAsset.getSeriesTitle(),
                    vodAsset.getTitle(),
                    vodAsset.getSeasonNumber(),
                    vodAsset.getEpisodeNumber());
        } else {
            title = vodAsset.getTitle();
        }

        titleText.setText(title);
    }

    /**
     * Gives the rating badge a 1 dp border in the faded text colour; empty ratings hide it.
     */
    @SuppressLint("SetTextI18n")
    private void setPgRating(String pgRating) {
        UcTextView pgRatingView = rootView.findViewById(R.id
                .event_info_pg_rating_text_view);

        DrawableTinter.setBorder(pgRatingView.getBackground(),
                ScreenUtils.dpToPx(1),
                ThemeHelper.INSTANCE.resolveColorRes(R.string.textFaded));

        pgRatingView.setText(pgRating);
        pgRatingView.setVisibility(TextUtils.isEmpty(pgRating) ? View.GONE :
                View.VISIBLE);
    }

    /**
     * The content description mirrors the value, for example "progress_50".
     */
    void setProgressBar(int watchedPercentage) {
        progressBar.setProgress(watchedPercentage);
        progressBar.setContentDescription("progress_" + watchedPercentage);
    }

    /**
     * With one season or none the header reads as an episodes label with no start margin and the
     * selector is made INVISIBLE, keeping its layout space. Otherwise it shows "Season N" with a
     * 10 dp margin, a visible dropdown and the regular text colour.
     */
    private void bindSeasonHeader(boolean emptySeasonPicker, int seasonNum) {
        if (emptySeasonPicker) {
            seasonButton.setVisibility(View.INVISIBLE);
            seasonNumberText.setStyleAndColorRes(R.string.titleMW0, R.string.textRegular);
            seasonNumberText.setText(StringResources.getString("ondemand_detailedscreen_episodes"));

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seasonNumberText.getLayoutParams();
            marginLayoutParams.setMarginStart(0);
            seasonNumberText.setLayoutParams(marginLayoutParams);
            rootView.findViewById(R.id.dropdownIcon).setVisibility(View.INVISIBLE);
        } else {
            rootView.findViewById(R.id.dropdownIcon).setVisibility(View.VISIBLE);
            seasonButton.setVisibility(View.VISIBLE);

            seasonNumberText.setTextStyle(R.string.bodyMW2);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) seasonNumberText.getLayoutParams();
            marginLayoutParams.setMarginStart(ScreenUtils.dpToPx(10));
            seasonNumberText.setLayoutParams(marginLayoutParams);
            Context context = getActivity();

            if (context != null) {
                seasonNumberText.setTextColor(context.getString(R.string.textRegular));
            }

            dropdownIcon.setTextColor(ThemeHelper.INSTANCE.resolveColor(getString(R.string.textRegular)));

            seasonNumberText.setText(String.format("%s %s",
                    StringResources.getString("ondemand_detailedscreen_season"),
                    seasonNum));

        }
    }

    @Override
    public void onMoreLikeThisClicked(Item item) {
        // Forwarded to the host only while attached.
        if (listener != null) {
            listener.onItemClicked(item);
        }
    }

    /**
     * The play button is dimmed to 0.6 alpha for unsubscribed assets and 0.85 otherwise. The
     * cache-enabled layout shows a coloured badge here; the other layout hides it and lets
     * OnDemandActivity show the state unless in passive mode.
     */
    private void bindSubscriptionState() {
        if (UcApplication.getInstance().isCacheEnabled()) {
            subscribedInfo.setVisibility(View.VISIBLE);
            if (vodAsset.isSubscribed()) {
                playButton.setAlpha(0.85f);
                ViewStylerKt.setBackgroundColor(
                        subscribedInfo,
                        R.drawable.event_details_subscribed,
                        R.string.backgroundSubscribed);
                subscribedInfo.setText(StringResources.getString("ondemand_detailedscreen_subscribed"));
                subscribedInfo.setContentDescription("subscribed");
            } else {
                playButton.setAlpha(0.6f);
                subscribedInfo.setOnClickListener(this);

                ViewStylerKt.setBackgroundColor(
                        subscribedInfo,
                        R.drawable.event_details_subscribed,
                        R.string.backgroundError);
                subscribedInfo.setText(StringResources.getString("ondemand_detailedscreen_notsubscribed"));
                subscribedInfo.setContentDescription("subscribed_not");
            }
        } else {
            subscribedInfo.setVisibility(View.GONE);
            playButton.setAlpha(vodAsset.isSubscribed() ? 0.85f : 0.6f);
            if (getActivity() instanceof OnDemandActivity && !ProfileStorage.isPassiveMode()) {
                ((OnDemandActivity) getActivity()).showSubscriptionInfo(vodAsset.isSubscribed());
            }
        }
    }

    /**
     * Quality is uppercased in the default locale, and the bullet before it shows only when a
     * rating is also visible.
     */
    private void setQuality(String quality, boolean pgRatingVisible) {
        UcTextView qualityView = rootView.findViewById(R.id.event_info_quality_text_view);

        DrawableTinter.setBorder(qualityView.getBackground(),
                ScreenUtils.dpToPx(1),
                ThemeHelper.INSTANCE.resolveColorRes(R.string.textFaded));

        UcTextView bulletView = rootView.findViewById(R.id.event_info_bullet);

        if (!TextUtils.isEmpty(quality)) {
            qualityView.setVisibility(View.VISIBLE);
            qualityView.setText(quality.toUpperCase(Locale.getDefault()));
            if (pgRatingVisible) {
                bulletView.setVisibility(View.VISIBLE);
                bulletView.setText(" • ");
            } else {
                bulletView.setVisibility(View.GONE);
            }
        } else {
            bulletView.setVisibility(View.GONE);
            qualityView.setVisibility(View.GONE);
        }
    }

    /**
     * Pin-protected assets are only dimmed. Their icon is not updated and the click listener
     * stays, but toggleWatched ignores the click.
     */
    void updateWatchedButton() {
        watchedButton.setVisibility(View.VISIBLE);
        if (isPinProtected) {
            watchedButton.setAlpha(0.6f);
        } else {
            watchedButton.setIcon(isWatched ? R.string.iconContentWatchedActive :
                    R.string.iconContentWatched);
            watchedButton.setAlpha(1f);
            watchedButton.setContentDescription(isWatched ? "eye_button_selected" : "eye_button");
        }
    }

    /**
     * Implemented by the host activity: related-item taps and episode choices from a series are
     * handed over here.
     */
    public interface DetailsListener {
        void onItemClicked(Item item);
        void onEpisodeSelected(long id);
    }
}
