/*
 * Wraps one promo item view and exposes its promo image. The image is looked up by id once, in the
 * constructor. Inflate builds the view through the shared inflate helper and then binds it. Bind
 * wraps an existing view with no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ug.eon.android.R;

/**
 * Binding of layout/lp_promo_item.xml: one promo item.
 */
public class ItemPromoBinding extends SimpleViewBinding {
    public final ImageView promoImage;

    public ItemPromoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById gives null when the layout has no view with this id.
        this.promoImage = root.findViewById(R.id.promoImage);
    }

    public static ItemPromoBinding bind(View view) {
        return new ItemPromoBinding(null, view);
    }

    public static ItemPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.lp_promo_item, parent, attachToParent));
    }
}
