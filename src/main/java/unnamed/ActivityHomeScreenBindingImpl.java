/*
 * Forwards the binding component and root view unchanged to ActivityHomeScreenBinding, adding no
 * views, variables or binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_home_screen.xml. */
public class ActivityHomeScreenBindingImpl extends ActivityHomeScreenBinding {
    public ActivityHomeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
