/*
 * Stateless singleton Supplier; get returns the result of SetUtils.get() on every call.
 */
package unnamed;

import java.util.List;

public final class DefaultSetSupplier implements Supplier {

  
  public static final DefaultSetSupplier INSTANCE = new DefaultSetSupplier();

  
  @Override
  public final Object get() {
    List entries = DefaultValues.ENTRIES;
    return SetUtils.get();
  }
}
