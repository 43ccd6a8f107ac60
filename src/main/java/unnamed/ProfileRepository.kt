/*
 * Wraps household API calls for profiles, avatars, age groups and PIN checks; each is enqueued
 * asynchronously with a callback that posts its outcome to LiveData or a listener. Most methods
 * create a fresh LiveData per call, while avatars share one instance held by the repository. The
 * callbacks differ on failure: some post null or an empty list, others only log and post nothing.
 * The profile list and a single fetched profile are also stored via GuideViewModel before being
 * posted.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody as CategoryResponse
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import com.uc.android.model.profile.AgeGroup
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.profile.ProfileUpdate
import com.uc.android.model.user.Pin

class ProfileRepository(private val householdApiCalls: HouseholdApi) {

    /**
     * Shared across fetchAvatars calls, so every caller observes the latest avatar list, including
     * results from earlier requests.
     */
    private val avatars = MutableLiveData<List<Avatar>>()

    class UpdateCallback(private val result: MutableLiveData<ApiResponse<Profile>?>) : ApiCallback<Profile> {
        override fun onResponse(call: ApiCall<Profile>, response: ApiResponse<Profile>) {
            // Posts the whole response so observers can check the status and the body; postValue
            // works from any thread.
            result.postValue(response)
        }

        override fun onFailure(call: ApiCall<Profile>, t: Throwable) {
            Logger4.logWarning("PROFILE_API_FETCHING_DATA_ERROR", t.localizedMessage)
            // A network failure is posted as null, which sets it apart from an HTTP error
            // response.
            result.postValue(null)
        }
    }

    fun updateProfile(profileUpdate: ProfileUpdate): LiveData<ApiResponse<Profile>?> {
        val result = MutableLiveData<ApiResponse<Profile>?>()
        householdApiCalls.updateProfile(profileUpdate).enqueue(UpdateCallback(result))
        return result
    }

    class PinCallback(
        val listener: DeleteProfileSheet.ConfirmListener?,
        private val repository: ProfileRepository
    ) : ApiCallback<CategoryResponse> {
        override fun onResponse(call: ApiCall<CategoryResponse>, response: ApiResponse<CategoryResponse>) {
            // A non-success HTTP status confirms false, the same as a network failure.
            listener?.onConfirmed(response.isSuccessful())
        }

        override fun onFailure(call: ApiCall<CategoryResponse>, t: Throwable) {
            repository.logFetchError(t)
            listener?.onConfirmed(false)
        }
    }

    fun verifyPin(listener: DeleteProfileSheet.ConfirmListener?) {
        householdApiCalls.verifyPin(createPinCredentials()).enqueue(
            PinCallback(listener, this)
        )
    }

    private fun createPinCredentials(): RequestBody {
        val profile = GuideViewModel().currentProfile()
        // A profile that is not PIN-protected, no current profile, or no stored household PIN all
        // send an empty PIN.
        val pin = if (profile != null && profile.pinProtected) Pin.getHouseholdPin() ?: "" else ""
        return pin.toRequestBody(UnauthorizedInterceptor.JSON_MEDIA_TYPE)
    }

    class AgeGroupCallback(
        private val result: MutableLiveData<AgeGroup>,
        private val repository: ProfileRepository
    ) : ApiCallback<AgeGroup> {

        override fun onResponse(call: ApiCall<AgeGroup>, response: ApiResponse<AgeGroup>) {
            // The body may be null on an unsuccessful response; a failure posts nothing, so
            // observers see no update.
            result.postValue(response.body())
        }

        override fun onFailure(call: ApiCall<AgeGroup>, t: Throwable) {
            repository.logFetchError(t)
        }
    }

    fun fetchAgeGroup(): LiveData<AgeGroup> {
        val result = MutableLiveData<AgeGroup>()
        householdApiCalls.fetchAgeGroup().enqueue(AgeGroupCallback(result, this))
        return result
    }

    fun fetchAvatars(ageGroup: String, imageSizeList: List<String>? = null): LiveData<List<Avatar>> {
        // A blank age group skips the request and returns the avatars as they stand.
        if (ageGroup.isBlank()) {
            return avatars
        }

        householdApiCalls.fetchAvatars(ageGroup, imageSizeList).enqueue(object : ApiCallback<List<Avatar>> {
            override fun onResponse(call: ApiCall<List<Avatar>>, response: ApiResponse<List<Avatar>>) {
                avatars.postValue(response.body())
            }

            override fun onFailure(call: ApiCall<List<Avatar>>, t: Throwable) {
                logFetchError(t)
            }
        })

        return avatars
    }

    class ProfilesCallback(
        private val result: MutableLiveData<List<Profile>?>,
        private val repository: ProfileRepository
    ) : ApiCallback<List<Profile>> {
        override fun onResponse(call: ApiCall<List<Profile>>, response: ApiResponse<List<Profile>>) {
            val profiles = response.body()
            // The store is updated only for a non-null body.
            profiles?.let { profileList ->
                GuideViewModel().saveProfiles(profileList)
            }
            // An empty body posts null, while a network failure posts an empty list, so observers
            // can tell the two apart.
            result.postValue(profiles)
        }

        override fun onFailure(call: ApiCall<List<Profile>>, t: Throwable) {
            repository.logFetchError(t)
            result.postValue(listOf())
        }
    }

    fun fetchProfiles(): LiveData<List<Profile>?> {
        val result = MutableLiveData<List<Profile>?>()
        householdApiCalls.fetchProfiles().enqueue(ProfilesCallback(result, this))
        return result
    }

    class ProfileFetchCallback(
        private val result: MutableLiveData<Profile?>,
        private val repository: ProfileRepository
    ) : ApiCallback<Profile> {
        override fun onResponse(call: ApiCall<Profile>, response: ApiResponse<Profile>) {
            val profile = response.body()
            profile?.also {
                // Stores a non-null profile as current before observers see it.
                GuideViewModel().setCurrentProfile(it)
            }
            result.postValue(profile)
        }

        override fun onFailure(call: ApiCall<Profile>, t: Throwable) {
            repository.logFetchError(t)
            result.postValue(null)
        }
    }

    fun fetchProfile(imageSizeList: List<String>? = null): LiveData<Profile?> {
        val result = MutableLiveData<Profile?>()
        householdApiCalls.fetchProfile(imageSizeList).enqueue(ProfileFetchCallback(result, this))
        return result
    }

    class ProfilePatchCallback(
        private val result: MutableLiveData<Profile?>,
        private val repository: ProfileRepository
    ) : ApiCallback<Profile> {
        override fun onResponse(call: ApiCall<Profile>, response: ApiResponse<Profile>) {
            result.postValue(response.body())
        }

        override fun onFailure(call: ApiCall<Profile>, t: Throwable) {
            // A failure only logs, so the returned LiveData never gets a value.
            repository.logFetchError(t)
        }
    }

    fun patchProfile(profileUpdate: ProfileUpdate?): LiveData<Profile?> {
        val result = MutableLiveData<Profile?>()
        // A null update returns a LiveData that never receives a value.
        profileUpdate ?: return result
        householdApiCalls.patchProfile(profileUpdate).enqueue(ProfilePatchCallback(result, this))
        return result
    }

    private fun logFetchError(error: Throwable) {
        // Shared by the callbacks, which reach it through the repository reference they hold.
        Logger4.logError("PROFILE_API_FETCHING_DATA_ERROR", error.localizedMessage)
    }
}
