/*
 * Wraps the household API calls for PINs, favourite channel lists, household info and preferences.
 * Each call is sent asynchronously with enqueue and answered through a ResultCallback by its own
 * nested callback class. The household-info and preferences callbacks write successful responses
 * to ProfileStorage and fall back to the stored copy when a response is unsuccessful or empty. The
 * PIN callbacks save the household PIN, so that a later validation that gets a 500 can compare
 * against it. Preference updates from both updatePreference and updatePreferenceValues go through
 * sendPreferenceBody.
 */
package unnamed

import com.uc.android.model.api.FavoriteItem
import com.uc.android.model.api.FavoriteItemDto
import com.uc.android.model.profile.Profile
import com.uc.android.model.user.Household
import com.uc.android.model.user.Pin
import com.uc.android.model.user.Preference
import com.uc.android.model.ValidationResponse
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.Gson as ItemParser
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody as CategoryResponse
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse

/**
 * gson serializes the household body for storage and Preference objects for requests.
 */
class HouseholdRepository(
    val householdApi: HouseholdApi,
    val gson: ItemParser,
) {
    fun changePin(
        pin: Pin,
        callback: ResultCallback<String>,
    ) {
        householdApi.changePin(pin).enqueue(PinChangeCallback(pin, callback))
    }

    fun validatePin(
        pinValue: String,
        callback: ResultCallback<String>,
    ) {
        // The raw PIN string is sent as the body with the JSON media type, without being wrapped
        // in a JSON object.
        val body = pinValue.toRequestBody(UnauthorizedInterceptor.JSON_MEDIA_TYPE)
        householdApi.validatePin(body).enqueue(PinValidationCallback(pinValue, callback))
    }

    fun createFavoriteItem(
        favoriteItem: FavoriteItem,
        callback: ResultCallback<FavoriteItem>,
    ) {
        householdApi.createFavoriteItem(favoriteItem).enqueue(FavoriteCreateCallback(callback))
    }

    fun deleteFavoriteItem(
        id: Long,
        callback: ResultCallback<Int>,
    ) {
        householdApi.deleteFavoriteItem(id).enqueue(FavoriteDeleteCallback(callback))
    }

    fun getFavoriteItems(callback: ResultCallback<List<FavoriteItem>>) {
        householdApi.getFavoriteItems().enqueue(FavoriteListCallback(callback))
    }

    fun getHouseholdInfo(callback: ResultCallback<Household>) {
        // The file is handed to the callback, which uses it both to cache the response and to read
        // it back when the response is unusable.
        val file = ProfileStorage.StorageFile.HOUSEHOLD_INFO
        householdApi.getHouseholdInfo().enqueue(HouseholdInfoCallback(file, this, callback))
    }

    fun getPreferences(callback: ResultCallback<ArrayList<Preference>>) {
        // The profile is captured when the request is made, so the response is saved to and read
        // from that profile's files even if the current profile changes before the response
        // arrives.
        val profile = GuideViewModel().currentProfile()
        val file = ProfileStorage.StorageFile.PREFERENCES
        householdApi.getPreferences().enqueue(PreferencesCallback(profile, file, callback))
    }

    /**
     * On success it caches the household JSON and returns the body; otherwise it serves the last
     * cached copy.
     */
    class HouseholdInfoCallback(
        private val file: ProfileStorage.StorageFile,
        private val repository: HouseholdRepository,
        private val callback: ResultCallback<Household>,
    ) : FailureCallback<Household>() {
        override fun onResponse(
            call: ApiCall<Household?>,
            response: ApiResponse<Household?>,
        ) {
            val body = response.body()
            // A 2xx response with an empty body is handled like a failure.
            if (response.isSuccessful && body != null) {
                // The stored JSON is what handleFailure later reads back with
                // ParseUtil.readFileAs.
                ProfileStorage.writeString(file, repository.gson.toJson(body))
                callback.onSuccess(body)
            } else {
                handleFailure()
            }
        }

        override fun handleFailure() {
            // When no cached file exists, the caller gets error code 0.
            if (ProfileStorage.fileExists(file)) {
                callback.onSuccess(ParseUtil.readFileAs(file, Household::class.java))
            } else {
                callback.onError(ApiError(0, "Error reading household info"))
            }
        }
    }

    class PreferencesCallback(
        private val profile: Profile?,
        private val file: ProfileStorage.StorageFile,
        private val callback: ResultCallback<ArrayList<Preference>>,
    ) : FailureCallback<CategoryResponse>() {
        override fun onResponse(
            call: ApiCall<CategoryResponse?>,
            response: ApiResponse<CategoryResponse?>,
        ) {
            val body = response.body()
            // An OkHttp body can be read only once, so the string is kept and reused for both
            // parsing and saving.
            val responseString = body?.string()
            val preferences = ParseUtil.parsePreferences(responseString)
            // A null or empty parse result counts as failure; for example, a 200 whose list parses
            // empty falls back to the stored preferences.
            if (response.isSuccessful && preferences != null && preferences.isNotEmpty()) {
                ProfileStorage.saveProfileFile(profile, responseString ?: "", file)
                // The preferences are applied before the caller is notified.
                DownloadPreferences().applyPreferences(preferences)
                callback.onSuccess(preferences)
            } else {
                handleFailure()
            }
        }

        override fun handleFailure() {
            // The fallback checks that the profile directory exists, then parses and applies the
            // stored file as if it had just been downloaded.
            if (ProfileStorage.profileDirExists(profile)) {
                val result =
                    ParseUtil.parsePreferences(ProfileStorage.readProfileFile(profile, file))
                DownloadPreferences().applyPreferences(result)
                callback.onSuccess(result)
            } else {
                callback.onError(ApiError(1, "Error reading preferences"))
            }
        }
    }

    fun getLazyClient(): ProfileRepository {
        // The ProfileRepository is created on the first call, and the same instance is returned
        // afterwards.
        return lazyClient.value
    }

    /**
     * The favourite callbacks share one pattern: code 2 for an unsuccessful or empty response,
     * code 1 when the call itself fails.
     */
    private class FavoriteCreateCallback(private val callback: ResultCallback<FavoriteItem>) :
        ApiCallback<FavoriteItem> {
        override fun onResponse(call: ApiCall<FavoriteItem?>, response: ApiResponse<FavoriteItem?>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                callback.onSuccess(body)
            } else {
                callback.onError(ApiError(2, "Error creating custom channel list"))
            }
        }

        override fun onFailure(call: ApiCall<FavoriteItem?>, t: Throwable) {
            callback.onError(ApiError(1, "Failure creating custom channel list"))
        }
    }

    private class FavoriteDeleteCallback(private val callback: ResultCallback<Int>) :
        ApiCallback<Void> {
        override fun onResponse(call: ApiCall<Void?>, response: ApiResponse<Void?>) {
            if (response.isSuccessful) {
                // Success passes the HTTP status code, e.g. 200 or 204, instead of a body.
                callback.onSuccess(response.code())
            } else {
                callback.onError(ApiError(2, "Error deleting custom channel list"))
            }
        }

        override fun onFailure(call: ApiCall<Void?>, t: Throwable) {
            callback.onError(ApiError(1, "Failure deleting custom channel list"))
        }
    }

    private class FavoriteListCallback(private val callback: ResultCallback<List<FavoriteItem>>) :
        ApiCallback<List<FavoriteItem>> {
        override fun onResponse(
            call: ApiCall<List<FavoriteItem>>,
            response: ApiResponse<List<FavoriteItem>>
        ) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                callback.onSuccess(body)
            } else {
                callback.onError(ApiError(2, "Error getting custom channel list"))
            }
        }

        override fun onFailure(call: ApiCall<List<FavoriteItem>>, t: Throwable) {
            callback.onError(ApiError(1, "Failure getting custom channel list"))
        }
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private val lazyClient = lazy { ProfileRepository(householdApi) }

    public fun updatePreferenceValues(
        preferenceKey: Preference.PreferenceKey,
        preferenceValue: JSONArray,
        callback: ResultCallback<Int>,
    ) {
        val json = JSONObject()

        try {
            // The body has the form preferenceKey plus preferenceValue; an enum constant named X
            // with the array [1,2] gives {"preferenceKey":"X","preferenceValue":[1,2]}.
            json.put("preferenceKey", preferenceKey.name)
            json.put("preferenceValue", preferenceValue)
        } catch (e: Exception) {
            callback.onError(ApiError(1, "Error creating chf preference json"))
        }

        val jsonString = json.toString()

        sendPreferenceBody(jsonString.toRequestBody(UnauthorizedInterceptor.JSON_MEDIA_TYPE), callback)
    }

    public fun updatePreference(
        preference: Preference,
        callback: ResultCallback<Int>,
    ) {
        // The whole Preference is serialized with gson instead of the JSON being built by hand.
        val body = gson.toJson(preference).toRequestBody(UnauthorizedInterceptor.JSON_MEDIA_TYPE)
        sendPreferenceBody(body, callback)
    }

    public fun updateFavoriteItem(
        favoriteItemDto: FavoriteItemDto,
        callback: ResultCallback<Int>,
    ) {
        // The id is passed both as the path argument and inside the body.
        householdApi.updateFavoriteItem(favoriteItemDto.id, favoriteItemDto).enqueue(FavoriteUpdateCallback(callback))
    }

    private class FavoriteUpdateCallback(private val callback: ResultCallback<Int>) : ApiCallback<Void?> {
        override fun onResponse(
            call: ApiCall<Void?>,
            response: ApiResponse<Void?>,
        ) {
            if (response.isSuccessful) {
                // Any 2xx counts here, unlike PreferenceUpdateCallback, which requires exactly
                // 204.
                callback.onSuccess(response.code())
            } else {
                callback.onError(ApiError(2, "Error updating custom channel list"))
            }
        }

        override fun onFailure(
            call: ApiCall<Void?>,
            t: Throwable,
        ) {
            callback.onError(ApiError(1, "Failure updating custom channel list"))
        }
    }

    fun sendPreferenceBody(
        body: RequestBody,
        callback: ResultCallback<Int>,
    ) {
        householdApi.updatePreference(body).enqueue(PreferenceUpdateCallback(callback))
    }

    private class PreferenceUpdateCallback(private val callback: ResultCallback<Int>) : ApiCallback<Void?> {
        override fun onResponse(
            call: ApiCall<Void?>,
            response: ApiResponse<Void?>,
        ) {
            // Only 204 counts as success; a 200 is reported as error code 1.
            if (response.code() == 204) {
                callback.onSuccess(response.code())
            } else {
                callback.onError(ApiError(1, "Error updating preference"))
            }
        }

        override fun onFailure(
            call: ApiCall<Void?>,
            t: Throwable,
        ) {
            callback.onError(ApiError(1, "Failure updating preference"))
        }
    }

    private class PinChangeCallback(
        private val pin: Pin,
        private val callback: ResultCallback<String>,
    ) : ApiCallback<Void?> {
        override fun onResponse(
            call: ApiCall<Void?>,
            response: ApiResponse<Void?>,
        ) {
            // The new PIN is stored locally only after a 204, so a rejected change leaves the
            // saved PIN as it was.
            if (response.code() == 204) {
                Pin.saveHouseholdPin(pin.newPin)
                callback.onSuccess(pin.newPin)
            } else {
                callback.onError(ApiError(0, "Error changing pin"))
            }
        }

        override fun onFailure(
            call: ApiCall<Void?>,
            t: Throwable,
        ) {
            callback.onError(ApiError(0, "Failure changing pin"))
        }
    }

    private class PinValidationCallback(
        private val pinValue: String,
        private val callback: ResultCallback<String>,
    ) : FailureCallback<ValidationResponse>() {
        override fun onResponse(
            call: ApiCall<ValidationResponse?>,
            response: ApiResponse<ValidationResponse?>,
        ) {
            // A missing body is treated as an invalid PIN, not as an error.
            val validationResponse = response.body() ?: ValidationResponse(false)

            if (response.isSuccessful && validationResponse.isValid) {
                Pin.saveHouseholdPin(pinValue)
                callback.onSuccess(pinValue)
            } else if (response.code() == 500) {
                handleFailure()
            } else {
                callback.onError(ApiError(0, "Error checking pin"))
            }
        }

        override fun handleFailure() {
            // Request failed, so check whether the pin matches the stored pin
            val householdPin = Pin.getHouseholdPin()
            // The stored PIN must pass the non-empty check and exactly equal the entered value.
            if (!TextUtils2.isEmpty(householdPin) && householdPin == pinValue) {
                callback.onSuccess(pinValue)
            } else {
                callback.onError(ApiError(0, "Error reading pin"))
            }
        }
    }
}
