package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.OtpResponse

/**
 * The device-code (OTP) sign-in requests: a code for this device, then the code exchanged for a
 * session once the user confirmed it elsewhere.
 */
class AuthRequest {

    private val authRepository: AuthRepository get() = ApiServiceLocator().userAuthService()

    /** GET v1/otp?deviceNumber= */
    fun fetchOtp(callback: ResultCallback<OtpResponse>) {
        authRepository.requestOtp(callback)
    }

    /** POST oauth/token grant_type=otp; the session is stored on success. */
    fun postValue(otpCode: String?, deviceNumber: String, callback: ResultCallback<ClientCredentialsResponse>) {
        if (otpCode.isNullOrEmpty()) {
            callback.onError(ApiError(1, "No OTP code"))
            return
        }
        authRepository.authenticateWithOtp(otpCode, deviceNumber, callback)
    }

    /** Told when the backend no longer knows the profiles of this session (404 on profiles). */
    fun interface ErrorHandler {
        fun handle()
    }

    companion object {
        @Volatile
        private var errorHandler: ErrorHandler? = null

        @JvmStatic
        fun getErrorHandler(): ErrorHandler? = errorHandler
    }
}
