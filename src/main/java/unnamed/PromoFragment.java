package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.uc.android.model.LandingPromo;

/**
 * Full-screen promo of a home banner that has a description. It is the landing promo screen,
 * coloured with the banner's description colour; the banner's external id is the asset that a
 * VOD promo opens. Closing it tells the hosting activity through Listener.
 */
public class PromoFragment extends LandingPromoFragment {

    public interface Listener {
        void onPromoClosed();
    }

    public static PromoFragment newInstance(LandingPromo promo, String typeOfUsage) {
        promo.setBannerItemId(promo.getExternalId());
        Bundle arguments = new Bundle();
        arguments.putParcelable("promoObject", promo);
        arguments.putString("isDark", promo.getDescriptionColor());
        arguments.putString("typeOfUsage", typeOfUsage);

        PromoFragment fragment = new PromoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void dismissPromo() {
        dismiss();
    }

    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (activity instanceof Listener) {
            ((Listener) activity).onPromoClosed();
        }
    }
}
