/*
 * Finds the recommendation RecyclerView by id and keeps an optional theme and a GuideViewModel.
 * setTheme stores the theme and then calls rebind, and applyBindings paints the root with the
 * theme's page background colour. setAccessPolicy only stores its value.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_home_recommendation.xml: the list of a home stripe's recommended
 * events (HomeRecommendationFragment).
 */
public class HomeRecommendationBinding extends SimpleViewBinding {
    public final RecyclerView recyclerView;
    protected ThemeHolder theme;
    protected GuideViewModel accessPolicy;

    public HomeRecommendationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static HomeRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root is wrapped with a null binding component.
        return new HomeRecommendationBinding(null, inflateLayout(inflater, R.layout.fragment_home_recommendation, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        // The field is assigned before rebind, so anything the rebind reaches sees the new theme.
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setAccessPolicy(GuideViewModel accessPolicy) {
        // Stored without rebinding; applyBindings does not read it.
        this.accessPolicy = accessPolicy;
    }

    public GuideViewModel getAccessPolicy() {
        return accessPolicy;
    }

    @Override
    protected void applyBindings() {
        // With no theme, the root keeps the background from its layout.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
