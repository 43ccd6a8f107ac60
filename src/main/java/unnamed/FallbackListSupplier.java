/*
 * Stateless singleton Supplier; get returns the result of MapUtils2.get() on every call.
 */
package unnamed;

import java.util.List;

public final class FallbackListSupplier implements Supplier {

  
  public static final FallbackListSupplier INSTANCE = new FallbackListSupplier();

  
  @Override
  public final Object get() {
    List entries = DefaultValues.ENTRIES;
    return MapUtils2.get();
  }
}
