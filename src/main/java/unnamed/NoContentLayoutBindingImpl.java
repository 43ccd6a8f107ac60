/*
 * Binding for the no-content layout; it only forwards the component and root view to
 * NoContentLayoutBinding and adds nothing else.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/no_content_layout.xml. */
public class NoContentLayoutBindingImpl extends NoContentLayoutBinding {
    public NoContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
