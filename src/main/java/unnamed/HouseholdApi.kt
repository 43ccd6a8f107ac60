/*
 * Declares Retrofit calls for the household endpoints; each method returns an unexecuted Call that
 * the caller runs with execute or enqueue. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that creates the interface. PIN deletion and validation and
 * preferences take or return raw OkHttp bodies, so callers build and parse that content
 * themselves.
 */
package unnamed

import com.uc.android.model.ValidationResponse
import com.uc.android.model.api.FavoriteItem
import com.uc.android.model.api.FavoriteItemDto
import com.uc.android.model.profile.AgeGroup
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.profile.ProfileUpdate
import com.uc.android.model.user.Household
import com.uc.android.model.user.Pin
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Household part of the info service: profiles, avatars, household PIN, preferences and
 * favourite channel lists.
 */
interface HouseholdApi {

    @GET("v1/profiles")
    fun fetchProfiles(): Call<List<Profile>>

    /**
     * A null imageSizes makes Retrofit leave the query parameter out; a list sends one imageSizes
     * parameter per entry.
     */
    @GET("v1/profiles/current")
    fun fetchProfile(@Query("imageSizes") imageSizes: List<String>?): Call<Profile>

    @GET("v1/profiles/ageGroups")
    fun fetchAgeGroup(): Call<AgeGroup>

    /**
     * ageGroup is always sent; imageSizes follows the same null and list rules as in fetchProfile.
     */
    @GET("v1/avatars")
    fun fetchAvatars(@Query("ageGroup") ageGroup: String, @Query("imageSizes") imageSizes: List<String>?): Call<List<Avatar>>

    /** Creates a profile. */
    @POST("v1/profiles")
    fun updateProfile(@Body profileUpdate: ProfileUpdate): Call<Profile>

    /** Updates the current profile. */
    @PATCH("v1/profiles/current")
    fun patchProfile(@Body profileUpdate: ProfileUpdate): Call<Profile>

    /** Deletes the current profile; the body is the household PIN, empty for unprotected profiles. */
    @HTTP(method = "DELETE", path = "v1/profiles/current", hasBody = true)
    fun verifyPin(@Body pin: RequestBody): Call<ResponseBody>

    /**
     * Call<Void>: only the response status matters, and any body is discarded.
     */
    @PUT("v1/household/pin")
    fun changePin(@Body pin: Pin): Call<Void>

    @POST("v1/household/pin/validation")
    fun validatePin(@Body pin: RequestBody): Call<ValidationResponse>

    @GET("v1/household")
    fun getHouseholdInfo(): Call<Household>

    /**
     * Returned as a raw body, so the caller parses the preference format itself.
     */
    @GET("v1/preferences")
    fun getPreferences(): Call<ResponseBody>

    @PUT("v1/preferences")
    fun updatePreference(@Body preference: RequestBody): Call<Void>

    @GET("v1/favorites")
    fun getFavoriteItems(): Call<List<FavoriteItem>>

    @POST("v1/favorites")
    fun createFavoriteItem(@Body favoriteItem: FavoriteItem): Call<FavoriteItem>

    /**
     * id fills the {id} path segment; the body is a FavoriteItemDto, not the FavoriteItem that
     * createFavoriteItem posts.
     */
    @PUT("v1/favorites/{id}")
    fun updateFavoriteItem(@Path("id") id: Long, @Body favoriteItem: FavoriteItemDto): Call<Void>

    /**
     * The id in the path selects the favourite; the request has no body.
     */
    @DELETE("v1/favorites/{id}")
    fun deleteFavoriteItem(@Path("id") id: Long): Call<Void>
}
