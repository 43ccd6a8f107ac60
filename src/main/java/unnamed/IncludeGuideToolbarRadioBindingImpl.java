/*
 * Passes the data binding component and root view straight to SimpleViewBinding, adding no views,
 * variables or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/include_guide_toolbar_radio.xml. */
public class IncludeGuideToolbarRadioBindingImpl extends SimpleViewBinding {
    public IncludeGuideToolbarRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
