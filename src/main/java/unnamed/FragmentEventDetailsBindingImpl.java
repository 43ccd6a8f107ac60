/*
 * Adds no state or behaviour; the constructor only forwards the binding component and root view to
 * BaseEventDetailsBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_event_details.xml. */
public class FragmentEventDetailsBindingImpl extends BaseEventDetailsBinding {
    public FragmentEventDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
