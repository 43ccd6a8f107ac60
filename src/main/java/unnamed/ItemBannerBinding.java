/*
 * Finds the banner ImageView by id in a given root or one inflated from the layout; inflate hands
 * its root to bind, which wraps it with a null binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ug.eon.android.R;

/**
 * Binding of layout/item_home_banner.xml: one home banner image.
 */
public class ItemBannerBinding extends SimpleViewBinding {
    public final ImageView bannerImage;

    public ItemBannerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Stays null if the root has no view with this id.
        this.bannerImage = root.findViewById(R.id.bannerImage);
    }

    public static ItemBannerBinding bind(View view) {
        return new ItemBannerBinding(null, view);
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.item_home_banner, parent, attachToParent));
    }
}
