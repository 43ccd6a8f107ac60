/*
 * Handle to a held value of type Z that exposes its class, its size and a recycle call.
 */
package unnamed;

public interface Resource<Z> {
    Class<Z> getResourceClass();
    
    int getSize();
    
    Z get();
    
    void recycle();
}
