/*
 * A binding for the VOD details season stripe layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe_vod_details_season.xml. */
public class StripeVodDetailsSeasonBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root up.
     */
    public StripeVodDetailsSeasonBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
