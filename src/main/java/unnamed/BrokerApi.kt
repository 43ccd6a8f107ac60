/*
 * Declares Retrofit endpoints for broker data: OTP providers, sport widget, app feature flags,
 * default and kids themes, translation files, test-device headers, forced update,
 * client-credential tokens, languages, brands and CDN information. Paths are relative to the base
 * URL of the Retrofit instance that builds this interface. Each method returns an ApiCall typed to
 * the parsed body. The calls do not depend on each other, and only clientCredentialsAuth sends
 * headers or form fields.
 */
package unnamed

import com.uc.android.model.BrokerTestHeaderResponse
import com.uc.android.model.api.SportWidget
import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.features.CdnFeature
import com.uc.android.model.login.BrandOTPInfo
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.update.ForcedUpdateResponse
import com.uc.android.model.user.Brand
import com.uc.android.model.user.Language
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.ArrayList
import java.util.HashMap

interface BrokerApi {

    @GET("v1/serviceProviders4.json")
    fun getOtpProviders(): ApiCall<List<BrandOTPInfo>>

    @GET("sportWidget/sportWidgetApi.json")
    fun getSportWidget(): ApiCall<SportWidget>

    @GET("appFeatures/android/appFeatures.json")
    fun getAppFeatures(): ApiCall<HashMap<String, Boolean>>

    @GET("whiteLabel/mobile/themes_v2/default.json")
    fun getDefaultTheme(): ApiCall<ThemesData>

    @GET("whiteLabel/mobile/themes_v2/kids.json")
    fun getKidsTheme(): ApiCall<ThemesData>

    /**
     * With encoded = true, filePath is inserted as given, so slashes in it form nested path
     * segments instead of being escaped.
     */
    @GET("{i18nFilePath}")
    fun getI18nFile(
        @Path(value = "i18nFilePath", encoded = true) filePath: String
    ): ApiCall<CategoryResponse?>

    @GET("v1/testDevices/{serialNumber}")
    fun getTestDeviceHeader(
        @Path("serialNumber") serialNumber: String
    ): ApiCall<BrokerTestHeaderResponse>

    @GET("update/forcedUpdate.js")
    fun getForcedUpdate(): ApiCall<ForcedUpdateResponse>

    /**
     * Form-encoded POST whose grant_type defaults to client_credentials. Retrofit omits a header
     * whose value is null, so a null routing value sends no X-UCP-ROUTING header.
     */
    @POST("oauth/token")
    @FormUrlEncoded
    fun clientCredentialsAuth(
            @Header("Authorization") auth: String? = UnauthorizedInterceptor.getCredentials(),
            @Header("X-UCP-ROUTING") routing: String? = null,
            @Field("grant_type") grant: String = "client_credentials"
    ): ApiCall<ClientCredentialsResponse>

    @GET("v2/languages")
    fun getLanguages(): ApiCall<ArrayList<Language>>

    @GET("v2/brands")
    fun getBrands(): ApiCall<List<Brand>>

    @GET("v1/cdninfo")
    fun getCdnInfo(): ApiCall<List<Cdn>>

    @GET("v1/cdnFeatures.json")
    fun getCdnFeatures(): ApiCall<ArrayList<CdnFeature>>
}
