/*
 * Passes the data binding component and root view straight to SimpleViewBinding, adding no views,
 * variables or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/include_now_on_tv_toolbar.xml. */
public class IncludeNowOnTvToolbarBindingImpl extends SimpleViewBinding {
    public IncludeNowOnTvToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
