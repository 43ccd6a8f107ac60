/*
 * Creates one DefaultProvider when the class loads and returns the shared DefaultProviderType
 * singleton on request.
 */
package unnamed;

public final class DefaultHolder
{
    public static final Provider instance;
    
    static {
        instance = new DefaultProvider();
    }
    
    public static ProviderType getInstance() {
        return DefaultProviderType.INSTANCE;
    }
}
