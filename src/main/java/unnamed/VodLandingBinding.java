/*
 * Wraps the inflated VOD landing layout: inflate passes the inflated root to bind, bind passes a
 * null binding component to the constructor, and bindTheme paints the root's background from the
 * theme.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_vod_landing.xml: the VOD landing list.
 */
public class VodLandingBinding extends SimpleViewBinding {
    public final RecyclerView recyclerView;

    public VodLandingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The view is looked up once here, so a layout without that id leaves the field null.
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static VodLandingBinding bind(View view) {
        return new VodLandingBinding(null, view);
    }

    public static VodLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_vod_landing, parent, attachToParent));
    }

    /** Colours the page with the theme. */
    public void bindTheme(ThemeHolder theme) {
        getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
    }
}
