/*
 * Exposes the brand OTP info LiveData, which is taken from a new Repository once, when the view
 * model is built.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.uc.android.model.login.BrandOTPInfo

class BrandOtpViewModel : BaseViewModel(){

    private val brandOtpInfo: LiveData<BrandOTPInfo> = Repository().brandOTPInfo

    fun getBrandOtpInfo(): LiveData<BrandOTPInfo> {
        return brandOtpInfo
    }
}
