/*
 * Holds process-wide application state: channel lists, categories, side-menu tags, player info,
 * render profiles, servers and the service provider, mostly read from JSON config files through
 * ConfigStore on first access and then kept in public fields. onCreate sets up crash reporting,
 * the lifecycle callbacks, remote-config loading, a disk cache, the message bus default, optional
 * analytics and a singleton image loader. It creates prefs, which getServers needs, so it must run
 * before that getter. The lifecycle callbacks count started activities, store the exit time when
 * none are left, and send the user back to the start screen after a long absence.
 */
package com.uc.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.model.NewApi.Category;
import com.uc.android.model.NewApi.CategoryChannel;
import com.uc.android.model.NewApi.Genre;
import com.uc.android.model.NewApi.GuidePage.BasicTvChannelEvent;
import com.uc.android.model.NewApi.GuidePage.Channel;
import com.uc.android.model.NewApi.Household;
import com.uc.android.model.NewApi.Item;
import com.uc.android.model.NewApi.OnDemandPage.VodAssetDetailed;
import com.uc.android.model.NewApi.OnDemandPage.VodPopupWindowType;
import com.uc.android.model.NewApi.PlayerInfo.InnerStreaming;
import com.uc.android.model.NewApi.PlayerInfo.PlayerInfo;
import com.uc.android.model.NewApi.RatedEvent;
import com.uc.android.model.NewApi.Reminder;
import com.uc.android.model.NewApi.RenderProfile;
import com.uc.android.model.NewApi.Servers;
import com.uc.android.model.NewApi.ServiceProvider;
import com.uc.android.model.NewApi.videoquality.VideoQualityType;
import com.uc.android.model.Tag;
import com.uc.android.model.landingpage.LandingPage;
import com.uc.android.model.vod.Catalogue;
import com.uc.android.model.vod.FirstLetter;
import com.uc.android.model.vod.LandingPageVod;
import com.uc.android.model.vod.SeriesSeason;
import com.uc.android.navigation.SideMenuChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBusException;

import unnamed.Analytics;
import unnamed.AnalyticsAgent;
import unnamed.AnalyticsConfig;
import unnamed.AnalyticsInit;
import unnamed.AnalyticsLog;
import unnamed.AnalyticsModule;
import unnamed.ApiClient;
import unnamed.ApiKeyHolder;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.Logger4;
import unnamed.BaseApplication;
import unnamed.CacheRegistry;
import unnamed.CategoryLoader;
import unnamed.ConfigLoader;
import unnamed.ConfigStore;
import unnamed.ContextWrapperInit;
import unnamed.CrashReporter;
import unnamed.DiskCacheConfig;
import unnamed.FeatureFlags;
import unnamed.FileInfo;
import unnamed.GenericType;
import unnamed.ImageDispatcher;
import unnamed.ImageDownloader;
import unnamed.ImageExecutor;
import unnamed.ImageLoader;
import unnamed.ImageStats;
import unnamed.JsonFileReader;
import unnamed.JsonParser;
import unnamed.ListUtils;
import unnamed.LruMemoryCache;
import unnamed.MessageBus;
import unnamed.MessageBusBuilder;
import unnamed.NavigationState;
import unnamed.NetworkInfo;
import unnamed.PlayerInfoType;
import unnamed.Preferences;
import unnamed.RemoteConfig;
import unnamed.RestartHandler;
import unnamed.RestartHandlerLegacy;
import unnamed.ResumableActivity;
import unnamed.SharedPrefsHelper;
import unnamed.TagFactory;

/**
 * Passes itself to registerActivityLifecycleCallbacks in onCreate, so this one object tracks both
 * the resumed flag and the started-activity count.
 */
public class ApplicationUC extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    public Servers servers;
    public Servers secondaryServers;
    public Preferences prefs;
    /**
     * Set by the constructor when the platform creates the application; getInstance only
     * constructs a new object while this is still null.
     */
    public static ApplicationUC instance;
    public Parcelable savedState;
    public LandingPage landingPage;
    public NavigationState navigationState;

    /**
     * True after an activity is created or resumed, false after one is paused; it reflects the
     * last callback received, not a per-activity state.
     */
    public boolean resumed;
    public boolean flagK = false;

    public ApplicationUC() {
        instance = this;
    }

    public static ApplicationUC getInstance() {
        if (instance == null)
            instance = new ApplicationUC();
        return instance;
    }

    public List<FirstLetter> firstLetters;
    public List<SeriesSeason> seriesSeasons;
    public LandingPageVod landingPageVod;
    public List<Item> vodItems;
    public List<Item> recordedItems;
    public List<Catalogue> catalogues;
    public List<Channel> tvChannels;
    public List<Channel> radioChannels;
    public Household household;
    public List<Category> tvCategories;
    public List<Category> radioCategories;
    public ArrayList<Tag> radioTags;
    public List<Category> categories;
    public List<Reminder> reminders;
    public ArrayList<Tag> tvTags;
    /**
     * Side-menu entry counts taken from sideMenuIndex at the end of the last TV and radio tag
     * builds.
     */
    public int tvSideMenuCount;
    public int radioSideMenuCount;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so 0 means no
     * activity of this app is started.
     */
    public int activityCount = 0;
    public long offsetMs = 0;
    public PlayerInfo playerInfo;
    /**
     * Each SideMenuChannel created in buildTags takes the current value and then increments it, so
     * entries are numbered 0, 1, 2 across all tags of one build.
     */
    public int sideMenuIndex = 0;

    @SuppressLint("UseSparseArrays")
    public HashMap<Long, Channel> tvChannelMap;
    public HashMap<Long, Channel> radioChannelMap;
    public ServiceProvider serviceProvider;
    public List<BasicTvChannelEvent> basicTvChannelEvents;
    public List<Genre> genres;
    public List<Long> channelIds;
    public HashMap<String, List<RatedEvent>> ratedEvents;
    public List<RenderProfile> renderProfiles;
    public int sideMenuCount;
    public FileInfo fileInfo;
    public HashMap<String, String> stringMapF;
    public HashMap<String, String> stringMapG;

    public VodAssetDetailed vodAssetDetailed;
    /**
     * Genre id to name, filled by storeGenres; a later genre with the same id overwrites the
     * earlier name.
     */
    public HashMap<Long, String> genreNames = new HashMap<>();

    public ApiClient apiClient;

    public boolean initialized;

    public HashMap<VodPopupWindowType, String> popupTitles = new HashMap<>();

    /**
     * Upper-cases only the first character and leaves the rest as is, e.g. "news" gives "News" and
     * "tV" gives "TV"; null or empty input gives "".
     */
    public String capitalize(String str) {
        return !TextUtils.isEmpty(str) ? str.substring(0, 1).toUpperCase() + str.substring(1) : "";
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already attached when the
        // wrapper is installed.
        ContextWrapperInit.install(this);
    }

    /**
     * Cached once a read succeeds; if the file is missing or fails to parse, the field stays null
     * and the next call tries the file again.
     */
    public List<Channel> getRadioChannels() {
        if (radioChannels == null)
            radioChannels = readChannelsFromFile(ConfigStore.ConfigKey.RADIO_CHANNELS);
        return radioChannels;
    }

    public List<Channel> getTvChannels() {
        if (tvChannels == null)
            tvChannels = readChannelsFromFile(ConfigStore.ConfigKey.TV_CHANNELS);
        return tvChannels;
    }

    /**
     * The anonymous GenericType subclass captures ArrayList<Channel> as a Type for the parser.
     * Returns null when the file does not exist or when reading or parsing throws; the error is
     * logged with the key's file name.
     */
    public final ArrayList<Channel> readChannelsFromFile(ConfigStore.ConfigKey configKey) {
        try {
            final Type type = new GenericType<ArrayList<Channel>>() {}.type;
            if (ConfigStore.exists(configKey))
                return (ArrayList<Channel>) new JsonParser().fromJson(ConfigStore.read(configKey), type);
        } catch (final Exception e) {
            Logger4.logError(e);
            Logger4.log("UC_Api.getChannelListFromFile", String.format("error (%s): {%s}", configKey.fileName, e.getMessage()));
        }
        return null;
    }

    /**
     * The stored id defaults to 1000, so the first call returns 1001 and later calls count up.
     * When the increment reaches Integer.MAX_VALUE, the id wraps to 1000 and 1000 is returned.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public int nextNotificationId() {
        SharedPreferences sharedPreferences = SharedPrefsHelper.getDefault(this);
        int lastId = sharedPreferences.getInt("com.uc.android.lastnotid", 1000);
        lastId++;
        if (lastId == Integer.MAX_VALUE)
            lastId = 1000;
        sharedPreferences.edit().putInt("com.uc.android.lastnotid", lastId).apply();
        return lastId;
    }

    public long getOffset() {
        Logger4.log("UC_VIDEO", "Offset: " + offsetMs);
        return offsetMs;
    }

    /**
     * Reads the PLAYER_INFO list and keeps only its first element. If the file is absent, the list
     * is null or empty, or the first element is null, it builds a fallback whose clear and DRM
     * streaming settings share one InnerStreaming of m3u8 formats. Either result is cached, so a
     * fallback stays in use even if the file appears later.
     */
    public PlayerInfo getPlayerInfo() {
        if (playerInfo == null) {
            final ConfigStore.ConfigKey key = ConfigStore.ConfigKey.PLAYER_INFO;
            PlayerInfo info = null;
            if (ConfigStore.exists(key)) {
                final Type type = new PlayerInfoType().type;
                List<?> list = (List<?>) JsonFileReader.INSTANCE.readList(key, type);
                if (list != null && !list.isEmpty()) {
                    info = (PlayerInfo) list.get(0);
                }
            }
            if (info == null) {
                InnerStreaming streaming = new InnerStreaming("m3u8", "m3u8", "m3u8v", "m3u8");
                info = new PlayerInfo();
                info.setClear(streaming);
                info.setDrm(streaming);
            }
            playerInfo = info;
        }
        return playerInfo;
    }

    /**
     * Not cached: each call re-reads the file for the given quality type and returns null when it
     * is missing or parsing throws.
     */
    public final HashMap<String, String> readQualityMap(VideoQualityType videoQualityType) {
        try {
            final Type type = new GenericType<HashMap<String, String>>() {}.type;
            if (ConfigStore.exists(videoQualityType.getFileName()))
                return (HashMap<String, String>) new JsonParser().fromJson(ConfigStore.read(videoQualityType.getFileName()), type);
        } catch (final Exception e) {
            Logger4.logError(e);
        }
        return null;
    }

    /**
     * Rebuilds whenever the cached list is null or empty, so an empty build result is rebuilt on
     * every call.
     */
    public ArrayList<Tag> getRadioTags() {
        if (ListUtils.isEmpty(radioTags)) {
            radioTags = buildTags(TagFactory.TagType.RADIO);
        }
        return radioTags;
    }

    /**
     * Builds side-menu tags for TV or radio. It loads the categories if needed, makes one tag per
     * category that has channels, and fills each tag with SideMenuChannel entries for the category
     * channel ids found in the channel map. It then drops tags left empty, records the entry count
     * and sorts the tags.
     */
    public final ArrayList<Tag> buildTags(final TagFactory.TagType type) {
        final ArrayList<Category> source;
        if (type == TagFactory.TagType.TV) {
            // Categories are loaded once through CategoryLoader and then reused by later builds of
            // the same type.
            if (tvCategories == null) {
                Logger4.log("UC_LOG", "TvCategoryPassive");
                tvCategories = new CategoryLoader().load(Category.CategoryType.TV);
            }
            source = (ArrayList<Category>) tvCategories;
        } else {
            if (radioCategories == null) {
                Logger4.log("UC_LOG", "RadioCategoryPassive");
                radioCategories = new CategoryLoader().load(Category.CategoryType.RADIO);
            }
            source = (ArrayList<Category>) radioCategories;
        }

        final ArrayList<Tag> tags = new ArrayList<>();
        for (final Category category : source) {
            Logger4.log("UC_LOG", "generateTags - category: " + category.getName() + " order: " + category.getOrder() + " id: " + category.getId() + " default: " + category.isDefaultList() + " fallback: " + category.isFallbackList());
            // Categories whose channel list is null or empty get no tag.
            if (!ListUtils.isEmpty(category.getChannels()))
                tags.add(TagFactory.createTag(category));
        }

        Logger4.log("initTagChannels", "type: " + type);
        final HashMap<Long, Channel> map;
        if (type == TagFactory.TagType.TV) {
            // getTvChannelMap builds the TV map lazily from the TV channel file.
            map = getTvChannelMap();
        } else {
            List<Channel> channels = getRadioChannels();
            // The radio map is built here only when it does not exist yet and the radio channel
            // list could be read.
            if (radioChannelMap == null && channels != null)
                mapChannels(channels, false);
            map = radioChannelMap;
        }
        // When no channel list could be read, the map is null, every tag keeps an empty channel
        // list, and the removal step below drops them all.
        if (map != null)
            for (final Tag tag : tags) {
                for (final CategoryChannel cc : tag.getCategoryChannels()) {
                    // Category channel ids with no matching channel in the map are skipped and use
                    // no index.
                    final Channel channel = map.get(cc.getId());
                    if (channel != null) {
                        // The index is taken before the contains check, so an entry rejected as
                        // already present still advances it. For example, three matched channels
                        // with one rejected add two entries but raise sideMenuIndex by three.
                        final SideMenuChannel smc = new SideMenuChannel(channel.getId(),
                                channel.getShortName(), sideMenuIndex++);
                        smc.setSelected(true);
                        if (!tag.getChannelsList().contains(smc))
                            tag.getChannelsList().add(smc);
                    }
                }
            }
        //remove lists without channels
        if (!ListUtils.isEmpty(tags))
            for (final Iterator<Tag> t = tags.iterator(); t.hasNext(); ) {
                // Removes tags whose channel list ended up empty, such as tags whose ids matched
                // no channel.
                if (ListUtils.isEmpty(t.next().getChannelsList()))
                    t.remove();
            }
        // sideMenuIndex is shared by both tag types and doubles as the count of side-menu entries.
        // After each build it is reset to 0, so the next build numbers from 0.
        if (type == TagFactory.TagType.TV) {
            tvSideMenuCount = sideMenuIndex;
            sideMenuIndex = 0;
            // Sorting happens after the empty tags are removed, so only the tags that are returned
            // get ordered.
            TagFactory.sortTags(tags, type);
        } else {
            // The radio build takes the count and then resets the index.
            radioSideMenuCount = sideMenuIndex;
            sideMenuIndex = 0;
            TagFactory.sortTags(tags, type);
        }
        return tags;
    }

    /**
     * The element type RenderProfile is passed to JsonFileReader.parseList. The result is cached;
     * after a missing file or an exception the field stays null and the next call tries again.
     */
    public List<RenderProfile> getRenderProfiles() {
        if (renderProfiles == null) {
            try {
                Logger4.log("UC_LOG", "RenderProfilesPassive");
                final ConfigStore.ConfigKey key = ConfigStore.ConfigKey.RENDERING_PROFILES;
                final Type type = new GenericType<RenderProfile>() {}.type;
                if (ConfigStore.exists(key)) {
                    this.renderProfiles = JsonFileReader.parseList(ConfigStore.read(key), type);
                }
            } catch (final Exception e) {
                Logger4.logError(e);
            }
        }
        return renderProfiles;
    }

    /**
     * parseServers is called on prefs, which onCreate creates; if prefs is still null, the
     * NullPointerException is caught and logged and servers stays null. Only NullPointerException
     * is caught here, so other exceptions reach the caller.
     */
    public Servers getServers() {
        final ConfigStore.ConfigKey key = ConfigStore.ConfigKey.SERVERS;
        if (servers == null) {
            try {
                Logger4.log("UC_LOG", "ServersPassive");
                if (ConfigStore.exists(key)) {
                    servers = prefs.parseServers(ConfigStore.read(key));
                }
            } catch (final NullPointerException e) {
                Logger4.logError(e);
            }
        }
        return servers;
    }

    /**
     * Read once as a single object; as in getServers, only NullPointerException is caught, and the
     * field stays null until a read succeeds.
     */
    public ServiceProvider getServiceProvider() {
        if (serviceProvider == null) {
            try {
                Logger4.log("UC_LOG", "ServiceProviderPassive");
                final ConfigStore.ConfigKey key = ConfigStore.ConfigKey.SERVICE_PROVIDER;
                if (ConfigStore.exists(key)) {
                    this.serviceProvider = JsonFileReader.readObject(key, ServiceProvider.class);
                }
            } catch (final NullPointerException e) {
                Logger4.logError(e);
            }
        }
        return serviceProvider;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        resumed = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs for each started activity, so moving from one activity to the next briefly counts
        // both before the old one stops.
        activityCount++;
        Logger4.log("UC_LOG", "acTCount: " + activityCount);
        Logger4.log("UC_LOG", "classname:" + activity.getLocalClassName());
        // A count of 1 means this is the first activity started after all were stopped, which is
        // when a background return is checked.
        if (activityCount == 1) {
            // The stored exit time is 0 until onActivityStopped first saves one, and the savedTime
            // != 0 test excludes that case.
            long savedTime = SharedPrefsHelper.getDefault(this).getLong("com.uc.android.lastexittime", 0);
            Logger4.log("UC_LOG", "SavedTime: " + savedTime);
            Logger4.log("UC_LOG", "System Time: " + System.currentTimeMillis());
            Logger4.log("UC_LOG", "Difference: " + (System.currentTimeMillis() - savedTime));
            // restart from the start screen when returning after more than an hour in the background
            if (savedTime != 0 && (System.currentTimeMillis() - savedTime) > 3600000
                    && !(activity instanceof SplashScreenActivity)) {
                // For a ResumableActivity, a restart handler is stopped and released first, using
                // RestartHandler when supported and RestartHandlerLegacy otherwise.
                if (activity instanceof ResumableActivity) {
                    final RestartHandler restartHandler;
                    if (RestartHandler.supported)
                        restartHandler = new RestartHandler();
                    else
                        restartHandler = new RestartHandlerLegacy();
                    restartHandler.stop();
                    restartHandler.release();
                }
                Logger4.log("UC_LOG", "Restarting");
                // Example: if the exit was saved at T and the app returns at T + 3,700,000 ms, the
                // gap exceeds 3,600,000 and StartActivity replaces the current activity; a return
                // at T + 1,800,000 ms continues normally.
                activity.startActivity(new Intent(activity, StartActivity.class));
                activity.finish();
            }
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the last started activity stops, the count reaches 0 and the exit time is saved for
        // the check in onActivityStarted.
        activityCount--;
        Logger4.log("UC_LOG", "acTCount: " + activityCount);
        if (activityCount == 0) {
            SharedPreferences sharedPreferences = SharedPrefsHelper.getDefault(this);
            long currentTime = System.currentTimeMillis();
            Logger4.log("UC_LOG", "Saving time: " + currentTime);
            // commit writes synchronously, so the exit time is stored by the time this callback
            // returns.
            sharedPreferences.edit().putLong("com.uc.android.lastexittime", currentTime).commit();
        }
    }



    @Override
    public void onCreate() {
        super.onCreate();

        // Created before anything else so that getServers can use it.
        prefs = new Preferences();
        CrashReporter.init(this);
        // Callbacks apply only to activities that start after this registration.
        registerActivityLifecycleCallbacks(this);

        // The config file name comes from the remote config's "file_name" string.
        ConfigLoader.init(this, ((RemoteConfig) ConfigLoader.remoteConfig.getValue()).getString("file_name"));
        // The disk cache size is 10 * 1024 * 1024 = 10,485,760 bytes.
        final DiskCacheConfig diskCacheConfig = new DiskCacheConfig(10 * 1024 * 1024L);
        diskCacheConfig.cacheDir = this.getCacheDir();
        // A cache directory is required; the cache is created only if absent and then registered
        // as the default.
        synchronized (diskCacheConfig) {
            if (diskCacheConfig.cacheDir == null)
                throw new RuntimeException("No cache directory has been specified.");
            if (diskCacheConfig.cache == null)
                diskCacheConfig.cache = diskCacheConfig.createCache();
            CacheRegistry.setDefault(diskCacheConfig);
        }
        //disable logs
        final MessageBusBuilder builder = MessageBus.builder();
        builder.logSubscriberExceptions = false;
        builder.logNoSubscriberMessages = false;
        new MessageBus(builder);
        final MessageBusBuilder defaultBuilder = new MessageBusBuilder();
        defaultBuilder.logSubscriberExceptions = false;
        // The default bus may be set only once per process; a second call finds defaultInstance
        // set and throws EventBusException.
        synchronized (MessageBus.class) {
            if (MessageBus.defaultInstance != null)
                throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
            MessageBus.defaultInstance = new MessageBus(defaultBuilder);
        }
        AppInitializer.init(this);
        ArrayList<AnalyticsModule> modules = new ArrayList<>();
        // Analytics is set up only when the feature flag is on; otherwise none of the agent,
        // config or provider wiring below runs.
        if (FeatureFlags.isEnabled()) {
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY"))
                throw new IllegalArgumentException("API key not specified");
            AppContext.context = getApplicationContext();
            ApiKeyHolder.getInstance().apiKey = "YOUR_FLURRY_API_KEY";
            final AnalyticsAgent agent = AnalyticsAgent.getInstance();
            // The initialized flag guards against a second set-up and is set to true only after
            // every task below has been posted.
            if (AnalyticsAgent.initialized.get()) {
                AnalyticsLog.log(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
            } else {
                AnalyticsLog.log(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                // Within this else branch the same flag was just read as false, so the module list
                // is assigned to the agent here.
                if (AnalyticsAgent.initialized.get()) {
                    AnalyticsLog.log(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
                } else {
                    agent.modules = modules;
                }
                AnalyticsInit.run();
                agent.post(new AnalyticsAgent.InitTask(agent, this, modules));
                AnalyticsConfig config;
                synchronized (AnalyticsConfig.class) {
                    // The config singleton is created lazily under the class lock, so concurrent
                    // callers share one instance.
                    if (AnalyticsConfig.instance == null)
                        AnalyticsConfig.instance = new AnalyticsConfig();
                    config = AnalyticsConfig.instance;
                }
                Analytics analytics = Analytics.getInstance();
                // When an Analytics instance exists, each provider gets the config's matching
                // observer.
                if (analytics != null) {
                    analytics.applicationProvider.subscribe(config.applicationObserver);
                    analytics.sessionProvider.subscribe(config.sessionObserver);
                    analytics.deviceProvider.subscribe(config.deviceObserver);
                    analytics.networkProvider.subscribe(config.networkObserver);
                    analytics.localeProvider.subscribe(config.localeObserver);
                    analytics.reportingProvider.subscribe(config.reportingObserver);
                    analytics.locationProvider.subscribe(config.locationObserver);
                    analytics.batteryProvider.subscribe(config.batteryObserver);
                    analytics.memoryProvider.subscribe(config.memoryObserver);
                    analytics.timeZoneProvider.subscribe(config.timeZoneObserver);
                    analytics.orientationProvider.subscribe(config.orientationObserver);
                    analytics.advertisingIdProvider.subscribe(config.advertisingIdObserver);
                    analytics.consentProvider.subscribe(config.consentObserver);
                    analytics.crashProvider.subscribe(config.crashObserver);
                    analytics.installReferrerProvider.subscribe(config.installReferrerObserver);
                }
                final ApiKeyHolder apiKeyHolder = ApiKeyHolder.getInstance();
                // The active key falls back to the key set above only when no active key is
                // present yet.
                if (TextUtils.isEmpty(apiKeyHolder.activeApiKey))
                    apiKeyHolder.activeApiKey = apiKeyHolder.apiKey;
                Analytics.getInstance().reportingProvider.enabled = true;
                AnalyticsLog.enabled = false;
                AnalyticsLog.level = 2;
                // The session, privacy, config and report tasks are posted to the agent in this
                // order.
                agent.post(new AnalyticsAgent.SessionTask(agent, 10000L, null));
                agent.post(new AnalyticsAgent.PrivacyTask(agent, true, false));
                agent.post(new AnalyticsAgent.ConfigTask(agent, 0, this));
                agent.post(new AnalyticsAgent.ReportTask(agent, false));
                AnalyticsAgent.initialized.set(true);
            }
        }
        Context applicationContext = getApplicationContext();
        // The image memory cache size is 31,457,280 bytes, which is 30 * 1024 * 1024.
        LruMemoryCache memoryCache = new LruMemoryCache(31457280);
        ImageDownloader downloader = new ImageDownloader(applicationContext);
        ImageExecutor executor = new ImageExecutor();
        ImageLoader.RequestMapper requestMapper = ImageLoader.RequestMapper.IDENTITY;
        ImageStats stats = new ImageStats(memoryCache);
        // The dispatcher and the loader share the memory cache and stats object, so cache hits and
        // downloads are counted in one place.
        ImageDispatcher dispatcher = new ImageDispatcher(applicationContext, executor, ImageLoader.mainHandler, downloader, memoryCache, stats);
        ImageLoader imageLoader = new ImageLoader(applicationContext, dispatcher, memoryCache, null, requestMapper, null, stats, null, false, false);
        // The loader singleton may be set only once; a second onCreate in the same process would
        // throw IllegalStateException.
        synchronized (ImageLoader.class) {
            if (ImageLoader.singleton != null)
                throw new IllegalStateException("Singleton instance already exists.");
            ImageLoader.singleton = imageLoader;
        }
    }

    /**
     * Created on first use and reused afterwards; the check is not synchronized.
     */
    public ApiClient getApiClient() {
        if (apiClient == null)
            apiClient = new ApiClient(this);
        return apiClient;
    }

    /**
     * Same rule as getRadioTags: the TV tags are rebuilt while the cached list is null or empty.
     */
    public ArrayList<Tag> getTvTags() {
        if (ListUtils.isEmpty(tvTags)) {
            tvTags = buildTags(TagFactory.TagType.TV);
        }
        return tvTags;
    }

    /**
     * True when the network reports "DRM_MND", or when it reports "default" and the player info id
     * is 1. getDrmType must not return null, since equals is called on its result.
     */
    public boolean isDrmRegion() {
        final String mnd = new NetworkInfo().getDrmType();
        return mnd.equals("DRM_MND") ||
                (mnd.equals("default") && getPlayerInfo().getId() == 1);
    }

    /**
     * genres must be non-null. The list reference is stored as is, and names are merged into
     * genreNames without clearing it, so ids from earlier calls remain.
     */
    public void storeGenres(List<Genre> genres) {
        this.genres = genres;
        for (Genre genre : genres) {
            genreNames.put(genre.getId(), genre.getName());
        }
    }

    /**
     * Replaces the list and rebuilds the TV map at once, so the map matches the new list; a null
     * list fails inside mapChannels.
     */
    public void setTvChannels(List<Channel> tvChannels) {
        this.tvChannels = tvChannels;
        mapChannels(tvChannels, true);
    }

    @SuppressLint("UseSparseArrays")
    public void mapChannels(List<Channel> tvChannels, boolean tv) {
        if (tv) {
            tvChannelMap = new HashMap<>();
            for (
                    Channel channel : tvChannels) {
                tvChannelMap.put(channel.getId(), channel);
            }
        } else {
            radioChannelMap = new HashMap<>();
            for (
                    Channel channel : tvChannels) {
                radioChannelMap.put(channel.getId(), channel);
            }
        }
    }

    /**
     * Builds the map lazily from getTvChannels; it stays null when no TV channel list can be read.
     */
    public HashMap<Long, Channel> getTvChannelMap() {
        List<Channel> channels = getTvChannels();
        if(tvChannelMap == null && channels != null)
            mapChannels(channels,true);
        return tvChannelMap;
    }
}
