/*
 * Wraps the inflated hero page, looking up the bottom menu once at construction. inflate inflates
 * the layout through inflateLayout and hands the view to bind, which constructs the binding with a
 * null component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_hero_page.xml: the hero page with its bottom menu; the theme colours the page.
 */
public class ActivityHeroPageBinding extends ThemedPageBinding {
    public final BottomMenuNavigation bottomMenu;

    public ActivityHeroPageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout has no view with this id, so the field can
        // hold null.
        this.bottomMenu = root.findViewById(R.id.bottomMenu);
    }

    public static ActivityHeroPageBinding bind(View view) {
        return new ActivityHeroPageBinding(null, view);
    }

    public static ActivityHeroPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_hero_page, parent, attachToParent));
    }
}
