/*
 * Adds nothing to ActivityHomeBinding: the constructor passes the component and root straight up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_home.xml. */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
