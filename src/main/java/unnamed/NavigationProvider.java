package unnamed;

/**
 * A screen with a bottom navigation menu; reports the type of its selected menu item.
 */
public interface NavigationProvider {

    /**
     * The selected navigation item's type, or null when the screen has no selection.
     */
    default String getCurrentNavigationItem() {
        return null;
    }
}
