/*
 * Declares the Retrofit endpoints for device setup and token requests. It covers registering a
 * device and its MSISDN, requesting an OTP for a device number, and getting tokens through
 * refresh, OTP or password grants. Every method returns an ApiCall of its response type. The three
 * token methods post form-encoded fields and differ mainly in the grant_type they send.
 */
package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.Device
import com.uc.android.model.authentication.DeviceResponse
import com.uc.android.model.authentication.MsisdnDto
import com.uc.android.model.authentication.OtpResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

public interface AuthApi {
   /**
    * Retrofit leaves out a header whose value is null, so a null routing argument here or in any
    * other method sends no X-UCP-ROUTING header.
    */
   @POST("v1/devices")
   public fun registerDevice(
      @Header(value = "Authorization") auth: String,
      @Header(value = "X-UCP-ROUTING") routing: String?,
      @Body device: Device,
   ): unnamed.ApiCall<DeviceResponse>

   @GET(value = "v1/otp")
   public fun requestOtpCode(
      @Query(value = "deviceNumber") deviceNumber: String,
   ): unnamed.ApiCall<OtpResponse>

   /**
    * The Void response type means no response body is read.
    */
   @POST(value = "v1/devices/msisdn")
   public fun registerMsisdn(
      @Header(value = "Authorization") auth: String,
      @Header(value = "X-UCP-ROUTING") routing: String?,
      @Body msisdnDto: MsisdnDto,
   ): unnamed.ApiCall<Void>

   /**
    * Kotlin evaluates the default arguments at each call, before Retrofit builds the request, and
    * Retrofit omits the null active_profile_id and pin fields.
    */
   @POST(value = "/oauth/token")
   @FormUrlEncoded
   public fun refreshToken(
      @Header(value = "Authorization") auth: String = UnauthorizedInterceptor.getCredentials(),
      @Header(value = "X-UCP-ROUTING") routing: String? = null,
      @Field(value = "grant_type") grantType: String = "refresh_token",
      @Field(value = "refresh_token") refreshToken: String = AppState.b(),
      @Field(value = "active_profile_id") activeProfileId: String? = null,
      @Field(value = "profile_id") profileId: String = "DEFAULT",
      @Field(value = "pin") pin: String? = null,
   ): unnamed.ApiCall<ClientCredentialsResponse>

   /**
    * The caller must pass otpCode and deviceNumber; only the credentials header, routing and grant
    * type have defaults.
    */
   @POST(value = "oauth/token")
   @FormUrlEncoded
   public fun otpAuth(
      @Header(value = "Authorization") auth: String = UnauthorizedInterceptor.getCredentials(),
      @Header(value = "X-UCP-ROUTING") routing: String? = null,
      @Field(value = "grant_type") grantType: String = "otp",
      @Field(value = "otp") otpCode: String,
      @Field(value = "device_number") deviceNumber: String,
   ): unnamed.ApiCall<ClientCredentialsResponse>

   /**
    * Because username is marked encoded, Retrofit sends it as given without URL-encoding it, so
    * the caller must pass it already encoded.
    */
   @POST(value = "oauth/token")
   @FormUrlEncoded
   public fun userPassAuth(
      @Header(value = "Authorization") auth: String = UnauthorizedInterceptor.getCredentials(),
      @Header(value = "X-UCP-ROUTING") routing: String? = null,
      @Field(value = "grant_type") grantType: String = "password",
      @Field(value = "username", encoded = true) username: String,
      @Field(value = "password") password: String,
      @Field(value = "device_number") deviceNumber: String,
   ): unnamed.ApiCall<ClientCredentialsResponse>
} // interface AuthApi
