package unnamed

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.Device
import com.uc.android.model.authentication.DeviceResponse
import com.uc.android.model.authentication.MsisdnDto

/**
 * The sign-in view model: device registration (splash) and the phone-number (SMS code) sign-in
 * of the login screen, through [AuthRepository].
 */
class OtpController : ViewModel() {

    /** A value that observers handle once (configuration changes do not repeat it). */
    class OneTimeEvent<T>(private val content: T) {
        private var handled = false

        val contentIfNotHandled: T?
            get() = if (handled) null else content.also { handled = true }
    }

    private val authRepository: AuthRepository by lazy { ApiServiceLocator().userAuthService() }

    private val loadingState = MutableLiveData(false)
    private val signInError = MutableLiveData<ApiError?>()
    private val username = MutableLiveData<String>()
    private val msisdn = MutableLiveData<String>()
    private val otpErrors = MutableLiveData<OneTimeEvent<String>>()
    private val otpSentEvents = MutableLiveData<OneTimeEvent<Boolean>>()

    /** True: the number is valid and the SMS code can be requested. */
    val smsRequest = MutableLiveData<OneTimeEvent<Boolean>>()

    /** Errors of the phone-number step. */
    val errorMessages = MutableLiveData<OneTimeEvent<String>>()

    fun getLoadingState(): LiveData<Boolean> = loadingState
    fun getSignInError(): LiveData<ApiError?> = signInError
    fun getUsername(): LiveData<String> = username
    fun getMsisdn(): LiveData<String> = msisdn
    fun getOtpErrors(): LiveData<OneTimeEvent<String>> = otpErrors
    fun getOtpSentEvents(): LiveData<OneTimeEvent<Boolean>> = otpSentEvents

    /** Registers this device with the backend (POST v1/devices); the result is stored. */
    fun registerDevice(callback: ResultCallback<DeviceResponse>) {
        val device = Device(
            deviceName = Build.MODEL,
            modelName = Build.MODEL,
            serial = DeviceInfo.getDeviceId()
        )
        authRepository.registerDevice(device, callback)
    }

    /** Checks the typed number before the SMS code is requested. */
    fun verifyPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isNotBlank() && phoneNumber.all { it.isDigit() }) {
            msisdn.value = phoneNumber
            smsRequest.value = OneTimeEvent(true)
        } else {
            errorMessages.value = OneTimeEvent(StringResources.getTextFor("login_sms_error_phone_number"))
        }
    }

    /** Sends the number to the backend, which texts the code (POST v1/devices/msisdn). */
    fun sendSms(phoneNumber: String) {
        loadingState.value = true
        authRepository.verifyMsisdn(MsisdnDto(DeviceInfo.getDeviceNumber(), phoneNumber), object : ResultCallback<Void?>() {
            override fun onSuccess(result: Void?) {
                loadingState.postValue(false)
                msisdn.postValue(phoneNumber)
                otpSentEvents.postValue(OneTimeEvent(true))
            }

            override fun onError(apiError: ApiError) {
                loadingState.postValue(false)
                otpErrors.postValue(OneTimeEvent(StringResources.getTextFor("login_sms_error_send_code")))
            }
        })
    }

    /** Texts the code again to the number of this sign-in. */
    fun resendOtp() {
        msisdn.value?.let { sendSms(it) }
    }

    /** Signs in with the texted code; the username then completes the login. */
    fun submitOtp(otpCode: String) {
        loadingState.value = true
        authRepository.authenticateWithOtp(otpCode, DeviceInfo.getDeviceNumber(), object : ResultCallback<ClientCredentialsResponse>() {
            override fun onSuccess(result: ClientCredentialsResponse) {
                loadingState.postValue(false)
                username.postValue(msisdn.value ?: DeviceInfo.getSavedUsername())
            }

            override fun onError(apiError: ApiError) {
                loadingState.postValue(false)
                // A backend failure is reported by the login screen; a rejected code next to the
                // code field.
                if (apiError.isServerError()) {
                    signInError.postValue(apiError)
                } else {
                    otpErrors.postValue(OneTimeEvent(StringResources.getTextFor("login_sms_error_wrong_code")))
                }
            }
        })
    }
}
