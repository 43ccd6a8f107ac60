/*
 * Declares no members of its own; the constructor forwards the binding component and root view to
 * FavoritesBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_pager_favorites.xml. */
public class FragmentPagerFavoritesBindingImpl extends FavoritesBinding {
    public FragmentPagerFavoritesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
