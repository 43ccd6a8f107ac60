/*
 * Thin wrapper over AuthClient for OTP sign-in. Each call builds a fresh AuthClient and forwards
 * the callback. requestClientCredentials also passes the device id from DeviceInfo along with the
 * OTP code.
 */
package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.DeviceResponse
import com.uc.android.model.authentication.MsisdnDto

class AuthApi2 {
    fun requestClientCredentials(otpCode: String, callback: ResultCallback<ClientCredentialsResponse>) =
        AuthClient().requestClientCredentials(otpCode, DeviceInfo.getDeviceId(), callback)

    fun fetchDevice(deviceResponseRestCallback: ResultCallback<DeviceResponse>) =
        AuthClient().fetchDevice(deviceResponseRestCallback)

    fun requestOtp(msisdnDto: MsisdnDto, callback: ResultCallback<Void>) = AuthClient().requestOtp(msisdnDto, callback)
}
