/*
 * Wraps ConsentApi calls in ResultCallback results. fetchUserConsent enqueues the fetch with the
 * caller's callback directly, and fetchConsentString narrows that result to its jwt.
 * updateHouseholdConsent turns the save response into true or an ApiError.
 */
package unnamed

import com.uc.android.model.userconsent.UserConsentData

/**
 * The household's privacy consent, through [ConsentApi].
 */
class UserConsentApiService(private val consentApi: ConsentApi) {

    fun fetchUserConsent(callback: ResultCallback<UserConsentData>) {
        consentApi.fetchConsentToken().enqueue(callback)
    }

    /** The consent token (JWT) alone. */
    fun fetchConsentString(callback: ResultCallback<String>) {
        fetchUserConsent(object : ResultCallback<UserConsentData>() {
            override fun onSuccess(result: UserConsentData) = callback.onSuccess(result.jwt)
            override fun onError(apiError: ApiError) = callback.onError(apiError)
        })
    }

    /** Saves the household's choices; true when the backend accepted them. */
    fun updateHouseholdConsent(householdConsentDto: Map<String, Boolean>, callback: ResultCallback<Boolean>) {
        consentApi.saveConsent(householdConsentDto).enqueue(object : ApiCallback<Void> {
            override fun onResponse(call: ApiCall<Void>, response: ApiResponse<Void>) {
                // A non-successful response becomes an error carrying its HTTP code and message;
                // success never reports false.
                if (response.isSuccessful) callback.onSuccess(true) else callback.onError(ApiError(response.code(), response.message()))
            }

            // Network or conversion failures get code 2 with the throwable's message, and a null
            // message gives the text "null".
            override fun onFailure(call: ApiCall<Void>, t: Throwable) = callback.onError(ApiError(2, "" + t.message))
        })
    }
}
