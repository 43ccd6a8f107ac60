/*
 * Passes the data binding component and root view unchanged to GuideToolbarBinding, adding no
 * views, variables or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/include_guide_toolbar.xml. */
public class IncludeGuideToolbarBindingImpl extends GuideToolbarBinding {
    public IncludeGuideToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
