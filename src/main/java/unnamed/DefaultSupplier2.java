/*
 * Stateless Supplier whose shared INSTANCE returns, on each provide call, whatever
 * DefaultValues3.createDefault builds.
 */
package unnamed;

import java.util.List;

/** @see DefaultValues3#createDefault() */
public final class DefaultSupplier2 implements Supplier {

  public static final DefaultSupplier2 INSTANCE = new DefaultSupplier2();

  @Override
  public final Object provide() {
    List values = DefaultValues.VALUES;
    return DefaultValues3.createDefault();
  }
}
