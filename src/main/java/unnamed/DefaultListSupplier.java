/*
 * Stateless singleton Supplier; get returns the result of ListUtils.get() on every call.
 */
package unnamed;

import java.util.List;

public final class DefaultListSupplier implements Supplier {

  
  public static final DefaultListSupplier INSTANCE = new DefaultListSupplier();

  
  @Override
  public final Object get() {
    List entries = DefaultValues.ENTRIES;
    return ListUtils.get();
  }
}
