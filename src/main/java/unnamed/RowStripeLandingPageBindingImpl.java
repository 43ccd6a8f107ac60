/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * RowStripeLandingPageBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/row_stripe_landing_page.xml. */
public class RowStripeLandingPageBindingImpl extends RowStripeLandingPageBinding {
    public RowStripeLandingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
