/*
 * Adds no members; the constructor forwards the binding component and root view to
 * FragmentGlobalSearchBinding's Object-typed parameter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_global_search.xml. */
public class FragmentGlobalSearchBindingImpl extends FragmentGlobalSearchBinding {
    public FragmentGlobalSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
