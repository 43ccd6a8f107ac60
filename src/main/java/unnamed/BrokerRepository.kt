/*
 * Fetches configuration data from a broker API asynchronously and reports each result through a
 * ResultCallback's onSuccess or onError. Each method enqueues one call and handles its response in
 * an anonymous callback, so nothing is returned directly. App features, CDN features and languages
 * are written to ProfileStorage on success. When their request fails, they are read back from
 * there, so a stored copy stands in for the network. The sport widget is written to storage but
 * never read back in this class. applyLanguage works differently: it updates LanguageCache and
 * signals completion through LanguageInterface instead of a ResultCallback.
 */
package unnamed

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.uc.android.model.BrokerTestHeaderResponse
import com.uc.android.model.api.SportWidget
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.features.CdnFeature
import com.uc.android.model.login.BrandOTPInfo
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.update.ForcedUpdate
import com.uc.android.model.update.ForcedUpdateResponse
import com.uc.android.model.user.Brand
import com.uc.android.model.user.Language
import java.io.IOException

/**
 * brokerApi supplies every call object. gson, an ItemParser, is used only to serialize successful
 * results before they are stored; stored data is parsed back through ParseUtil instead.
 */
class BrokerRepository constructor(
    private val brokerApi: BrokerApi,
    private val gson: ItemParser
) {

    fun fetchAppFeatures(callback: ResultCallback<HashMap<String, Boolean>>) {
        // Built before the request so handleFailure can turn the stored JSON back into the same
        // map type. TypeToken keeps the generic arguments that erasure would otherwise drop.
        val appFeaturesMapType = object : TypeToken<HashMap<String, Boolean>>() {}.type
        brokerApi.getAppFeatures().enqueue(object : FailureCallback<HashMap<String, Boolean>>() {
            override fun onResponse(call: ApiCall<HashMap<String, Boolean>>, response: ApiResponse<HashMap<String, Boolean>>) {
                // A non-successful status or a null body is treated like a network failure: it
                // falls through to the stored copy instead of reporting an error.
                if (!response.isSuccessful || response.body() == null) {
                    handleFailure()
                } else {
                    val appFeatures = response.body()!!
                    // The caller receives the fresh map first. The storage file is then
                    // overwritten with its JSON, replacing whatever an earlier run stored.
                    callback.onSuccess(appFeatures)
                    ProfileStorage.writeString(ProfileStorage.StorageFile.APP_FEATURES, gson.serialize(appFeatures))
                }
            }

            override fun handleFailure() {
                val appFeaturesFile = ProfileStorage.StorageFile.APP_FEATURES
                // Without a stored file there is nothing to fall back on, so the error reaches the
                // caller. If the file exists but parses to null, onSuccess still runs with null.
                if (ProfileStorage.fileExists(appFeaturesFile)) {
                    val data = ProfileStorage.readString(appFeaturesFile)
                    val appFeatures: HashMap<String, Boolean>? = ParseUtil.parseType(data, appFeaturesMapType)
                    callback.onSuccess(appFeatures)
                } else {
                    callback.onError(ApiError(0, "Error reading app features from file"))
                }
            }
        })
    }

    fun fetchBrands(callback: ResultCallback<List<Brand>>) {
        brokerApi.getBrands().enqueue(object : ApiCallback<List<Brand>> {
            override fun onResponse(call: ApiCall<List<Brand>>, response: ApiResponse<List<Brand>>) {
                // Brand lists are not stored, so every failure path ends in onError with code 1.
                if (!response.isSuccessful || response.body() == null) {
                    Logger4.error("Brand list error")
                    callback.onError(ApiError(1, "Error getting brand list"))
                } else {
                    Logger4.info("Brand list success")
                    callback.onSuccess(response.body())
                }
            }

            override fun onFailure(call: ApiCall<List<Brand>?>, t: Throwable) {
                Logger4.error("Brand list failure")
                callback.onError(ApiError(1, "Error getting brand list"))
            }
        })
    }

    fun checkTestDevice(serialNumber: String, callback: ResultCallback<Boolean>) {
        brokerApi.getTestDeviceHeader(serialNumber).enqueue(object : ApiCallback<BrokerTestHeaderResponse> {
            override fun onResponse(call: ApiCall<BrokerTestHeaderResponse>, response: ApiResponse<BrokerTestHeaderResponse>) {
                val testResponse = response.body()
                // On success only the body's test field is passed on; a failed status or a missing
                // body reports an error and logs the response message.
                if (response.isSuccessful && testResponse != null) {
                    callback.onSuccess(testResponse.test)
                } else {
                    callback.onError(ApiError(0, "Test devices call error"))
                    Logger4.error("v1/testDevices error: " + response.message())
                }
            }

            override fun onFailure(call: ApiCall<BrokerTestHeaderResponse?>, t: Throwable) {
                callback.onError(ApiError(0, "Test devices call failure"))
                Logger4.error("v1/testDevices failure!")
            }
        })
    }

    fun fetchCdnFeatures(callback: ResultCallback<ArrayList<CdnFeature>?>) {
        val cdnFeatureListType = object : TypeToken<ArrayList<CdnFeature?>?>() {}.type
        brokerApi.getCdnFeatures().enqueue(object : FailureCallback<ArrayList<CdnFeature>?>() {
            override fun onResponse(call: ApiCall<ArrayList<CdnFeature>?>, response: ApiResponse<ArrayList<CdnFeature>?>) {
                if (!response.isSuccessful || response.body() == null) {
                    handleFailure()
                } else {
                    val cdnsFeatures: ArrayList<CdnFeature> = response.body()!!
                    // An empty list counts as an error and is neither passed on nor stored, so an
                    // earlier stored list is kept. A null body, by contrast, falls back to that
                    // stored list.
                    if (cdnsFeatures.isNotEmpty()) {
                        callback.onSuccess(cdnsFeatures)
                        ProfileStorage.writeString(ProfileStorage.StorageFile.CDN_FEATURES, gson.serialize(cdnsFeatures))
                    } else {
                        callback.onError(ApiError(0, "Error parsing CDN features"))
                    }
                }
            }

            override fun handleFailure() {
                val cdnFeaturesFile = ProfileStorage.StorageFile.CDN_FEATURES
                if (ProfileStorage.fileExists(cdnFeaturesFile)) {
                    val data = ProfileStorage.readString(cdnFeaturesFile)
                    // Read back with the list type built at the start of fetchCdnFeatures. A null
                    // parse result is still passed to onSuccess.
                    val cdnsFeatures: ArrayList<CdnFeature>? = ParseUtil.parseList(data, cdnFeatureListType)
                    callback.onSuccess(cdnsFeatures)
                } else {
                    callback.onError(ApiError(0, "Error reading CDN features from file"))
                }
            }
        })
    }

    fun fetchCdnList(callback: ResultCallback<List<Cdn>>) {
        brokerApi.getCdnInfo().enqueue(object : ApiCallback<List<Cdn>> {
            override fun onResponse(call: ApiCall<List<Cdn>>, response: ApiResponse<List<Cdn>>) {
                if (!response.isSuccessful || response.body() == null) {
                    Logger4.error("Cdn error")
                    callback.onError(ApiError(1, "Error getting cdn list"))
                } else {
                    val cdnList = response.body()
                    if (cdnList == null || cdnList.isEmpty()) {
                        callback.onError(ApiError(1, "Cdn list null or empty"))
                    } else {
                        Logger4.info("Cdn list success: $cdnList")
                        callback.onSuccess(cdnList)
                    }
                }
            }

            override fun onFailure(call: ApiCall<List<Cdn>?>, t: Throwable) {
                Logger4.error("Cdn list failure!")
                callback.onError(ApiError(1, "Error getting cdn list"))
            }
        })
    }

    fun fetchForcedUpdate(restCallback: ResultCallback<ForcedUpdate>) {
        brokerApi.getForcedUpdate().enqueue(object : ApiCallback<ForcedUpdateResponse?> {
            override fun onResponse(call: ApiCall<ForcedUpdateResponse?>, response: ApiResponse<ForcedUpdateResponse?>) {
                if (!response.isSuccessful || response.body() == null) {
                    reportError("Forced update error", "Forced update error")
                } else {
                    val update: ForcedUpdate = response.body()!!.forcedUpdate
                    Logger4.info("Version number information success: $update")
                    // Both versions must be positive. For example, a body with minVersion 0 and
                    // currentVersion 5 is logged as "Forced update null" and reported with the
                    // same display message as a missing body.
                    if (update.minVersion > 0 && update.currentVersion > 0) {
                        restCallback.onSuccess(update)
                    } else {
                        reportError("Forced update null", "Forced update error")
                    }
                }
            }

            override fun onFailure(call: ApiCall<ForcedUpdateResponse?>, t: Throwable) {
                reportError("Version number failed", "Error")
            }

            // Logs the detailed message, then hands the caller an ApiError with code 1 and the
            // shorter display message.
            fun reportError(logMsg: String, displayMsg: String?) {
                Logger4.error(logMsg)
                restCallback.onError(ApiError(1, displayMsg))
            }
        })
    }

    fun fetchSportWidget(callback: ResultCallback<SportWidget>) {
        brokerApi.getSportWidget().enqueue(object : ApiCallback<SportWidget> {
            override fun onResponse(call: ApiCall<SportWidget>, response: ApiResponse<SportWidget>) {
                if (!response.isSuccessful || response.body() == null) {
                    callback.onError(ApiError(1, "Error getting sport widget data"))
                } else {
                    val sportWidget = response.body()!!
                    callback.onSuccess(sportWidget)
                    // Only written here, never read back in this class, so a failed request
                    // reports onError rather than using the stored copy.
                    ProfileStorage.writeString(ProfileStorage.StorageFile.SPORT_WIDGET, gson.serialize(sportWidget))
                }
            }

            override fun onFailure(call: ApiCall<SportWidget>, t: Throwable) {
                callback.onError(ApiError(1, "Error getting sport widget data"))
            }
        })
    }

    fun fetchBrandOtpInfo(callback: ResultCallback<BrandOTPInfo>) {
        brokerApi.getOtpProviders().enqueue(object : ApiCallback<List<BrandOTPInfo>> {
            override fun onResponse(call: ApiCall<List<BrandOTPInfo>>, response: ApiResponse<List<BrandOTPInfo>>) {
                val providers = response.body()
                // Only the first provider is used. An empty list gives null here and is reported
                // as an error, just like a failed response.
                val otpInfo = providers?.firstOrNull()
                if (!response.isSuccessful || otpInfo == null) {
                    callback.onError(ApiError(1, "Failure getting BrandOTPInfo"))
                } else {
                    callback.onSuccess(otpInfo)
                }
            }

            override fun onFailure(call: ApiCall<List<BrandOTPInfo>?>, t: Throwable) {
                callback.onError(ApiError(1, "Failure getting BrandOTPInfo"))
            }
        })
    }

    fun fetchLanguages(callback: ResultCallback<ArrayList<Language>>) {
        brokerApi.getLanguages().enqueue(object : FailureCallback<ArrayList<Language>>() {
            override fun onResponse(call: ApiCall<ArrayList<Language>>, response: ApiResponse<ArrayList<Language>>) {
                val languages = response.body()
                if (!response.isSuccessful || languages == null) {
                    handleFailure()
                } else {
                    // Languages are stored before the caller is notified, the reverse of the order
                    // used for app features and the sport widget.
                    ProfileStorage.writeString(ProfileStorage.StorageFile.LANGUAGES, gson.serialize(languages))
                    callback.onSuccess(languages)
                }
            }

            override fun handleFailure() {
                // A null result from parsing the stored file is still delivered through onSuccess.
                val languageListType = object : TypeToken<List<Language?>?>() {}.type
                val languagesPrefFile = ProfileStorage.StorageFile.LANGUAGES
                if (ProfileStorage.fileExists(languagesPrefFile)) {
                    val data = ProfileStorage.readString(languagesPrefFile)
                    val languages: ArrayList<Language>? = ParseUtil.parseList(data, languageListType)
                    callback.onSuccess(languages)
                } else {
                    callback.onError(ApiError(0, "Language read from saved file error"))
                }
            }
        })
    }

    fun fetchThemes(callback: ResultCallback<ThemesData?>, type: ThemeHelper.Mode) {
        // REGULAR selects the default theme; every other Mode value requests the kids theme. Theme
        // results are not stored.
        val call: ApiCall<ThemesData> = if (type == ThemeHelper.Mode.REGULAR) brokerApi.getDefaultTheme() else brokerApi.getKidsTheme()
        call.enqueue(object : ApiCallback<ThemesData?> {
            override fun onResponse(call: ApiCall<ThemesData?>, response: ApiResponse<ThemesData?>) {
                if (!response.isSuccessful || response.body() == null) {
                    callback.onError(ApiError(1, "Error getting themes data"))
                } else {
                    val themesData: ThemesData = response.body()!!
                    callback.onSuccess(themesData)
                }
            }

            override fun onFailure(call: ApiCall<ThemesData?>, t: Throwable) {
                callback.onError(ApiError(1, "Failure getting themes data"))
            }
        })
    }

    fun applyLanguage(language: Language, languageInterface: LanguageInterface) {
        // The application context is taken once and reused by the async callbacks for cache reads
        // and writes.
        val context: Context = UcApplication.getInstance()
        // An invalid language loads the default and completes; it is neither saved nor
        // requested below.
        if (!language.isValid()) {
            LanguageCache.loadDefaultLanguage(context)
            languageInterface.onComplete()
            return
        }
        // The choice is saved before downloading, so it persists even if the request fails and the
        // cached file is used.
        LanguageCache.saveLanguage(language)
        val languageFilePath = language.i18nFilePath
        val fileName = language.getFileName()
        // A valid language must have a non-null i18nFilePath, since the non-null assertion throws
        // otherwise.
        brokerApi.getI18nFile(languageFilePath!!).enqueue(object : ApiCallback<CategoryResponse?> {
            override fun onResponse(call: ApiCall<CategoryResponse?>, response: ApiResponse<CategoryResponse?>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    try {
                        // Reading the body can throw IOException. In that case the previously
                        // cached file for this language is loaded instead.
                        val data = body.string()
                        // Fresh text is published first and then saved under fileName, the same
                        // name the fallback paths pass to loadLanguageFromCache.
                        LanguageCache.postLanguageData(data)
                        LanguageCache.cacheLanguageFile(context, data, fileName)
                    } catch (e: IOException) {
                        Logger4.error("Error while retrieving language")
                        e.printStackTrace()
                        LanguageCache.loadLanguageFromCache(context, fileName)
                    }
                } else {
                    LanguageCache.loadLanguageFromCache(context, fileName)
                }
                // Every path, whether success or fallback, ends with exactly one onComplete call,
                // so the caller can always proceed.
                languageInterface.onComplete()
            }

            override fun onFailure(call: ApiCall<CategoryResponse?>, t: Throwable) {
                LanguageCache.loadLanguageFromCache(context, fileName)
                languageInterface.onComplete()
            }
        })
    }
}
