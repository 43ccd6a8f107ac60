package unnamed;

/**
 * Host of the VOD title details: shows the catalogue logo in its header.
 */
public interface CatalogueHost {
    void setHeaderLogo(boolean shouldDisplay, String imageUrl);

    /**
     * True when the details are shown as a modal overlay with their own close button. Neither
     * activity host shows them that way.
     */
    default boolean isModal() {
        return false;
    }
}
