package unnamed;

/**
 * A guide list that can switch between its list and grid layouts (header toggle button).
 */
public interface LayoutRefreshable {
    void toggleLayout();
}
