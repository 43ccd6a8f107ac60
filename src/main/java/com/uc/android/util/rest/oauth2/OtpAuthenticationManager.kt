/*
 * Fetches a one-time code and sends it with the device number to obtain client credentials,
 * repeating both on timers while the observed lifecycle is started. On ON_START, start sets
 * isStarted and requests a code. Once a non-blank code arrives while still started, two
 * single-thread schedulers are created: one fetches the code again every otpExpiryMillis, and one
 * posts credentials every ten seconds. Results reach the registered OtpListener, and ON_STOP shuts
 * both schedulers down. The fields are shared between callbacks and scheduler threads, and
 * isStarted is the one marked volatile.
 */
package com.uc.android.util.rest.oauth2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.OtpResponse
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import unnamed.ApiError
import unnamed.AuthRequest
import unnamed.DeviceInfo
import unnamed.Logger4
import unnamed.ResultCallback

object OtpAuthenticationManager : LifecycleObserver {
    private var otpCode: String? = "otp_code"
    /**
     * Period for fetching the code again until a response replaces it; it starts at 10 * 60 * 1000
     * = 600000 ms.
     */
    private var otpExpiryMillis: Long = 10 * 60 * 1000L

    private var listener: OtpListener? = null

    private var otpExecutor: ScheduledExecutorService? = null
    private var authExecutor: ScheduledExecutorService? = null

    /**
     * Read by the fetch callback to decide whether to start the schedulers.
     */
    @Volatile
    private var isStarted = false


    interface OtpListener {
        fun onSuccess2()
        fun onFailure2()
    }

    /** A screen waiting for the sign-in's result. */
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    /**
     * Created on first use, so every restart schedules the same Runnable instance.
     */
    private val authRefreshRunnable: Lazy<Runnable> = lazy {
        (Runnable {
            requestClientCredentials()
        })
    }

    private val otpRefreshRunnable: Lazy<Runnable> = lazy {
        (Runnable {
            requestOtp()
        })
    }


    fun setListener(l: OtpListener?) {
        listener = l
    }

    /**
     * Scheduled refreshes call this with startOAuth false, so they only update the stored code and
     * expiry. The start path passes true so both schedulers are also restarted. A failure notifies
     * onFailure2.
     */
    fun requestOtp(startOAuth : Boolean = false) {
        val authRequest = AuthRequest()
        authRequest.fetchOtp(object : ResultCallback<OtpResponse>() {
            override fun onSuccess(otpResponse: OtpResponse) {
                storeOtpResponse(otpResponse)
                val otpCode = OtpAuthenticationManager.otpCode
                if (otpCode != null && !otpCode.isBlank() && startOAuth && isStarted) {
                    startOtpService()
                    startAuthService()
                }
            }
            override fun onError(error: ApiError) {
                Logger4.logError("OtpAuthenticationManager", "getOtp onFailure: $error")
                listener?.onFailure2()
            }
        })
    }

    private fun getOtpRunnable(): Runnable {
        return otpRefreshRunnable.value
    }

    private fun getAuthRunnable(): Runnable {
        return authRefreshRunnable.value
    }

    /**
     * Sends the current otpCode, which keeps its initial value until a response has been stored.
     */
    fun requestClientCredentials() {
        val deviceNumber = DeviceInfo.getDeviceNumber()
        val authRequest = AuthRequest()
        authRequest.postValue(otpCode, deviceNumber, object : ResultCallback<ClientCredentialsResponse>() {
            override fun onError(error: ApiError) {
                listener?.onFailure2()
            }
            override fun onSuccess(clientCredentialsResponse: ClientCredentialsResponse) {
                listener?.onSuccess2()
            }
        })
    }

    fun storeOtpResponse(otpResponse: OtpResponse) {
        otpCode = otpResponse.otp
        // Two seconds are added to the server's lifetime: expiresInSeconds 300 gives (300 + 2) *
        // 1000 = 302000 ms.
        otpExpiryMillis = (otpResponse.expiresInSeconds + 2) * 1000L
    }

    /**
     * A running scheduler is shut down first through stopOtpService, which also sets isStarted to
     * false.
     */
    fun startOtpService() {
        if (otpExecutor != null) {
            stopOtpService()
        }
        otpExecutor = Executors.newScheduledThreadPool(1)

        // The first run comes after one full period and the next ones every period after it. The
        // period is fixed here, so a later storeOtpResponse changes it only once this method runs
        // again.
        otpExecutor?.scheduleAtFixedRate(getOtpRunnable(), otpExpiryMillis, otpExpiryMillis, TimeUnit.MILLISECONDS)
    }

    fun startAuthService() {
        if (authExecutor != null) {
            stopAuthService()
        }
        authExecutor = Executors.newScheduledThreadPool(1)

        // Credentials are requested after 1 s and then every 10 s until stopAuthService runs.
        authExecutor?.scheduleAtFixedRate(getAuthRunnable(), 1000, 10000, TimeUnit.MILLISECONDS)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        isStarted = true
        requestOtp(startOAuth = true) //request otp code and start services
        Logger4.log("OtpAuthenticationManager", "manager started")
    }


    /**
     * Both stop methods carry ON_STOP, so one stop event ends both schedulers. shutdown lets a run
     * already in progress finish but starts no new runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopOtpService() {
        isStarted = false
        otpExecutor?.shutdown()
        otpExecutor = null
        Logger4.log("OtpAuthenticationManager", "otp service stopped")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopAuthService() {
        authExecutor?.shutdown()
        authExecutor = null
        Logger4.log("OtpAuthenticationManager", "auth service stopped")
    }
}
