/*
 * Adapts the category tips binding to the data-binding constructor signature, handing the
 * component and root to it unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/category_tips_and_tricks_notification.xml. */
public class CategoryTipsAndTricksNotificationBindingImpl extends CategoryTipsBinding {
    public CategoryTipsAndTricksNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
