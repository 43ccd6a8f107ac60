/*
 * Exposes a shared DefaultProvider policy and the registry kept in RegistryHolder.
 */
package unnamed;

public final class ExecutorProvider {

  public final static Provider executorPolicy = new DefaultProvider();

  public static ProviderRegistry getExecutor() {
    return RegistryHolder.registry;
  }
}
