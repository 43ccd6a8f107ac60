/*
 * Wraps one stripe's root and finds its header, see-all text, arrow and list inside that root, so
 * one class serves every include of this layout. FavoritesBinding builds two of these from its
 * includes. bind wraps an existing root, and inflate creates a new one from item_favorites_stripe.
 * No data or theme is applied here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/item_favorites_stripe.xml: one favourites stripe: header with see-all and more/less arrow over a list.
 */
public class FavoritesStripeBinding extends SimpleViewBinding {
    public final UcTextView stripeHeader;
    public final UcTextView stripeSeeAll;
    public final UCFontIconTextView moreLessArrow;
    public final RecyclerView recyclerView;

    public FavoritesStripeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.stripeHeader = root.findViewById(R.id.stripeHeader);
        this.stripeSeeAll = root.findViewById(R.id.stripeSeeAll);
        this.moreLessArrow = root.findViewById(R.id.moreLessArrow);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FavoritesStripeBinding bind(View view) {
        // Passes a null binding component. The view must be a stripe root, because all four ids
        // are searched within it.
        return new FavoritesStripeBinding(null, view);
    }

    public static FavoritesStripeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.item_favorites_stripe, parent, attachToParent));
    }
}
