/*
 * A binding for the stripe tutorial layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe_tutorial.xml. */
public class StripeTutorialBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root up.
     */
    public StripeTutorialBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
