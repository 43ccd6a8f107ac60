/*
 * No extra members; the constructor passes the component and root to FragmentHomeBinding, which
 * looks up both lists.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_home.xml. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
