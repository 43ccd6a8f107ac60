/*
 * No extra members; the constructor forwards the component and root to FragmentTvEventsBinding,
 * which finds the list.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_tv_events.xml. */
public class FragmentTvEventsBindingImpl extends FragmentTvEventsBinding {
    public FragmentTvEventsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
