/*
 * A binding for the tutorial start layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe_tutorial_start.xml. */
public class StripeTutorialStartBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root up.
     */
    public StripeTutorialStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
