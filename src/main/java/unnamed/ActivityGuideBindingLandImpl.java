/*
 * The same body as the portrait binding: it forwards the component and root to GuideBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_guide.xml. */
public class ActivityGuideBindingLandImpl extends GuideBinding {
    public ActivityGuideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
