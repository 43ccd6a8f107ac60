/*
 * Exposes four remote configuration lookups as LiveData: brand OTP info, brands, languages and
 * CDNs. Each call creates a fresh MutableLiveData, starts one request through the application's
 * event bus and returns at once. The callback later sets either the result or null. Nothing is
 * cached, so every call issues a new request, and observers see no value until the callback fires.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.uc.android.model.cdn.Cdn;
import com.uc.android.model.login.BrandOTPInfo;
import com.uc.android.model.user.Brand;
import com.uc.android.model.user.Language;

import java.util.ArrayList;
import java.util.List;

public class ConfigRepository {

    public LiveData<BrandOTPInfo> getBrandOtpInfo() {
        // setValue may only be called on the main thread, so the event bus has to deliver these
        // callbacks there or setValue throws.
        final MutableLiveData<BrandOTPInfo> liveData = new MutableLiveData<>();
        UcApplication.getInstance().getEventBus().getBrandOtpInfo(new ResultCallback2<BrandOTPInfo>() {
            @Override
            public void onError(ApiError error) {
                // Errors become null and the ApiError is dropped, so observers cannot tell a
                // failure apart from a successful null result.
                liveData.setValue(null);
            }

            @Override
            public void onSuccess(BrandOTPInfo resultData) {
                liveData.setValue(resultData);
            }
        });
        return liveData;
    }

    public LiveData<List<Brand>> getBrands() {
        final MutableLiveData<List<Brand>> liveData = new MutableLiveData<>();
        UcApplication.getInstance().getEventBus().getBrands(new ResultCallback2<List<Brand>>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(null);
            }

            @Override
            public void onSuccess(List<Brand> resultData) {
                liveData.setValue(resultData);
            }
        });
        return liveData;
    }

    public LiveData<List<Language>> getLanguages() {
        final MutableLiveData<List<Language>> liveData = new MutableLiveData<>();
        // The callback is typed as ArrayList, which the List-typed LiveData accepts without
        // conversion.
        UcApplication.getInstance().getEventBus().getLanguages(new ResultCallback2<ArrayList<Language>>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(null);
            }

            @Override
            public void onSuccess(ArrayList<Language> resultData) {
                liveData.setValue(resultData);
            }
        });
        return liveData;
    }

    public LiveData<List<Cdn>> getCdns() {
        final MutableLiveData<List<Cdn>> liveData = new MutableLiveData<>();
        UcApplication.getInstance().getEventBus().getCdns(new ResultCallback2<List<Cdn>>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(null);
            }

            @Override
            public void onSuccess(List<Cdn> resultData) {
                liveData.setValue(resultData);
            }
        });
        return liveData;
    }
}
