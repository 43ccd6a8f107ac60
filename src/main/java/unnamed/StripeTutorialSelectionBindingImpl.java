/*
 * A binding for the tutorial selection layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe_tutorial_selection.xml. */
public class StripeTutorialSelectionBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root up.
     */
    public StripeTutorialSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
