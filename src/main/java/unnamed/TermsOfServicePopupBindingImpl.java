/*
 * Declares no binding variables; its only member forwards the binding component and the inflated
 * root view to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/terms_of_service_popup.xml. */
public class TermsOfServicePopupBindingImpl extends SimpleViewBinding {
    public TermsOfServicePopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
