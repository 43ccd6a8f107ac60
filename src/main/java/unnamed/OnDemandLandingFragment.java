/*
 * Builds the on-demand landing screen as a vertical stack of horizontal stripes. onViewCreated
 * renders the stored landingPage, or fetches one and renders it on success. renderStripes keeps
 * the non-empty stripes of renderable types, and addStripe inflates each one and dispatches on its
 * type to a builder that sets the adapter, snap helper and click routing. Clicks end in the host's
 * OnDemandCallbacks, a promo page, an external link or an app launch. A banner stripe leaves its
 * RecyclerView and cycle time in fields that a main-thread handler uses to auto-scroll, started
 * when the banner is built and on resume, and stopped on pause.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.LandingPromo;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.Picture;
import com.uc.android.model.landingpage.ExternalLink;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.model.vod.LandingPageVod;
import com.uc.android.model.vod.StripeVod;
import com.uc.android.model.vod.VodPopupWindowType;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import java.util.List;

public class OnDemandLandingFragment extends Fragment {
    /**
     * Gap between banner items, 20dp converted to pixels once when the class is loaded.
     */
    public static final float ITEM_SPACING = ScreenUtils.dpToPx(20.0F);

    /**
     * Implemented by the hosting activity; the fragment forwards title, filter and category
     * choices through it instead of navigating itself.
     */
    public interface OnDemandCallbacks {
        void onVodSelected(long itemId, List<Item> itemList);
        void onFilterSelected(VodPopupWindowType popupWindowType, long filterId);
        void onCategorySelected(VodPopupWindowType popupWindowType, long categoryId);
    }

    /**
     * Bound to the main looper so the auto-scroll runnable touches the RecyclerView on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after every scroll, so it keeps cycling until removeCallbacks is called;
     * it stops on its own only when there is no banner view or the view has no context.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (bannerRecyclerView != null) {
                Context context = bannerRecyclerView.getContext();
                if (context != null) {
                    // Scrolls one screen width per tick, or half of it when caching is enabled: on
                    // a 1080px-wide screen that is 1080px, or 540px.
                    int screenWidth = ScreenUtils.getScreenWidth() / (UcApplication.getInstance().isCacheEnabled() ? 2 : 1);
                    bannerRecyclerView.smoothScrollBy(screenWidth, 0);
                    handler.postDelayed(this, bannerCycleTime);
                    return;
                } else {
                    // This path does not repost, so auto-scroll stays off until startAutoScroll
                    // runs again.
                    Logger4.debug("OnDemandLandingPageFragment", "Crashlytics #3344");
                }
            }
        }
    };

    /**
     * Set in onAttach only when the context implements OnDemandCallbacks, and cleared to null in
     * onDetach.
     */
    public OnDemandCallbacks listener;
    /**
     * Set by addBannerStripe; null means there is nothing to auto-scroll, and a later banner
     * stripe replaces an earlier one.
     */
    public RecyclerView bannerRecyclerView;
    /**
     * Passed to postDelayed, so it is read as milliseconds; stays zero until a BANNER stripe is
     * seen, and the last BANNER stripe's value wins.
     */
    public long bannerCycleTime;
    /**
     * Page data shared by rendering and the fetch callback; kept across view recreation, so a
     * later view renders without refetching.
     */
    public LandingPageVod landingPage;

    @NonNull
    public static OnDemandLandingFragment newInstance() {
        return new OnDemandLandingFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null.
        if (context instanceof OnDemandCallbacks) {
            listener = (OnDemandCallbacks) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page background is resolved from the theme key "backgroundPage" and bound into the
        // layout.
        FragmentOnDemandLandingPageBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_on_demand_landing_page, container, false);
        binding.setPageBackground(ThemeHelper.INSTANCE.resolveColor("backgroundPage"));
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Walks stripes in server order and appends each qualifying one to the container; with no
     * landingPage the count is zero and nothing is added.
     */
    public final void renderStripes(LayoutInflater inflater, LinearLayout container) {
        int stripesSize = landingPage != null ? landingPage.numberOfStripes() : 0;

        for (int i = 0; i < stripesSize; i++) {
            StripeVod stripeVod = landingPage.getStripes().get(i);
            List<Item> itemList = stripeVod.getItems();
            StripeVod.StripeType stripeType = stripeVod.getType();

            // Recorded before the emptiness and type checks, so a BANNER stripe with no items
            // still sets the cycle time.
            if (stripeType == StripeVod.StripeType.BANNER) {
                bannerCycleTime = stripeVod.getBannerCycleTime();
            }

            if (!itemList.isEmpty() && isRenderableStripeType(stripeVod)) {
                addStripe(container, inflater, stripeVod);
            }
        }
    }

    /**
     * Admits exactly seven stripe types; any other type is skipped by renderStripes.
     */
    public final boolean isRenderableStripeType(@NonNull StripeVod stripeVod) {
        switch (stripeVod.getType()) {
            case BANNER:
            case CONTINUE_WATCHING:
            case VOD:
            case CATALOGUE:
            case CUSTOM_CATALOGUE:
            case VIRTUAL_CATALOGUE:
            case VIRTUAL_CATALOGUE_VOD:
                return true;
            default:
                return false;
        }
    }

    /**
     * Drives the layout's banner-or-catalogue variant; CONTINUE_WATCHING, VOD and
     * VIRTUAL_CATALOGUE_VOD are outside it.
     */
    public final boolean isBannerOrCatalogueType(@NonNull StripeVod stripeVod) {
        switch (stripeVod.getType()) {
            case  BANNER:
            case  CATALOGUE:
            case  CUSTOM_CATALOGUE:
            case  VIRTUAL_CATALOGUE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Inflated without attaching, then appended at the end, so stripes appear in the order they
     * are added.
     */
    public final void addStripe(LinearLayout layout, LayoutInflater inflater, StripeVod stripeVod) {
        StripeBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.stripe, layout, false);
        binding.setStripeBackground(getStripeBackgroundText(stripeVod));

        // Continue-watching stripes swap colors: the stripe gets backgroundPageAlternate and its
        // items backgroundPage.
        if (stripeVod.getType() == StripeVod.StripeType.CONTINUE_WATCHING) {
            binding.setItemBackground(R.string.backgroundPage);
        }
        binding.setIsBannerOrCatalogue(isBannerOrCatalogueType(stripeVod));
        binding.setIsCustomCatalogue(isCustomCatalogue(stripeVod));
        View itemView = binding.getRoot();

        TextView stripeTitle = itemView.findViewById(R.id.stripe_title);
        TextView seeAllTextView = itemView.findViewById(R.id.stripe_see_all);
        RecyclerView recyclerView = itemView.findViewById(R.id.stripe_recycler);

        // Every stripe scrolls horizontally, whatever its type.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false)
        );

        // The title is read before dispatch and set after it, so the per-type builders never
        // change it.
        String stripeTitleText = stripeVod.getTitle();
        switch (stripeVod.getType()) {
            case BANNER:
                addBannerStripe(stripeVod, binding, recyclerView);
                break;
            case CATALOGUE:
                addCatalogueStripe(stripeVod, recyclerView);
                break;
            case CUSTOM_CATALOGUE:
                addCustomCatalogueStripe(stripeVod, recyclerView);
                break;
            case VIRTUAL_CATALOGUE:
                addVirtualCatalogueStripe(stripeVod, recyclerView);
                break;
            case VOD:
                addVodRecommendationStripe(stripeVod, itemView, seeAllTextView, recyclerView);
                break;
            case CONTINUE_WATCHING:
                addContinueWatchingStripe(stripeVod, itemView, seeAllTextView, recyclerView);
                break;
            case VIRTUAL_CATALOGUE_VOD:
                addVirtualCatalogueVodStripe(stripeVod, itemView, seeAllTextView, recyclerView);
                break;
            // Any type outside the cases above gets only its title and an empty recycler.
            default:
                break;
        }

        stripeTitle.setText(stripeTitleText);
        layout.addView(itemView);
    }

    public final void addBannerStripe(StripeVod stripeVod, StripeBinding binding,
                                 RecyclerView recyclerView) {
        binding.setIsBanner(true);
        binding.setItemSpacing(ITEM_SPACING);

        // Stored for autoScrollRunnable and startAutoScroll.
        bannerRecyclerView = recyclerView;

        // Pager snapping makes each auto-scroll tick settle on a single banner.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        List<Item> bannerList = stripeVod.getItems();
        BannerAdapter3 adapter = new BannerAdapter3(
                (position) -> onBannerClicked(bannerList, position));
        adapter.setItems(bannerList, stripeVod.getBannerCycleTime());
        recyclerView.setAdapter(adapter);
        // startAutoScroll drops any pending tick before posting, so building a banner restarts the
        // timer instead of stacking runnables.
        startAutoScroll();
        recyclerView.setContentDescription("banners_stripe");
    }

    public final void addCatalogueStripe(StripeVod stripeVod, RecyclerView recyclerView) {
        List<Item> catalogueList = stripeVod.getItems();
        PromoAdapter2 adapter = new PromoAdapter2(
                (position) -> onCatalogueItemClicked(catalogueList, position));
        adapter.setItems(catalogueList, stripeVod.getType());
        recyclerView.setAdapter(adapter);

        // Snaps the first visible item to the start edge after a fling.
        EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
        linearSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setContentDescription("catalogues_stripe");
    }

    public final void addCustomCatalogueStripe(StripeVod stripeVod, RecyclerView recyclerView) {
        // Unlike the other catalogue stripes, items are handed over without a click callback here;
        // the adapter gets the VOD navigation type instead.
        KidsAdapter adapter = new KidsAdapter(false);
        adapter.submitItems(stripeVod.getItems());
        adapter.setNavigationType(NavigationType.VOD.getType());
        recyclerView.setAdapter(adapter);

        EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
        linearSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setContentDescription("kids_stripe");
    }

    public final void addContinueWatchingStripe(StripeVod stripeVod, View parentView,
                                           TextView seeAllTextView, RecyclerView recyclerView) {

        List<Item> itemList = stripeVod.getItems();
        // With an empty list no adapter is set, yet the see-all link is still hidden and the
        // header still labelled.
        if (!itemList.isEmpty()) {
            SeasonEpisodesAdapter seasonEpisodesAdapter = new SeasonEpisodesAdapter(
                    true,
                    null);

            seasonEpisodesAdapter.submitItems(itemList);
            seasonEpisodesAdapter.setListener(new StripeBase.StripeListener() {
                @Override
                public void onItemClick(int position) {
                    // Passes the whole stripe list along with the chosen id, so the host can move
                    // between neighbouring titles.
                    Item item = itemList.get(position);
                    listener.onVodSelected(item.getId(), itemList);
                }
                @Override
                public void onSeeAllClick(int position) {
                }
            });

            recyclerView.setAdapter(seasonEpisodesAdapter);

            EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
            linearSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setContentDescription("continue_watching_stripe");
        }

        // INVISIBLE rather than GONE keeps the header's layout space for the missing see-all link.
        seeAllTextView.setVisibility(View.INVISIBLE);

        ConstraintLayout headerText = parentView.findViewById(R.id.header);
        headerText.setContentDescription("see_all_continue_watching");
    }

    public final void addVodRecommendationStripe(StripeVod stripeVod, View parentView,
                                            TextView seeAllTextView, RecyclerView recyclerView) {

        VodTitleAdapter vodTitleAdapter = new VodTitleAdapter(
                (position) -> onRecommendationItemClicked(stripeVod, position));
        // The category id travels with the items so the adapter can format titles for that
        // category.
        vodTitleAdapter.setItems(stripeVod.getItems(), stripeVod.getCategoryId());
        recyclerView.setAdapter(vodTitleAdapter);

        EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
        linearSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setContentDescription("vod_recommendation");

        View headerText = parentView.findViewById(R.id.header);
        headerText.setContentDescription("see_all_vod_recommendation");

        seeAllTextView.setVisibility(View.VISIBLE);
        // Appends a "›" arrow to the localized see-all label.
        seeAllTextView.setText(String.format("%s \u203A", StringResources.get("general_seeall")));
        // See-all opens the all-including catalogue through onRecommendationSeeAllClicked.
        seeAllTextView.setOnClickListener(this::onRecommendationSeeAllClicked);
    }

    public final void addVirtualCatalogueStripe(@NonNull StripeVod stripeVod, @NonNull RecyclerView
            recyclerView) {

        List<Item> catalogueList = stripeVod.getItems();

        PromoAdapter2 adapter = new PromoAdapter2(
                (position) -> onGenreItemClicked(catalogueList, position));
        adapter.setItems(catalogueList, stripeVod.getType());
        recyclerView.setAdapter(adapter);

        EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
        linearSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setContentDescription("genres_stripe");
    }

    public final void addVirtualCatalogueVodStripe(@NonNull StripeVod stripeVod, @NonNull View parentView,
                            @NonNull TextView seeAllTextView, @NonNull RecyclerView recyclerView) {

        // These defaults remain when the category is not MOVIE, KIDS or SERIES: no tracking events
        // and empty content descriptions.
        TrackingEvent seeAllTrackingEvent = null;
        TrackingEvent vodStripeTrackingEvent = null;
        String stripeContentDescription = "";
        String seeAllContentDescription = "";

        // The stripe's category id selects which tracking events and accessibility labels the
        // stripe uses.
        VodInfoFormatter.ContentType contentType = VodInfoFormatter.ContentType.fromId(stripeVod.getCategoryId());

        switch (contentType) {
            case MOVIE:
                seeAllTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_MOVIES_SEE_ALL;
                vodStripeTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_MOVIES_STRIPE_CARD;
                stripeContentDescription = "new_movies_stripe";
                seeAllContentDescription = "see_all_new_movies";
                break;
            case KIDS:
                seeAllTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_FOR_KIDS_SEE_ALL;
                vodStripeTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_FOR_KIDS_STRIPE_CARD;
                stripeContentDescription = "new_kids_stripe";
                seeAllContentDescription = "see_all_new_kids";
                break;
            case SERIES:
                seeAllTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_SERIES_SEE_ALL;
                vodStripeTrackingEvent = TrackingEvent.VOD_RECENTLY_ADDED_SERIES_STRIPE_CARD;
                stripeContentDescription = "new_series_stripe";
                seeAllContentDescription = "see_all_new_series";
                break;
        }

        seeAllTextView.setVisibility(View.VISIBLE);
        seeAllTextView.setText(String.format("%s \u203A",
                StringResources.get("general_seeall")));

        // Copied into final locals because a lambda can only capture effectively final variables,
        // and the originals are reassigned in the switch.
        final TrackingEvent finalSeeAllTrackingEvent = seeAllTrackingEvent;
        seeAllTextView.setOnClickListener(v -> onSeeAllNewStripeClicked(finalSeeAllTrackingEvent, stripeVod, v));

        final TrackingEvent finalVodStripeTrackingEvent = vodStripeTrackingEvent;
        VodTitleAdapter vodTitleAdapter = new VodTitleAdapter(
                (position) -> onNewStripeItemClicked(finalVodStripeTrackingEvent, stripeVod, position));
        vodTitleAdapter.setItems(stripeVod.getItems(), stripeVod.getCategoryId());
        recyclerView.setAdapter(vodTitleAdapter);

        EdgeSnapHelper linearSnapHelper = new EdgeSnapHelper(Gravity.START);
        linearSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setContentDescription(stripeContentDescription);

        View headerText = parentView.findViewById(R.id.header);
        headerText.setContentDescription(seeAllContentDescription);
    }

    /**
     * Removes only the pending tick; the banner view and cycle time stay set, so a later start
     * resumes cycling.
     */
    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Does nothing until a banner stripe exists.
     */
    public final void startAutoScroll() {
        if (bannerRecyclerView != null) {
            handler.removeCallbacks(autoScrollRunnable);
            // The first scroll happens one cycle after starting; with a cycle time of zero it runs
            // on the next main-loop pass.
            handler.postDelayed(autoScrollRunnable, bannerCycleTime);
        }
    }

    /**
     * Pairs with onResume: auto-scroll is stopped here and restarted there.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts cycling that onPause stopped, and is a no-op when no banner has been built.
        startAutoScroll();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout recyclersContainer = view.findViewById(R.id.recyclersContainer);
        // A page already held by this fragment is rendered at once, with no network call.
        if (landingPage != null) {
            renderStripes(getLayoutInflater(), recyclersContainer);
        } else {
            if (ActivityUtils.isActivityAvailable(getActivity())) {
                // The loading indicator is shown only while the host activity is available.
                showLoading();
            }
            // The result may arrive after the fragment has left its host, so rendering is guarded
            // by the attachment check and hiding the indicator by the activity check.
            UcApplication.getInstance().getEventBus().getVodRepository().fetchLandingPage(new ResultCallback2<LandingPageVod>() {
                @Override
                public void onSuccess(LandingPageVod data) {
                    // Stored here and on the application even if rendering is skipped, so the next
                    // view created for this fragment can render from it.
                    landingPage = data;
                    UcApplication.getInstance().setLandingPageVod(data);
                    if (ActivityUtils.isFragmentAttached(OnDemandLandingFragment.this)) {
                        renderStripes(getLayoutInflater(), recyclersContainer);
                    }
                    if (ActivityUtils.isActivityAvailable(getActivity())) {
                        hideLoading();
                    }
                }
                @Override
                public void onError(ApiError apiError) {
                    if (ActivityUtils.isActivityAvailable(getActivity())) {
                        hideLoading();
                    }
                    // On failure the page stays empty; nothing retries the fetch.
                    Logger4.warn("VOD data retrieval failure");
                }
            });
        }
    }

    /**
     * Requires the host to be an OnDemandActivity; returns quietly when the activity is not valid.
     */
    public final void showLoading() {
        if (!ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        ((OnDemandActivity) getActivity()).setProgressVisible(true);
    }

    public final void hideLoading() {
        if (!ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        ((OnDemandActivity) getActivity()).setProgressVisible(false);
    }

    private void onBannerClicked(List<Item> items, int pos) {
        Item item = items.get(pos);
        handleItemClick(item);
    }

    /**
     * An item with an empty type is ignored without tracking; any other type is tracked, but only
     * VOD and EXTERNAL_LINK open anything.
     */
    public final void handleItemClick(@NonNull Item item) {
        String bannerTypeName = item.getType();
        if (TextUtils.isEmpty(bannerTypeName)) {
            return;
        }

        Analytics.track(TrackingEvent.ON_DEMAND_EVENT_BANNER);

        if (bannerTypeName.equals("VOD")) {
            openVodItem(item);
        } else if (bannerTypeName.equals("EXTERNAL_LINK")) {
            openExternalLinkItem(item);
        }
    }

    public final void openExternalLinkItem(@NonNull Item item) {
        // With a blank description the link is fetched and opened directly in a viewer if some
        // activity resolves it; otherwise a promo page is shown first.
        if (TextUtils.isEmpty(item.getFullDescription().trim())) {
            ResultCallback2<ExternalLink> resultCallback = new ResultCallback2<ExternalLink>() {

                @Override
                public void onSuccess(@NonNull ExternalLink externalLink) {
                   if (externalLink.getAndroidLink() != null) {
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLink.getAndroidLink()));
                       if (ActivityUtils.isIntentResolvable(intent)) {
                           startActivity(intent);
                       }
                   }
                }

                @Override
                public void onError(ApiError apiError) {
                    Logger4.error("Error loading VOD banners", apiError.getMessage());
                }
            };
            UcApplication.getInstance()
                    .getEventBus()
                    .loadExternalLink(item.getExternalIdentifier(), resultCallback);
        } else {
            openExternalLinkOrFallback(item, "EXTERNAL_LINK");
        }
    }

    public final void openVodItem(@NonNull Item item) {
        // A VOD with a blank description opens its title details straight away; one with text gets
        // a promo page with no external link.
        if (TextUtils.isEmpty(item.getFullDescription().trim())) {
            OnDemandActivity activity = (OnDemandActivity) getActivity();
            activity.showTitleDetails(item.getExternalIdentifier());
        } else {
            showPromoPage(item, "VOD", null);
        }
    }

    public final void launchApp(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        final PackageManager packageManager = requireContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            requireContext().startActivity(intent);
        } else {
            try {
                requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + "?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) { }
        }
    }

    private void onCatalogueItemClicked(List<Item> catalogueList, int pos) {
        Item item = catalogueList.get(pos);
        onItemSelected(item);
    }

    /**
     * String.valueOf turns a null title into the text "null", so the title parameter is never
     * null.
     */
    private static java.util.Map<String, String> catalogueParams(String id, String title) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("id", id);
        params.put("title", String.valueOf(title));
        return params;
    }

    /**
     * Items tied to an external app are logged as external_catalogue_click, all others as
     * catalogue_click.
     */
    public final void trackItemEvent(boolean hasAppIdentifier, String id, String title) {
        if (hasAppIdentifier) {
            Analytics.logEvent("external_catalogue_click", catalogueParams(id, title));
        }
        else {
            Analytics.logEvent("catalogue_click", catalogueParams(id, title));
        }
    }

    /**
     * Plain catalogues open as a filter. An app-linked item launches directly once its warning was
     * shown and it has an external application id; an item with no app identifier gets the
     * unsupported dialog. Otherwise the warning is marked shown before the user answers and the
     * dialog's confirm action launches the app. An item with only an app identifier never passes
     * the second check, so it gets the dialog on every selection.
     */
    public final void onItemSelected(@NonNull Item item) {
        DownloadPreferences downloadPreferences = new DownloadPreferences();
        boolean hasAppIdentifier = (item.getExternalApplicationId() != null || item.getAppIdentifier() != null);
        trackItemEvent(hasAppIdentifier, String.valueOf(item.getId()), item.getTitle());
        if (!hasAppIdentifier) {
            openCatalogueItem(item);
        } else if (downloadPreferences.isExternalWarningShown(item.getId()) &&  item.getExternalApplicationId() != null) {
            launchApp(item.getAppIdentifier());
        } else if (item.getAppIdentifier() == null) {
            showExternalCatalogueUnsupported();
        } else {
            downloadPreferences.markExternalWarningShown(item.getId());
            ExternalServiceDialogFragment dialogFragment = ExternalServiceDialogFragment.newInstance(
                    () -> {
                        launchAppForItem(item);
                        return null;
                    },
                    item.getTitle(),
                    ImageUrls.getImageUrl(item.getImages(), Picture.Type.CATALOGUE_MESSAGE_ICON_SMALL, Picture.Mode.COLOR)
            );
            dialogFragment.show(getParentFragmentManager(), "");
        }
    }

    private void launchAppForItem(Item item) {
        launchApp(item.getAppIdentifier());
    }

    public final void showExternalCatalogueUnsupported() {
        DialogHelper.showInformationDialog(requireActivity(), StringResources.get("mobile_ondemand_externalcatalog_unsupported"));
    }

    /**
     * Opens the catalogue as a filter through the host, using the item id as the catalogue id.
     */
    public final void openCatalogueItem(Item item) {
        listener.onFilterSelected(VodPopupWindowType.CATALOGUE_ID, item.getId());
    }

    public final boolean isCustomCatalogue(StripeVod stripeVod) {
        return stripeVod.getType() == StripeVod.StripeType.CUSTOM_CATALOGUE;
    }

    /**
     * Tracking is optional; the click animation plays before the host is asked to open the
     * stripe's category.
     */
    private void onSeeAllNewStripeClicked(TrackingEvent trackingEvent, StripeVod stripeVod, View v) {
        if (trackingEvent != null) {
            Analytics.track(trackingEvent);
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.image_click);
        v.startAnimation(animation);
        listener.onCategorySelected(VodPopupWindowType.CATEGORY_ID, stripeVod.getCategoryId());
    }


    /**
     * Tracking is optional for categories outside MOVIE, KIDS and SERIES; the host receives the
     * full stripe list along with the chosen id.
     */
    private void onNewStripeItemClicked(@Nullable TrackingEvent trackingEvent, StripeVod stripeVod, int position) {
        if (trackingEvent != null) {
            Analytics.track(trackingEvent);
        }

        List<Item> itemList = stripeVod.getItems();
        Item item = itemList.get(position);
        listener.onVodSelected(item.getId(), itemList);
    }

    private void onRecommendationItemClicked(StripeVod stripeVod, int position) {
        Analytics.track(TrackingEvent.VOD_TITLES_FOR_YOU_STRIPE_CARD);
        // The loading indicator is shown before handing off to the host; nothing in this fragment
        // hides it on this path.
        showLoading();
        List<Item> itemList = stripeVod.getItems();
        Item item = itemList.get(position);
        listener.onVodSelected(item.getId(), itemList);
    }

    private void onRecommendationSeeAllClicked(@NonNull View view) {
        Analytics.track(TrackingEvent.VOD_TITLES_FOR_YOU_SEE_ALL);
        showLoading();
        // See-all opens the catalogue returned by getIncludesAllId over the application's
        // catalogues.
        long catalogueId = CatalogueUtils.getIncludesAllId(UcApplication.getInstance().getCatalogues());
        listener.onFilterSelected(VodPopupWindowType.CATALOGUE_ID, catalogueId);
    }

    /**
     * The genre id takes precedence over the category id; zero counts as unset, so an item with
     * both zero does nothing.
     */
    private void onGenreItemClicked(List<Item> catalogueList, int pos) {
        Item item = catalogueList.get(pos);

        if (item.getGenreIdentifier() != 0) {
            listener.onFilterSelected(VodPopupWindowType.GENRE_ID, item.getGenreIdentifier());
        }
        else if (item.getCategoryIdentifier() != 0) {
            listener.onFilterSelected(VodPopupWindowType.CATEGORY_ID, item.getCategoryIdentifier());
        }
    }

    /**
     * Returns a string resource id, which the binding uses as the stripe background.
     */
    public final int getStripeBackgroundText(@NonNull StripeVod stripeVod) {
        if (stripeVod.getType() == StripeVod.StripeType.CONTINUE_WATCHING) {
            return R.string.backgroundPageAlternate;
        }
        return R.string.backgroundPage;
    }

    /**
     * Builds the promo from the item's large 2:1 poster and text and swaps it into the placeholder
     * with slide animations; the transaction is not added to the back stack.
     */
    public final void showPromoPage(Item item, String type, @Nullable ExternalLink externalLink) {
        String backgroundUrl = ImageUrls.getImageUrl(
                item.getImages(),
                Picture.Size.L,
                Picture.Type.VOD_POSTER_2_1);

        LandingPromo promo = new LandingPromo();
        promo.setBackImageUrl(backgroundUrl);
        promo.setTitle(item.getTitle());
        promo.setDescription(item.getFullDescription());
        promo.setBannerItemId(item.getExternalIdentifier());
        promo.setBannerButtonText(item.getBannerButtonText());
        if (externalLink != null) {
            promo.setExternalLink(externalLink.getAndroidLink());
        }
        androidx.fragment.app.FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
        fm.setCustomAnimations(R.anim.slide_in_up,R.anim.slide_out_down);
        fm.replace(R.id.promoFragmentPlaceholder, LandingPromoFragment.newInstance(promo, item.getDescriptionColor(), type), LandingPromoFragment.class.getName())
                .commit();
    }

    /**
     * Always ends in a promo page: with the fetched link on success, without one on error.
     */
    public final void openExternalLinkOrFallback(@NonNull Item item, String type) {
        ResultCallback2<ExternalLink> resultCallback = new ResultCallback2<ExternalLink>() {

            @Override
            public void onSuccess(@NonNull ExternalLink externalLink) {
                showPromoPage(item, type, externalLink);
            }

            @Override
            public void onError(ApiError apiError) {
                showPromoPage(item, type, null);
            }
        };

        UcApplication.getInstance()
                .getEventBus()
                .loadExternalLink(item.getExternalIdentifier(), resultCallback);
    }
}
