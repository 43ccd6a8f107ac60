/*
 * Adds no fields or overrides; the constructor forwards the binding component and root view to
 * MyLibraryRemindersBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_pager_reminder.xml. */
public class FragmentPagerReminderBindingImpl extends MyLibraryRemindersBinding {
    public FragmentPagerReminderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
