/*
 * Builds each network service the first time it is asked for, then keeps that instance for the
 * life of the locator. Every accessor reads a lazy holder. The holder's creator makes a new
 * RetrofitFactory, gets a Retrofit for one ClientType, creates the API interface and wraps it,
 * often with an ItemParser over the shared Gson. Nothing is built at construction, and no creator
 * depends on another, so services can be requested in any order.
 */
package unnamed

import com.google.gson.Gson

/**
 * The one Gson here is shared by every ItemParser, HouseholdRepository and VodRepository this
 * locator builds; by default each locator gets its own new Gson.
 */
class ApiServiceLocator(private val gson: Gson = Gson()) {

    /**
     * lazy() uses its synchronized default, so concurrent first calls build only one instance; if
     * a creator throws, the holder stays uninitialized and the next access tries again.
     */
    private val brokerLazy = lazy { createBrokerService() }
    private val clientAuthLazy = lazy { createClientAuthService() }
    private val oauthLazy = lazy { createOauthService() }
    private val userAuthLazy = lazy { createUserAuthService() }
    private val infoLazy = lazy { createInfoService() }
    private val mandarinaLazy = lazy { createMandarinaService() }
    private val vodLazy = lazy { createVodService() }
    private val tvBeatLazy = lazy { createTvBeatService() }
    private val disasterRecoveryLazy = lazy { createDisasterRecoveryService() }
    private val drmLazy = lazy { createDrmService() }
    private val drmEntitlementLazy = lazy { createDrmEntitlementService() }
    private val channelLazy = lazy { createChannelService() }

    /**
     * The property getters and the functions below cache in the same way; the difference is only
     * in how callers reach them.
     */
    val brokerService: BrokerRepository
        get() = brokerLazy.value

    val clientAuthService: ClientAuthService
        get() = clientAuthLazy.value

    /**
     * This and userAuthService() each build their own OAUTH_CLIENT Retrofit, AuthApi and
     * AuthDataStore object, so the two services hold no instances in common.
     */
    fun getOauthService(): TokenManager = oauthLazy.value

    fun userAuthService(): AuthRepository = userAuthLazy.value

    fun infoService(): TvRepository = infoLazy.value

    fun mandarinaService(): MandarinaApiService = mandarinaLazy.value

    fun vodApiService(): VodRepository = vodLazy.value

    fun tvBeatService(): UploadService = tvBeatLazy.value

    fun disasterRecoveryService(): DisasterRecoveryRepository = disasterRecoveryLazy.value

    fun drmService(): DrmApiService = drmLazy.value

    fun drmEntitlementService(): DrmEntitlementApiService = drmEntitlementLazy.value

    fun channelService(): ChannelFfrwService = channelLazy.value

    private fun createDisasterRecoveryService(): DisasterRecoveryRepository {
        Logger4.log(DataRepository.TAG, "initDisasterRecoveryApiService")
        // SIMPLE_CLIENT is also the client type for the DRM token and Mandarina services, but each
        // gets a Retrofit of its own from a new factory.
        val disasterRecoveryApi = RetrofitFactory().getRetrofit(ClientType.SIMPLE_CLIENT).create(DisasterRecoveryApi::class.java)
        return DisasterRecoveryRepository(disasterRecoveryApi, ItemParser(gson))
    }

    private fun createDrmService(): DrmApiService {
        Logger4.log(DataRepository.TAG, "DrmApiService")
        val drmApi = RetrofitFactory().getRetrofit(ClientType.SIMPLE_CLIENT).create(DrmTokenApi::class.java)
        return DrmApiService(drmApi)
    }

    private fun createDrmEntitlementService(): DrmEntitlementApiService {
        Logger4.log(DataRepository.TAG, "DrmEntitlementApiService")
        // Entitlement calls use the ENTITLEMENT client type, not the SIMPLE_CLIENT that the DRM
        // token service uses.
        val drmApi = RetrofitFactory().getRetrofit(ClientType.ENTITLEMENT).create(DrmEntitlementApi::class.java)
        return DrmEntitlementApiService(drmApi)
    }

    private fun createInfoService(): TvRepository {
        Logger4.log(DataRepository.TAG, "initInfoService")
        // One Retrofit serves all thirteen API interfaces below, so they share a single client
        // configuration.
        val retrofitBuilder = RetrofitFactory().getRetrofit(ClientType.IS_CLIENT)
        val channelApi = retrofitBuilder.create(TvApi::class.java)
        val categoryApi = retrofitBuilder.create(CategoryApi::class.java)
        val spApi = retrofitBuilder.create(ServiceProviderApi::class.java)
        val genreApi = retrofitBuilder.create(GenreApi::class.java)
        val searchApi = retrofitBuilder.create(SearchApi::class.java)
        val householdApi = retrofitBuilder.create(HouseholdApi::class.java)
        val deviceApi = retrofitBuilder.create(PlayerConfigApi::class.java)
        val landingPageApi = retrofitBuilder.create(LandingPageApi::class.java)
        val serverApi = retrofitBuilder.create(ServerApi::class.java)
        val timeApi = retrofitBuilder.create(TimeApi::class.java)
        val userConsentApi = retrofitBuilder.create(ConsentApi::class.java)
        val navigationApi = retrofitBuilder.create(NavigationMenuApi::class.java)
        // The repository is filled after construction, so its fields are set only once this block
        // has run. Some field names differ from their service types (playerApiService holds the
        // landing page service); match by type when editing.
        return TvRepository().apply {
            // epgApi takes the raw Retrofit interface, while every other field gets a wrapper
            // built around its API.
            epgApi = retrofitBuilder.create(EpgApi::class.java)
            channelApiService = ChannelApiService(channelApi)
            categoryApiService = CategoryRepository(categoryApi)
            navigationApiService = NavigationRepository(navigationApi, ItemParser(gson))
            spApiService = ServiceProviderRepository(spApi, ItemParser(gson))
            genreApiService = GenreApiService(genreApi)
            searchApiService = SearchApiService(searchApi)
            householdApiService = HouseholdRepository(householdApi, gson)
            deviceApiService = DeviceApiService(deviceApi)
            playerApiService = LandingPageApiService(landingPageApi)
            serversApiService = ServersRepository(serverApi, ItemParser(gson))
            timeApiService = TimeProvider(timeApi)
            userConsentApiService = UserConsentApiService(userConsentApi)
        }
    }

    private fun createMandarinaService(): MandarinaApiService {
        Logger4.log(DataRepository.TAG, "initMandarinaApiService")
        val mandarinaApi = RetrofitFactory().getRetrofit(ClientType.SIMPLE_CLIENT).create(MandarinaApi::class.java)
        return MandarinaApiService(mandarinaApi)
    }

    private fun createTvBeatService(): UploadService {
        Logger4.log(DataRepository.TAG, "initTVBeatApiService")
        val tvBeatApi = RetrofitFactory().getRetrofit(ClientType.TV_BEAT_CLIENT).create(TvBeatApi::class.java)
        return JsonUploader(tvBeatApi)
    }

    private fun createOauthService(): TokenManager {
        val oAuthApi = RetrofitFactory().getRetrofit(ClientType.OAUTH_CLIENT).create(AuthApi::class.java)
        return TokenManager(oAuthApi, AuthDataStore())
    }

    private fun createUserAuthService(): AuthRepository {
        Logger4.log(DataRepository.TAG, "initUserAuth")
        val oAuthApi = RetrofitFactory().getRetrofit(ClientType.OAUTH_CLIENT).create(AuthApi::class.java)
        return AuthRepository(oAuthApi, AuthDataStore())
    }

    private fun createVodService(): VodRepository {
        Logger4.log(DataRepository.TAG, "initVodApiService")
        // VOD uses the IS_CLIENT type like the info service, but from a separate Retrofit
        // instance.
        val vodApi = RetrofitFactory().getRetrofit(ClientType.IS_CLIENT).create(VodApi::class.java)
        return VodRepository(vodApi, gson)
    }

    private fun createBrokerService(): BrokerRepository {
        Logger4.log(DataRepository.TAG, "initBrokerService")
        val brokerApi = RetrofitFactory().getRetrofit(ClientType.BROKER_CLIENT).create(BrokerApi::class.java)
        return BrokerRepository(brokerApi, ItemParser(gson))
    }

    private fun createChannelService(): ChannelFfrwService {
        Logger4.log(DataRepository.TAG, "ChannelFFRWService")
        val api = RetrofitFactory().getRetrofit(ClientType.FFRW).create(ChannelFfrwApi::class.java)
        return ChannelFfrwService(api)
    }

    private fun createClientAuthService(): ClientAuthService {
        Logger4.log(DataRepository.TAG, "initClientAuth")
        // Both this and the broker service create a BrokerApi on BROKER_CLIENT, but from separate
        // Retrofit instances.
        val brokerApi = RetrofitFactory().getRetrofit(ClientType.BROKER_CLIENT).create(BrokerApi::class.java)
        return ClientAuthService(brokerApi)
    }
}
