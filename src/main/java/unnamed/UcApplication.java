/*
 * Application-wide singleton that caches the app's catalog data: channels, categories, tags,
 * genres, servers, household and quality maps. Lazy getters read ProfileStorage JSON files when a
 * field is still null, and setters replace the cached values. It also tracks the activity
 * lifecycle through a foreground flag, a count of started activities and a last-exit time in
 * SharedPreferences. When the app returns after more than an hour and the user is not logged in,
 * it goes back to StartActivity. onCreate wires the event buses, account and consent managers and
 * the image loader, and restartIfNeeded defers a restart until the next resume while in
 * background.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.model.Tag;
import com.uc.android.model.api.Category;
import com.uc.android.model.api.Genre;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.RatedEvent;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.api.RenderProfile;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.landingpage.OldLandingPage;
import com.uc.android.model.playerinfo.PlayerConfiguration;
import com.uc.android.model.playerinfo.PlayerInfo;
import com.uc.android.model.server.Servers;
import com.uc.android.model.user.Household;
import com.uc.android.model.user.ServiceProvider;
import com.uc.android.model.videoquality.VideoQualityType;
import com.uc.android.model.vod.Catalogue;
import com.uc.android.model.vod.FirstLetter;
import com.uc.android.model.vod.LandingPageVod;
import com.uc.android.model.vod.SeriesSeason;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.model.vod.VodFirstLetterList;

import unnamed.ProfileStorage.StorageFile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UcApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Regenerates TV or radio tags whenever none are supplied or the cached list is empty.
     */
    public final TagGenerator tagGenerator = new TagGenerator();

    /**
     * Id-to-name index built by indexGenreNames; it only adds or overwrites entries, so ids from
     * an earlier genre list remain.
     */
    public HashMap<Long, String> genreNames = new HashMap<>();
    /**
     * Keyed by channel id and built by fillChannelMap from tvChannels; null until first built.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Long, Channel> tvChannelMap;
    public HashMap<Long, Channel> radioChannelMap;
    public List<Channel> tvChannels;
    public List<Channel> radioChannels;
    public List<Tag> tvTags;
    public List<Tag> radioTags;
    public List<Category> tvCategories;
    public List<Category> radioCategories;
    public List<Category> categories;
    public List<SeriesSeason> seriesSeasons;
    public List<Genre> genres;
    public List<Catalogue> catalogues;
    public List<Long> channelIds;
    public List<Reminder> reminders;
    public List<BasicTvChannelEvent> basicTvChannelEvents;
    public int sortOrder;
    public int pageIndex;
    public boolean offline = false;
    public boolean inForeground;
    /**
     * Starts at 0 until setTimeOffset is called; read through getTimeOffset.
     */
    public long timeOffset = 0;

    public PreferenceStore preferenceStore;
    public Servers servers;
    public Servers drServers;
    public com.uc.android.model.features.DeviceSettings deviceSettings;
    public ServiceProvider serviceProvider;
    public Household household;
    public List<PlayerConfiguration> playerConfigurations;
    public Map<String, String> wifiVideoQualities;
    public Map<String, String> cellularVideoQualities;
    public List<RenderProfile> renderProfiles;
    /**
     * Created in onCreate with cacheManager; prefetchImages reads its vendors.
     */
    public UserConsentManager downloadManager;
    public StringResources userSession;
    public Map<String, List<RatedEvent>> ratedEvents;
    public DataRepository eventBus;
    public PlayerInfo playerInfo;


    public OldLandingPage oldLandingPage;

    public VodAssetDetailed vodAssetDetailed;
    public LandingPageVod landingPageVod;
    public List<Item> items;
    public List<FirstLetter> firstLetters;
    public int version;
    /**
     * Created in onCreate before downloadManager, which receives it as a constructor argument.
     */
    public AnalyticsConsent cacheManager;
    /** Read by the migration screen to choose its splash (the older application's flag). */
    public boolean initialized;
    public boolean cacheEnabled;
    /**
     * Set when a restart is requested in background; onActivityResumed consumes and clears it.
     */
    public boolean pendingRestart;
    /**
     * Started minus stopped activities: 1 marks a return to foreground, 0 marks that every
     * activity has stopped.
     */
    public int activityCount = 0;
    public Parcelable savedState;

    /**
     * Assigned by the constructor and again in attachBaseContext.
     */
    public static UcApplication instance;

    public static void setInstance(UcApplication instance) {
        UcApplication.instance = instance;
    }

    public UcApplication(){
        setInstance(this);
    }

    /**
     * Falls back to constructing an instance directly when none has been registered; the
     * constructor registers itself.
     */
    public static UcApplication getInstance() {
        if(instance == null){
            instance = new UcApplication();
        }
        return instance;
    }

    /**
     * Calls getTvChannels first so the list is loaded before the map is built; the map is reused
     * until setTvChannels rebuilds it.
     */
    public Map<Long, Channel> getTvChannelMap() {
        List<Channel> channels = getTvChannels();
        if (tvChannelMap == null) {
            fillChannelMap(channels, true);
        }
        return tvChannelMap;
    }

    public void setChannelIds(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setPlayerConfigurations(List<PlayerConfiguration> playerConfigurations) {
        this.playerConfigurations = playerConfigurations;
    }

    /**
     * Stored counter defaults to 1000, so the first call returns 1001. When the counter reaches
     * Integer.MAX_VALUE it wraps to 1000, keeping ids between 1000 and MAX_VALUE-1. apply() writes
     * the value asynchronously.
     */
    public int nextNotificationId() {
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        int increment = preferences.getInt("com.uc.android.lastnotid", 1000) + 1;
        if (increment == Integer.MAX_VALUE) {
            increment = 1000;
        }
        preferences.edit().putInt("com.uc.android.lastnotid", increment).apply();
        return increment;
    }

    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * Logs on every read.
     */
    public long getTimeOffset() {
        Logger4.log("UC_VIDEO", "Offset: " + timeOffset);
        return timeOffset;
    }

    /**
     * Clears the current radio tag list in place so the next loadRadioTags finds it empty and
     * regenerates it.
     */
    public void setRadioCategories(List<Category> categories) {
        this.radioCategories = categories;
        if (radioTags != null) {
            radioTags.clear();
        }
    }

    public List<Long> getChannelIds() {
        return channelIds;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Loaded once from storage and cached; a missing file yields an empty, non-null list.
     */
    public List<PlayerConfiguration> getPlayerConfigurations() {
        StorageFile configuration = StorageFile.PLAYER_CONFIGURATION;
        if (playerConfigurations == null) {
            playerConfigurations = loadPlayerConfigurations(configuration);
        }
        return playerConfigurations;
    }

    /**
     * A null argument generates radio tags; unlike setTvTags, no default tag is selected.
     */
    public void setRadioTags(List<Tag> tags) {
        if (tags != null) {
            this.radioTags = tags;
        } else {
            this.radioTags = tagGenerator.generateTags(BannerTracker.TagType.RADIO);
        }
    }

    /**
     * Returns an empty list when the file is absent or a NullPointerException occurs; other
     * exceptions reach the caller.
     */
    public final List<PlayerConfiguration> loadPlayerConfigurations(StorageFile playerConfiguration) {
        try {
            // The anonymous TypeToken subclass keeps the full List<PlayerConfiguration> type
            // available at runtime despite erasure.
            Type token = new com.google.gson.reflect.TypeToken<List<PlayerConfiguration>>() {}.getType();
            Logger4.debug("PlayerConfigurationPassive");
            if (!ProfileStorage.fileExists(StorageFile.PLAYER_CONFIGURATION)) {
                return new ArrayList<>();
            } else {
                String json = ProfileStorage.readString(playerConfiguration);
                return ParseUtil.parseList(json, token);
            }
        } catch (NullPointerException e) {
            Logger4.error(e);
            return new ArrayList<>();
        }
    }

    public void setRatedEvents(Map<String, List<RatedEvent>> ratedEvents) {
        this.ratedEvents = ratedEvents;
    }

    /**
     * Never returns null; creates an empty PlayerInfo on first use.
     */
    public PlayerInfo getPlayerInfo() {
        if (playerInfo == null) {
            playerInfo = new PlayerInfo();
        }
        return playerInfo;
    }

    public void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    /**
     * Returns null when the file is absent or any exception is thrown, so callers must handle a
     * null map.
     */
    public final HashMap<String, String> loadVideoQualities(VideoQualityType videoQualityType) {
        try {
            Type mapType = new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.getType();
            if (ProfileStorage.fileExists(videoQualityType.getFileName())) {
                String qualities = ProfileStorage.readString(videoQualityType.getFileName());
                return ParseUtil.parseType(qualities, mapType);
            }
        } catch (Exception e) {
            Logger4.error(e);
        }
        return null;
    }

    public void setRenderProfiles(List<RenderProfile> renderProfiles) {
        this.renderProfiles = renderProfiles;
    }

    /**
     * Built once through CategoryProvider; later calls return the cached list until
     * setRadioCategories replaces it.
     */
    public List<Category> getRadioCategories() {
        if (radioCategories == null) {
            Logger4.debug("RadioCategoryPassive");
            radioCategories = new CategoryProvider().getCategories(Category.CategoryType.RADIO);
        }
        return radioCategories;
    }

    public void setServers(Servers servers) {
        this.servers = servers;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Regenerates when the list is empty, for example after setRadioCategories cleared it.
     */
    public List<Tag> loadRadioTags() {
        if (CollectionUtils.isEmpty(radioTags)) {
            radioTags = tagGenerator.generateTags(BannerTracker.TagType.RADIO);
        }
        return radioTags;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public Map<String, List<RatedEvent>> getRatedEvents() {
        return ratedEvents;
    }

    /**
     * Clears the TV tag list in place so loadTvTags regenerates it on its next call.
     */
    public void setTvCategories(List<Category> categories) {
        this.tvCategories = categories;
        if (tvTags != null) {
            tvTags.clear();
        }
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Stays null when the file is missing or parsing fails; because the field stays null, the next
     * call tries again.
     */
    public List<RenderProfile> getRenderProfiles() {
        if (renderProfiles == null) {
            try {
                Logger4.debug("RenderProfilesPassive");
                StorageFile profile = StorageFile.RENDERING_PROFILES;
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<RenderProfile>>() {}.getType();
                if (ProfileStorage.fileExists(profile)) {
                    renderProfiles = ParseUtil.parseList(ProfileStorage.readString(profile), type);
                }
            } catch (Exception e) {
                Logger4.error(e);
            }
        }
        return renderProfiles;
    }

    /**
     * A null argument generates TV tags and then selects the tag for the current time.
     */
    public void setTvTags(List<Tag> tags) {
        if (tags != null) {
            this.tvTags = tags;
        } else {
            this.tvTags = tagGenerator.generateTags(BannerTracker.TagType.TV);
            selectDefaultTvTag();
        }
    }

    /**
     * Only NullPointerException is caught; when the file is absent the result is null, and the
     * next call retries.
     */
    public Servers getServers() {
        if (servers == null) {
            try {
                Logger4.debug("ServersPassive");
                StorageFile storageFile = StorageFile.SERVERS;
                if (ProfileStorage.fileExists(storageFile)) {
                    servers = ParseUtil.readFileAs(storageFile, Servers.class);
                }
            } catch (NullPointerException e) {
                Logger4.error(e);
            }
        }
        return servers;
    }

    public void setCatalogues(List<Catalogue> catalogues) {
        this.catalogues = catalogues;
    }

    /**
     * Same lazy pattern as getServers, reading the service provider file.
     */
    public ServiceProvider getServiceProvider() {
        if (serviceProvider == null) {
            try {
                Logger4.debug("ServiceProviderPassive");
                StorageFile storageFile = StorageFile.SERVICE_PROVIDER;
                if (ProfileStorage.fileExists(storageFile)) {
                    serviceProvider = ParseUtil.readFileAs(storageFile, ServiceProvider.class);
                }
            } catch (NullPointerException e) {
                Logger4.error(e);
            }
        }
        return serviceProvider;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Caches PreferenceStore.INSTANCE on first use.
     */
    public PreferenceStore getPreferenceStore() {
        if (preferenceStore == null) {
            preferenceStore = PreferenceStore.INSTANCE;
        }
        return preferenceStore;
    }

    public  void setLandingPageVod(LandingPageVod landingPageVod){
        this.landingPageVod = landingPageVod;
    }

    public List<Category> getTvCategories() {

        if (tvCategories == null) {
            Logger4.debug("TvCategoryPassive");
            tvCategories = new CategoryProvider().getCategories(Category.CategoryType.TV);
        }
        return tvCategories;
    }

    public void setWifiVideoQualities(Map<String, String> wifiVideoQualities) {
        this.wifiVideoQualities = wifiVideoQualities;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Unlike setTvTags(null), regeneration here does not select a default tag.
     */
    public List<Tag> loadTvTags() {
        if (CollectionUtils.isEmpty(tvTags)) {
            tvTags = tagGenerator.generateTags(BannerTracker.TagType.TV);
        }
        return tvTags;
    }

    public DataRepository getEventBus() {
        return eventBus;
    }


    public List<Catalogue> getCatalogues() {
        return catalogues;
    }

    /**
     * Never returns null; an empty list is created on first use.
     */
    public List<Category> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public Map<String, String> getWifiVideoQualities() {
        if (wifiVideoQualities == null) {
            wifiVideoQualities = loadVideoQualities(VideoQualityType.WIFI);
        }
        return wifiVideoQualities;
    }

    /**
     * Looks up the user's chosen Wi-Fi quality name in the quality map. Returns null when the map
     * is not loaded or the name is not a key.
     */
    public String getWifiQuality() {
        String qualityName = new DownloadPreferences().getVideoQualityWifi();
        Map<String, String> qualities = getWifiVideoQualities();
        return qualities != null ? qualities.get(qualityName) : null;
    }

    /**
     * "tv guide" becomes "Tv guide" using the default locale; null or empty input returns "".
     */
    public String capitalize(String source) {
        return !TextUtils.isEmpty(source)
                ? source.substring(0, 1).toUpperCase(Locale.getDefault()) + source.substring(1)
                : "";
    }

    public final void loadLanguage() {
        LanguageCache.loadLanguageFromCache(this, LanguageCache.getFileName());
    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        setInstance(this);
    }

    /**
     * Needs cacheManager and downloadManager, which exist only after onCreate.
     */
    public void prefetchImages() {
        cacheManager.updateVendors(downloadManager.getVendors());

    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * Ends the user session (the refresh token was rejected): the tokens and profiles are dropped
     * and the app starts again from the start screen.
     */
    public void logout() {
        new AuthDataStore().clearSession();
        new GuideViewModel().clearProfiles();
        EonDataController.refresh();
        new RestartLauncher(this).restart();
    }

    /**
     * Picks the tag covering the current time; if none matches, the current selection is left
     * unchanged.
     */
    public final void selectDefaultTvTag() {
        long now = BannerTracker.getCurrentTime();
        Tag defaultTag = BannerTracker.findTagAt(tvTags, now);
        if (defaultTag != null) {
            BannerTracker.selectTag(defaultTag);
        }
    }

    public boolean isCacheEnabled() {return cacheEnabled;}

    /** Profiles come with avatars: the profile settings show the avatar and its picker. */
    public boolean isEnableAvatar() {
        return SettingsFlags.INSTANCE.isFeatureEnabled("profiles");
    }

    /**
     * genres must be non-null here, so setGenres(null) would throw.
     */
    public final void indexGenreNames() {
        for (Genre g : genres) {
            genreNames.put(g.getId(), g.getName());
        }
    }

    public boolean isInForeground() {return inForeground;}

    /**
     * Returns the name of the registered mobile network operator from TelephonyManager.
     */
    public String getOperatorName() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * Restarts at once while in foreground. Otherwise it sets pendingRestart, and
     * onActivityResumed calls this method again.
     */
    public void restartIfNeeded() {
        if (isInForeground()) {
            RestartLauncher launcher = new RestartLauncher(getApplicationContext());
            launcher.restart();
        } else {
            pendingRestart = true;
        }
    }

    public Map<String, String> getCellularVideoQualities() {
        if (cellularVideoQualities == null) {
            cellularVideoQualities = loadVideoQualities(VideoQualityType.CELLULAR);
        }
        return cellularVideoQualities;
    }


    /**
     * Stops RatingAppHelper only for AppCompatActivity instances.
     */
    public final void stopPlayerIfNeeded(Activity activity) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            RatingAppHelper.getInstance().stop();
        }
    }

    /**
     * Cellular counterpart of getWifiQuality; returns null when the map or the key is missing.
     */
    public String getCellularVideoQuality() {
        String quality = new DownloadPreferences().getVideoQualityCellular();
        Map<String, String> qualities = getCellularVideoQualities();
        return qualities != null ? qualities.get(quality) : null;
    }

    public void setCellularVideoQualities(Map<String, String> cellularVideoQualities) {
        this.cellularVideoQualities = cellularVideoQualities;
    }

    /**
     * Returns an empty list on a missing file or any error, logging the storage file and message.
     * Callers cache that empty list, so getTvChannels and getRadioChannels do not retry.
     */
    public final ArrayList<Channel> loadChannels(StorageFile storageFile) {
        try {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<Channel>>() {}.getType();
            if (ProfileStorage.fileExists(storageFile)) {
                String json = ProfileStorage.readString(storageFile);
                return ParseUtil.parseType(json, type);
            }
        } catch (Exception e) {
            Logger4.error(e);
            String format = String.format("error (%s): {%s}", storageFile.toString(), e.getMessage());
            Logger4.log("UC_Api.getChannelListFromFile", format);
        }
        return new ArrayList<>();
    }

    public void setSavedState(Parcelable savedState) {
        this.savedState = savedState;
    }

    public Parcelable getSavedState() {
        return savedState;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public UserConsentManager getDownloadManager() {
        return downloadManager;
    }

    public void setVodAssetDetailed(VodAssetDetailed vodAssetDetailed) {
        this.vodAssetDetailed = vodAssetDetailed;
    }

    public int getVersion() {
        return version;
    }

    public void setSeriesSeasons(List<SeriesSeason> seriesSeasons) {
        this.seriesSeasons = seriesSeasons;
    }

    public VodAssetDetailed getVodAssetDetailed() {return vodAssetDetailed;}

    public void setDeviceSettings(com.uc.android.model.features.DeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    public List<SeriesSeason> getSeriesSeasons() {
        return seriesSeasons;
    }

    public void setDrServers(Servers drServers) {
        this.drServers = drServers;
    }

    public com.uc.android.model.features.DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    public void setBasicTvChannelEvents(List<BasicTvChannelEvent> basicTvChannelEvents) {
        this.basicTvChannelEvents = basicTvChannelEvents;
    }

    public Servers getDrServers() {
        if (drServers == null) {
            try {
                Logger4.debug("DrServersPassive");
                StorageFile storageFile = StorageFile.DR_SERVERS;
                if (ProfileStorage.fileExists(storageFile)) {
                    drServers = ParseUtil.readFileAs(storageFile, Servers.class);
                }
            } catch (NullPointerException e) {
                Logger4.error(e);
            }
        }
        return drServers;
    }

    public void setFirstLetters(List<FirstLetter> firstLetters) {
        this.firstLetters = firstLetters;
    }

    /**
     * Marks the app as in foreground.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        inForeground = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * When moving between activities, the next activity's resume sets the flag true again.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        inForeground = false;
    }

    /**
     * Because inForeground is already true here, restartIfNeeded restarts immediately, and the
     * flag is then cleared.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        inForeground = true;

        if (pendingRestart) {
            restartIfNeeded();
            pendingRestart = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        Logger4.debug("acTCount: " + activityCount);
        Logger4.debug("classname:" +  activity.getLocalClassName());
        // Count 1 means the first visible activity after the background. 3600000 ms is one hour: a
        // saved exit at t and a start at t+3600001 restarts. A zero savedTime means no exit has
        // been recorded, and notification launches, the splash screen and logged-in users are
        // exempt.
        if (activityCount == 1) {
            SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
            long savedTime = preferences.getLong("com.uc.android.lastexittime", 0);

            Logger4.debug("SavedTime: " + savedTime);
            Logger4.debug("System Time: " + System.currentTimeMillis());
            long difference = System.currentTimeMillis() - savedTime;
            Logger4.debug("Difference: " + difference);
            // restart the app after more than an hour in the background
            if (savedTime != 0
                    && System.currentTimeMillis() - savedTime > 3600000L && !activity.getIntent().getBooleanExtra("isFromNotification", false)
                    && !(activity instanceof SplashScreenActivity) && !AppSettings.isLoggedIn()) {
                // Stops playback before StartActivity replaces the current activity, which is then
                // finished.
                stopPlayerIfNeeded(activity);
                Logger4.debug("Restarting");
                Intent intent = new Intent(activity, StartActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * When the last activity stops, stores the exit time that onActivityStarted compares against.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        Logger4.debug("acTCount: " + activityCount);
        if (activityCount == 0) {
            SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
            long time = System.currentTimeMillis();
            Logger4.debug("Saving time: " + time);
            preferences.edit().putLong("com.uc.android.lastexittime", time).apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Clears any stored password at each process start, before other setup runs.
        AuthSession.clearPassword();
        eventBus = new DataRepository();
        AccountManager.init(this);
        // Registered before any activity starts, so activityCount and inForeground count from the
        // first activity.
        registerActivityLifecycleCallbacks(this);
        loadLanguage();
        // The bus from build() is not kept. installDefaultEventBus only succeeds while no default
        // EventBus exists.
        EventBus.builder().logSubscriberExceptions(false).logNoSubscriberMessages(false).build();
        EventBus.builder().logSubscriberExceptions(false).installDefaultEventBus();
        ImageUrls.init(this);
        cacheManager = new AnalyticsConsent(this);
        // Needs cacheManager, so AnalyticsConsent must be created first.
        downloadManager = new UserConsentManager(this, cacheManager);
        // 30 * 1024 * 1024 = 31,457,280 bytes, a 30 MiB Glide memory cache.
        com.bumptech.glide.load.engine.cache.LruResourceCache memoryCache = new com.bumptech.glide.load.engine.cache.LruResourceCache(30 * 1024 * 1024);
        ImageLoader imageLoader = new ImageLoader.ImageLoaderBuilder(this)
                .setMemoryCache(memoryCache).build();
        ImageLoader.init(imageLoader);
    }

    public List<BasicTvChannelEvent> getBasicTvChannelEvents() {
        return basicTvChannelEvents;
    }

    /**
     * Rebuilds the genre-name index at once, so genres must be non-null.
     */
    public void setGenres(List<Genre> genres) {
        this.genres = genres;
        indexGenreNames();
    }

    /**
     * No exception is caught here. The result stays null when the file is absent, and the next
     * call retries.
     */
    public List<FirstLetter> getFirstLetters() {
        if (firstLetters == null) {
            Logger4.debug("FirstLettersPassive");
            StorageFile storageFile = StorageFile.VOD_FIRST_LETTERS;
            if (ProfileStorage.fileExists(storageFile)){
                VodFirstLetterList viewModel = ParseUtil.readFileAs(storageFile, VodFirstLetterList.class);
                firstLetters = viewModel.getVodFirstLetters();
            }
        }
        return firstLetters;
    }

    /**
     * A non-null page also pushes its VOD and catch-up options to GlobalOptions; null clears only
     * the field.
     */
    public void setOldLandingPage(OldLandingPage oldLandingPage) {
        this.oldLandingPage = oldLandingPage;
        if (oldLandingPage != null) {
            GlobalOptions.setGlobalVodOption(oldLandingPage.getVodOption());
            GlobalOptions.setGlobalCutvOption(oldLandingPage.getCuTvOption());
        }
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public void setHousehold(Household household) {
        this.household = household;
    }

    public Map<Long, String> getGenreNames() {
        return genreNames;
    }

    public OldLandingPage getOldLandingPage() {
        return oldLandingPage;
    }

    public void setUserSession(StringResources userSession) {
        this.userSession = userSession;
    }

    /**
     * Stays null when the household file is absent; read errors are not caught.
     */
    public Household getHousehold() {
        if (household == null) {
            Logger4.debug("HouseholdInfoPassive");
            StorageFile storageFile = StorageFile.HOUSEHOLD_INFO;
            if (ProfileStorage.fileExists(storageFile)) {
                household = ParseUtil.readFileAs(storageFile, Household.class);
            }
        }
        return household;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Rebuilds radioChannelMap at once, so the list must be non-null.
     */
    public void setRadioChannels(List<Channel> radioChannels) {
        this.radioChannels = radioChannels;
        fillChannelMap(radioChannels, false);
    }

    public StringResources getUserSession() {
        return userSession;
    }

    /**
     * Rebuilds tvChannelMap at once, so the list must be non-null.
     */
    public void setTvChannels(List<Channel> tvChannels) {
        this.tvChannels = tvChannels;
        fillChannelMap(tvChannels, true);
    }

    public List<Channel> getRadioChannels() {
        if (radioChannels == null) {
            radioChannels = loadChannels(StorageFile.RADIO_CHANNELS);
        }
        return radioChannels;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Loads the radio list first, then builds the map once.
     */
    public Map<Long, Channel> getRadioChannelMap() {
        List<Channel> channels = getRadioChannels();
        if (radioChannelMap == null) {
            fillChannelMap(channels, false);
        }
        return radioChannelMap;
    }

    @SuppressLint("UseSparseArrays")
    public void fillChannelMap(List<Channel> channels, boolean isTv) {
        if (isTv) {
            tvChannelMap = new HashMap<>();
            for (Channel c : channels) {
                tvChannelMap.put(c.getId(), c);
            }
        } else {
            radioChannelMap = new HashMap<>();
            for (Channel c : channels) {
                radioChannelMap.put(c.getId(), c);
            }
        }
    }

    /**
     * Loaded once from TV_CHANNELS; an empty list from a failed load is also cached.
     */
    public List<Channel> getTvChannels() {
        if (tvChannels == null) {
            tvChannels = loadChannels(StorageFile.TV_CHANNELS);
        }
        return tvChannels;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }
}
