/*
 * Binds the on-demand landing page, whose only bound value is a colour int that setPageBackground
 * stores and applyBindings paints onto the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_on_demand_landing_page.xml: the on-demand landing page; pageBackground colours it.
 */
public class FragmentOnDemandLandingPageBinding extends SimpleViewBinding {
    /**
     * A colour int, not a resource id; it starts at 0, which setBackgroundColor treats as fully
     * transparent.
     */
    protected int pageBackground;

    public FragmentOnDemandLandingPageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentOnDemandLandingPageBinding bind(View view) {
        return new FragmentOnDemandLandingPageBinding(null, view);
    }

    public static FragmentOnDemandLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_on_demand_landing_page, parent, attachToParent));
    }

    /**
     * Stores the colour and calls rebind on every set, even when the value is unchanged.
     */
    public void setPageBackground(int pageBackground) {
        this.pageBackground = pageBackground;
        rebind();
    }

    public int getPageBackground() {
        return pageBackground;
    }

    /**
     * Applied without any check, so an unset value of 0 leaves the root transparent.
     */
    @Override
    protected void applyBindings() {
        getRoot().setBackgroundColor(pageBackground);
    }
}
