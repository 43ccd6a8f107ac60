/*
 * Forwards the binding component and root view unchanged to ActivityNowOnTvBinding, adding no
 * views, variables or binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_now_on_tv.xml. */
public class ActivityNowOnTvBindingImpl extends ActivityNowOnTvBinding {
    public ActivityNowOnTvBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
