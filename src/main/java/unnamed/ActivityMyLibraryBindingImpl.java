/*
 * Passes the binding component and root view unchanged to BaseBinding2, declaring no views,
 * variables or binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_my_library.xml. */
public class ActivityMyLibraryBindingImpl extends BaseBinding2 {
    public ActivityMyLibraryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
