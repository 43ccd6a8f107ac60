/*
 * Nothing is added on top of SimpleViewBinding; the constructor hands it the binding component and
 * inflated root view unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_pager_favorites_see_all.xml. */
public class FragmentPagerFavoritesSeeAllBindingImpl extends SimpleViewBinding {
    public FragmentPagerFavoritesSeeAllBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
