/*
 * Adds nothing to GuideBinding: the constructor passes the component and root straight up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_guide.xml. */
public class ActivityGuideBindingImpl extends GuideBinding {
    public ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
