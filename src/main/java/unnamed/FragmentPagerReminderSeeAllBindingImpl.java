/*
 * Declares nothing beyond its constructor, which passes the binding component and the inflated
 * root view to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_pager_reminder_see_all.xml. */
public class FragmentPagerReminderSeeAllBindingImpl extends SimpleViewBinding {
    public FragmentPagerReminderSeeAllBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
