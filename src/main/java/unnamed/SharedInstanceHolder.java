/*
 * Holds one shared ProviderType, an instance of this class created when the class initializes.
 */
package unnamed;

public final class SharedInstanceHolder
        implements ProviderType {
    public static final ProviderType instance = new SharedInstanceHolder();
}
