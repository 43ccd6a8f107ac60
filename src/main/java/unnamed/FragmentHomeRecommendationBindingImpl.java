/*
 * Adds no fields or overrides; the constructor only forwards the binding component and inflated
 * root view to HomeRecommendationBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_home_recommendation.xml. */
public class FragmentHomeRecommendationBindingImpl extends HomeRecommendationBinding {
    public FragmentHomeRecommendationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
