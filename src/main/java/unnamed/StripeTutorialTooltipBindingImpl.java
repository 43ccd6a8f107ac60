/*
 * A binding for the tutorial tooltip layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/stripe_tutorial_tooltip.xml. */
public class StripeTutorialTooltipBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root up.
     */
    public StripeTutorialTooltipBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
