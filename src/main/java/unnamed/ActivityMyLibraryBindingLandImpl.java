/*
 * Landscape counterpart that forwards the binding component and root unchanged to BaseBinding2 and
 * adds nothing beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_my_library.xml. */
public class ActivityMyLibraryBindingLandImpl extends BaseBinding2 {
    public ActivityMyLibraryBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
