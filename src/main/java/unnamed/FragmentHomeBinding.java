/*
 * Binds the home page and exposes its two lists, banners and stripes, as fields looked up once at
 * construction; it has no setters or bindings of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_home.xml: the home page: banner row above the stripes.
 */
public class FragmentHomeBinding extends SimpleViewBinding {
    /**
     * Found by id in the root; null if the layout has no rvBanners, since findViewById returns
     * null for a missing id.
     */
    public final RecyclerView rvBanners;
    public final RecyclerView rvStripes;

    public FragmentHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.rvBanners = root.findViewById(R.id.rvBanners);
        this.rvStripes = root.findViewById(R.id.rvStripes);
    }

    /**
     * The component is null on this path, and inflate goes through it too.
     */
    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding(null, view);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_home, parent, attachToParent));
    }
}
