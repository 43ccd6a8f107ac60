/*
 * Sends up to thirteen backend requests, plus an optional reinitialization of the application's
 * download manager, and calls back once when every one has answered. Each request's callback
 * stores its result on the UcApplication singleton, sets its own loaded flag and calls
 * finishIfReady, which checks the whole set of flags. Success and error paths both set the flag,
 * so a failed request leaves its data unset but does not block completion. startLoading resets the
 * flags before issuing any request. Once all flags are set, finishIfReady clears the EPG cache and
 * finishes render profile selection before invoking the callback.
 */
package unnamed

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.api.Reminder
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.LandingPageVod
import com.uc.android.model.vod.VodAssets

import java.util.ArrayList

class AppDataPreloader {
    /**
     * One flag per request. Each is cleared by startLoading, set by that request's success or
     * error callback, and read only by finishIfReady.
     */
    private var landingPageLoaded = false
    private var landingPageVodLoaded = false
    private var tvCategoriesLoaded = false
    private var navigationLoaded = false
    private var radioCategoriesLoaded = false
    private var vodCategoriesLoaded = false
    private var genresLoaded = false
    private var cataloguesLoaded = false
    private var remindersLoaded = false
    private var channelEventsLoaded = false
    private var vodAssetsLoaded = false
    private var channelsLoaded = false
    private var renderProfilesLoaded = false
    /**
     * Gates completion on the download manager step. startLoading sets it true when the manager is
     * not initialized, so nothing is awaited. When reinitialize is called it starts false and
     * stays false until either reinitialize callback sets it true.
     */
    private var reinitRequired = false

    private fun finishSetup() {
        RenderProfileSelector.finish()
    }

    fun startLoading(callback: () -> Unit) {
        val downloadManager = UcApplication.getInstance().downloadManager

        reinitRequired = !downloadManager.isInitialized()

        // Flags are cleared before any request starts so that answers from this run are counted
        // from nothing. A request that answers synchronously, such as disabled navigation, would
        // otherwise have its flag overwritten back to false, and loading would never finish.
        landingPageLoaded = false
        landingPageVodLoaded = false
        tvCategoriesLoaded = false
        radioCategoriesLoaded = false
        vodCategoriesLoaded = false
        genresLoaded = false
        cataloguesLoaded = false
        navigationLoaded = false
        remindersLoaded = false
        channelEventsLoaded = false
        vodAssetsLoaded = false
        channelsLoaded = false
        renderProfilesLoaded = false

        // Failure and success both open the gate, so a failed reinitialization still lets loading
        // finish; only the log line differs.
        if (downloadManager.isInitialized()) {
            downloadManager.reinitialize(object : OTCallback {
                override fun onFailure(otResponse: OTResponse) {
                    Logger4.log("Reinitialization failure")
                    reinitRequired = true
                    finishIfReady(callback)
                }

                override fun onSuccess(otResponse: OTResponse) {
                    Logger4.log("Reinitialization successful")
                    reinitRequired = true
                    finishIfReady(callback)
                }
            })
        }

        // The order of these calls does not affect completion, since finishIfReady waits on every
        // flag. With navigation disabled, loadNavigation calls finishIfReady straight away, inside
        // this method.
        loadLandingPages(callback)
        loadCategories(callback)
        loadGenres(callback)
        loadVodAndChannelEvents(callback)
        loadReminders(callback)
        loadCatalogues(callback)
        loadChannels(callback)
        loadRenderProfiles(callback)
        loadNavigation(callback)
    }

    /**
     * Runs after every single answer and does nothing until the last outstanding flag turns true,
     * so the callback is invoked by whichever request answers last. For example, if the gate and
     * twelve flags are true and only genres is pending, the genres callback runs clearCache,
     * finishSetup and then onLoadingFinished.
     */
    private fun finishIfReady(onLoadingFinished: () -> Unit) {
        fun isLandingPageDataLoaded(): Boolean {
            return landingPageLoaded && landingPageVodLoaded
        }

        fun areCategoriesLoaded(): Boolean {
            return tvCategoriesLoaded && radioCategoriesLoaded && vodCategoriesLoaded
        }

        fun areEventsAndVodAssetsLoaded(): Boolean {
            return channelEventsLoaded && vodAssetsLoaded
        }

        if (isLandingPageDataLoaded() &&
            areCategoriesLoaded() &&
            remindersLoaded &&
            areEventsAndVodAssetsLoaded() &&
            genresLoaded &&
            cataloguesLoaded &&
            channelsLoaded &&
            renderProfilesLoaded &&
            reinitRequired &&
            navigationLoaded) {

            // The EPG cache is cleared and render profile selection finished before the caller is
            // told that loading is done.
            clearCache()
            finishSetup()
            onLoadingFinished()
        }
    }

    private fun clearCache() {
        EpgCache.getInstance().clear()
    }

    /**
     * Three independent requests, one per category type, each with its own flag;
     * areCategoriesLoaded needs all three. TV results go to setTvCategories, RADIO results to
     * setRadioCategories and VOD results to setCategories.
     */
    private fun loadCategories(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadCategories(
            Category.CategoryType.TV,
            object : ResultCallback<ArrayList<Category>> {
                override fun onSuccess(data: ArrayList<Category>?) {
                    UcApplication.getInstance().setTvCategories(data)
                    tvCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                // On error nothing is stored and the previously held categories are left as they
                // were; only the flag is set.
                override fun onError(error: ApiError) {
                    tvCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )

        UcApplication.getInstance().eventBus.loadCategories(
            Category.CategoryType.RADIO,
            object : ResultCallback<ArrayList<Category>> {
                override fun onSuccess(data: ArrayList<Category>?) {
                    UcApplication.getInstance().setRadioCategories(data)
                    radioCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    radioCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )

        UcApplication.getInstance().eventBus.loadCategories(
            Category.CategoryType.VOD,
            object : ResultCallback<ArrayList<Category>> {
                override fun onSuccess(data: ArrayList<Category>?) {
                    // VOD categories are stored through the general setCategories setter.
                    UcApplication.getInstance().setCategories(data)
                    vodCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    vodCategoriesLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
    }

    /**
     * Channels are stored as TV channels; on error the stored channel list is left untouched.
     */
    private fun loadChannels(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadChannels(
            object : ResultCallback<ArrayList<Channel>> {
                override fun onSuccess(channels: ArrayList<Channel>) {
                    UcApplication.getInstance().setTvChannels(channels)
                    channelsLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    channelsLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
    }

    /**
     * VOD assets and basic channel events are independent requests, and
     * areEventsAndVodAssetsLoaded needs both flags.
     */
    private fun loadVodAndChannelEvents(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.vod().loadVodAssets(
            object : ResultCallback<VodAssets> {
                override fun onSuccess(item: VodAssets?) {
                    // A null response still calls setItems, passing null instead of skipping the
                    // call.
                    UcApplication.getInstance().setItems(item?.getContent())
                    vodAssetsLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    vodAssetsLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )

        UcApplication.getInstance().eventBus.loadBasicTvChannelEvents(
            object : ResultCallback<ArrayList<BasicTvChannelEvent>> {
                override fun onSuccess(data: ArrayList<BasicTvChannelEvent>?) {
                    UcApplication.getInstance().setBasicTvChannelEvents(data)
                    channelEventsLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    channelEventsLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
    }

    private fun loadGenres(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadGenres(
            object : ResultCallback<ArrayList<Genre>> {
                override fun onSuccess(data: ArrayList<Genre>?) {
                    UcApplication.getInstance().setGenres(data)
                    genresLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    genresLoaded = true
                    finishIfReady(onLoadingFinished)
                }

            }
        )
    }

    /**
     * Loads the old landing page and its VOD part as two separate requests;
     * isLandingPageDataLoaded needs both flags.
     */
    private fun loadLandingPages(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadLandingPage(
            object : ResultCallback<OldLandingPage> {
                override fun onSuccess(landingPage: OldLandingPage) {
                    UcApplication.getInstance().setOldLandingPage(landingPage)
                    landingPageLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    landingPageLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
        UcApplication.getInstance().eventBus.vod().loadLandingPageVod(
            object : ResultCallback<LandingPageVod?> {
                override fun onSuccess(vod: LandingPageVod?) {
                    UcApplication.getInstance().setLandingPageVod(vod)
                    landingPageVodLoaded = true
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    landingPageVodLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
    }

    private fun loadNavigation(onLoadingFinished: () -> Unit) {
        // With the feature gate off, no request is made: the flag is set and finishIfReady runs at
        // once, during startLoading.
        if (!FeatureGate.isNavigationEnabled()) {
            navigationLoaded = true
            finishIfReady(onLoadingFinished)
            return
        }

        UcApplication.getInstance().eventBus.loadNavigation(
            object : ResultCallback<ArrayList<NavigationItem>> {
                override fun onSuccess(items: ArrayList<NavigationItem>?) {
                    // The flag is set before the items are stored, but both happen before
                    // finishIfReady, so this order does not affect completion.
                    navigationLoaded = true
                    NavigationChecker.instance.storeNavigationItems(items)
                    finishIfReady(onLoadingFinished)
                }

                override fun onError(error: ApiError) {
                    navigationLoaded = true
                    finishIfReady(onLoadingFinished)
                }
            }
        )
    }

    /**
     * The profiles are stored here; RenderProfileSelector.finish runs later, in finishSetup, only
     * after every flag is set.
     */
    private fun loadRenderProfiles(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadRenderProfiles(object : ResultCallback<ArrayList<RenderProfile>> {
            override fun onSuccess(renderProfiles: ArrayList<RenderProfile>) {
                UcApplication.getInstance().setRenderProfiles(renderProfiles)
                renderProfilesLoaded = true
                finishIfReady(onLoadingFinished)
            }

            override fun onError(error: ApiError) {
                renderProfilesLoaded = true
                finishIfReady(onLoadingFinished)
            }
        })
    }

    /**
     * The success type here is a non-null list, unlike the category and genre callbacks, which
     * accept null.
     */
    private fun loadReminders(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.loadReminders(object : ResultCallback<ArrayList<Reminder>> {
            override fun onSuccess(reminders: ArrayList<Reminder>) {
                UcApplication.getInstance().setReminders(reminders)
                remindersLoaded = true
                finishIfReady(onLoadingFinished)
            }

            override fun onError(error: ApiError) {
                remindersLoaded = true
                finishIfReady(onLoadingFinished)
            }
        })
    }

    /**
     * Catalogues are fetched through the VOD part of the event bus, like the VOD assets and the
     * landing page VOD.
     */
    private fun loadCatalogues(onLoadingFinished: () -> Unit) {
        UcApplication.getInstance().eventBus.vod().loadCatalogues(object : ResultCallback<ArrayList<Catalogue>> {
            override fun onSuccess(catalogues: ArrayList<Catalogue>) {
                UcApplication.getInstance().setCatalogues(catalogues)
                cataloguesLoaded = true
                finishIfReady(onLoadingFinished)
            }

            override fun onError(error: ApiError) {
                cataloguesLoaded = true
                finishIfReady(onLoadingFinished)
            }
        })
    }
}
