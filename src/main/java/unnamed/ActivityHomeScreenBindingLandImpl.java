/*
 * Landscape counterpart that passes the binding component and root straight to
 * ActivityHomeScreenBinding and defines nothing beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_home_screen.xml. */
public class ActivityHomeScreenBindingLandImpl extends ActivityHomeScreenBinding {
    public ActivityHomeScreenBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
