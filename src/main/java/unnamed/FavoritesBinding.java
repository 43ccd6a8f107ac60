/*
 * Looks up the page's scroll view and main layout, and wraps each included stripe and panel root
 * in its own binding, so callers reach nested views through fields such as favoriteEventsLayout.
 * Setting the theme stores it and calls rebind. The applyBindings override fills the root with the
 * theme's page background colour. inflate builds the page from fragment_pager_favorites, and bind
 * wraps an existing root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_pager_favorites.xml: the favourites page: event and on-demand stripes, no-network and no-favourites panels.
 */
public class FavoritesBinding extends SimpleViewBinding {
    public final ScrollView mainScrollviewFavorite;
    public final View favoriteMainLayout;
    public final FavoritesStripeBinding favoriteEventsLayout;
    public final FavoritesStripeBinding favoritesOnDemandLayout;
    public final SimpleViewBinding noNetworkLayout;
    public final SimpleViewBinding noFavoritesLayout;
    protected ThemeHolder theme;

    public FavoritesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.mainScrollviewFavorite = root.findViewById(R.id.mainScrollviewFavorite);
        this.favoriteMainLayout = root.findViewById(R.id.favoriteMainLayout);
        // Both stripes share one binding type, so their child ids are looked up inside each
        // include rather than across the whole page. Each include must exist, because the nested
        // constructor calls findViewById on the root it is given.
        this.favoriteEventsLayout = FavoritesStripeBinding.bind(root.findViewById(R.id.favoriteEventsLayout));
        this.favoritesOnDemandLayout = FavoritesStripeBinding.bind(root.findViewById(R.id.favoritesOnDemandLayout));
        // The two panels are wrapped with the base binding and declare no view fields of their own
        // here.
        this.noNetworkLayout = SimpleViewBinding.bind(root.findViewById(R.id.noNetworkLayout));
        this.noFavoritesLayout = SimpleViewBinding.bind(root.findViewById(R.id.noFavoritesLayout));
    }

    public static FavoritesBinding bind(View view) {
        return new FavoritesBinding(null, view);
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_pager_favorites, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        // With no theme set, the root keeps its layout background.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
