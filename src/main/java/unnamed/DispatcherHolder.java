/*
 * Holds a shared supplier instance and returns DefaultSchedulers.instance on request.
 */
package unnamed;

public final class DispatcherHolder {
   public static final InstanceSupplier scheduler = new DispatcherProvider();

   public static ProviderType getScheduler() {
      return DefaultSchedulers.instance;
   }
}
