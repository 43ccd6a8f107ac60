/*
 * Wraps the authentication endpoints of AuthApi in callback-style methods: each builds a call,
 * enqueues it and reports to a ResultCallback either the response body or an ApiError. Most
 * requests carry a routing value from getDeviceNumber. The password and OTP flows both go through
 * handleCredentialsResponse, which stores credentials in AuthDataStore before reporting success,
 * and registerDevice likewise stores the returned device and its number. Transport failures always
 * report code 0. Unsuccessful responses report the status code in verifyMsisdn, a mapped error in
 * the credential flows and code 0 in the others.
 */
package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.Device
import com.uc.android.model.authentication.DeviceResponse
import com.uc.android.model.authentication.MsisdnDto
import com.uc.android.model.authentication.OtpResponse

class AuthRepository(
    private val oauthApi: AuthApi,
    private val authData: AuthDataStore,
) {

    /**
     * Registers the phone number under the guest token; on success the body is passed through as
     * is, and since the type is Void? it may be null.
     */
    fun verifyMsisdn(msisdnDto: MsisdnDto, callback: ResultCallback<Void?>) {
        val call = oauthApi.registerMsisdn(
            "Bearer ${AppState.getGuestToken()}",
            getDeviceNumber(),
            msisdnDto
        )

        call.enqueue(object : ApiCallback<Void?> {
            override fun onResponse(call: ApiCall<Void?>, response: ApiResponse<Void?>) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body())
                } else {
                    callback.onError(ApiError(response.code(), "Error verify msisdn"))
                }
            }

            override fun onFailure(call: ApiCall<Void?>, t: Throwable) {
                callback.onError(ApiError(0, "Failure verify msisdn"))
            }
        })
    }

    /**
     * The username is encoded by AuthDataStore before sending while the password goes as given;
     * the deviceNumber argument is sent in addition to the routing value read from DeviceInfo.
     */
    fun authenticateWithPassword(username: String, password: String, deviceNumber: String, callback: ResultCallback<ClientCredentialsResponse>) {
        val call = oauthApi.userPassAuth(
            routing = getDeviceNumber(),
            username = authData.encodeUsername(username),
            password = password,
            deviceNumber = deviceNumber
        )

        call.enqueue(object : ApiCallback<ClientCredentialsResponse> {
            override fun onResponse(call: ApiCall<ClientCredentialsResponse>, response: ApiResponse<ClientCredentialsResponse>) {
                handleCredentialsResponse(response, callback)
            }

            override fun onFailure(call: ApiCall<ClientCredentialsResponse>, t: Throwable) {
                callback.onError(ApiError(0, "Failure authenticating with user and pass"))
            }
        })
    }

    /**
     * OTP counterpart of authenticateWithPassword, sharing its response handling and credential
     * storage.
     */
    fun authenticateWithOtp(otpCode: String, deviceNumber: String, callback: ResultCallback<ClientCredentialsResponse>) {
        val call = oauthApi.otpAuth(
            routing = getDeviceNumber(),
            otpCode = otpCode,
            deviceNumber = deviceNumber
        )

        call.enqueue(object : ApiCallback<ClientCredentialsResponse> {
            override fun onResponse(call: ApiCall<ClientCredentialsResponse>, response: ApiResponse<ClientCredentialsResponse>) {
                handleCredentialsResponse(response, callback)
            }

            override fun onFailure(call: ApiCall<ClientCredentialsResponse>, t: Throwable) {
                callback.onError(ApiError(0, "Failure authenticating with OTP code"))
            }
        })
    }

    fun registerDevice(device: Device, callback: ResultCallback<DeviceResponse>) {
        // An active session's token is preferred, so a logged-in user's device is registered under
        // that session; otherwise the guest token is used.
        val token = if (AppState.isSessionActive()) AppState.getSessionToken() else AppState.getGuestToken()
        val call = oauthApi.registerDevice("Bearer $token", getDeviceNumber(), device)

        call.enqueue(object : ApiCallback<DeviceResponse> {
            override fun onResponse(call: ApiCall<DeviceResponse>, response: ApiResponse<DeviceResponse>) {
                // This local shadows the device parameter and holds the server's DeviceResponse,
                // which is what gets stored.
                val device = response.body()
                if (response.isSuccessful && device != null) {
                    // Device and number are persisted before onSuccess runs, so they are already
                    // stored when the caller is notified.
                    authData.saveDevice(device)
                    authData.saveDeviceNumber(device.deviceNumber)
                    callback.onSuccess(device)
                } else {
                    callback.onError(ApiError(0, "Error registering device"))
                }
            }

            override fun onFailure(call: ApiCall<DeviceResponse>, t: Throwable) {
                callback.onError(ApiError(0, "Failure registering device"))
            }
        })
    }

    fun requestOtp(callback: ResultCallback<OtpResponse>) {
        // Sends no bearer token and passes the device number exactly as DeviceInfo returns it; a
        // successful response with a null body is still reported as an error.
        val call = oauthApi.requestOtpCode(DeviceInfo.getDeviceNumber())
        call.enqueue(object : ApiCallback<OtpResponse> {
            override fun onResponse(call: ApiCall<OtpResponse>, response: ApiResponse<OtpResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback.onSuccess(body)
                } else {
                    callback.onError(ApiError(0, "Error getting OTP code"))
                }
            }

            override fun onFailure(call: ApiCall<OtpResponse>, t: Throwable) {
                callback.onError(ApiError(0, "Failure getting OTP code"))
            }
        })
    }

    /**
     * Success needs both a successful status and a non-null body; credentials are saved before
     * onSuccess, and every other case is turned into an ApiError by mapError.
     */
    fun handleCredentialsResponse(response: ApiResponse<ClientCredentialsResponse>, callback: ResultCallback<ClientCredentialsResponse>) {
        val credentials = response.body()

        if (response.isSuccessful && credentials != null) {
            authData.saveCredentials(credentials)
            callback.onSuccess(credentials)
        } else {
            callback.onError(mapError(response))
        }
    }

    // Server errors (5xx) or a missing error body map to a generic error
    fun mapError(response: ApiResponse<ClientCredentialsResponse>): ApiError {
        // For example, a 401 with an error body is parsed by ApiError.fromErrorBody, while a 401
        // without one, or any 503, yields ApiError.unknown().
        return if (response.code() < 500 && response.errorBody() != null) {
            ApiError.fromErrorBody(response.errorBody())
        } else {
            ApiError.unknown()
        }
    }

    // An empty value is sent as null
    fun getDeviceNumber(): String? {
        val deviceNumber = DeviceInfo.getDeviceNumber()
        // For example, "" yields null and "A1" is returned unchanged.
        return if (deviceNumber.isNotEmpty()) deviceNumber else null
    }

}
