/*
 * A subclass of StripeBinding for the same layout that adds nothing to it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe.xml. */
public class StripeBindingImpl extends StripeBinding {
    /**
     * Passes the component and root view up to StripeBinding.
     */
    public StripeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
