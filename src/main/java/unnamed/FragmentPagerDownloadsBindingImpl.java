/*
 * Adds no fields or overrides; the constructor simply forwards the binding component and root view
 * to DownloadsBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_pager_downloads.xml. */
public class FragmentPagerDownloadsBindingImpl extends DownloadsBinding {
    public FragmentPagerDownloadsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
