/*
 * Passes the binding component and root view unchanged to ActivityWhosWatchingBinding, adding no
 * views, variables or binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_whos_watching.xml. */
public class ActivityWhosWatchingBindingImpl extends ActivityWhosWatchingBinding {
    public ActivityWhosWatchingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
