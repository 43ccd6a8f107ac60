/*
 * Keeps SMS one-time-code listening alive until an expiry time, using Play services or, when those
 * are missing, Huawei services. startWithTimeout pushes the expiry forward and starts listening
 * only if not already listening. A failed OTP event restarts listening while time remains, and a
 * success or an elapsed expiry resets the listening flag and the expiry. extractOtp pulls a
 * six-character code that follows a colon and a space.
 */
package unnamed

import android.app.Activity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.huawei.hms.support.sms.ReadSmsManager
import java.util.concurrent.TimeUnit
import kotlin.math.max

object OtpAutoFill {
    var expiryTime = 0L
    var listening = false

    fun extendExpiry(timeoutMins: Int) {
        val timeout = Clock.now() + TimeUnit.MILLISECONDS.convert(
            timeoutMins.toLong(), TimeUnit.MINUTES
        )
        // max keeps the later expiry: a 2-minute request cannot shorten a 10-minute window that is
        // still running.
        expiryTime = max(expiryTime, timeout)
    }

    fun checkAndStart(activity: Activity?) {
        if (activity == null) return
        if (Clock.now() >= expiryTime) {
            reset()
            return
        }

        if (ServiceAvailability.isPlayServicesAvailable(activity)) {
            startClient(activity)
        } else if (ServiceAvailability.isHuaweiServicesAvailable(activity)) {
            startListening(activity)
        }
    }

    fun startListening(activity: Activity) {
        ReadSmsManager.start(activity)
        listening = true
    }

    fun startClient(activity: Activity) {
        val client: SmsRetrieverClient = SmsRetriever.getClient(activity)
        client.startSmsRetriever()
        listening = true
    }

    fun onOtpEvent(otpEvent: OtpEvent, activity: Activity?) {
        if (otpEvent.isSuccess) {
            reset()
        } else {
            checkAndStart(activity)
        }
    }

    fun reset() {
        listening = false
        expiryTime = 0L
    }

    fun extractOtp(smsMessage: String): String {
        val regexPattern = Regex("(: )([a-zA-Z0-9]{6})")
        val matcher = regexPattern.find(smsMessage)
        return if (matcher != null) {
            // Drops the leading ": ", so "Code: A1B2C3" yields "A1B2C3".
            val otp = matcher.value?.substring(2)
            otp ?: ""
        } else {
            ""
        }
    }

    fun startWithTimeout(activity: Activity?, timeoutMins: Int) {
        if (activity == null) return
        extendExpiry(timeoutMins)
        if (!listening) {
            checkAndStart(activity)
        }
    }
}
