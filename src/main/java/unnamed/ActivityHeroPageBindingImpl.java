/*
 * Adds nothing to ActivityHeroPageBinding: the constructor passes the component and root straight
 * up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_hero_page.xml. */
public class ActivityHeroPageBindingImpl extends ActivityHeroPageBinding {
    public ActivityHeroPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
