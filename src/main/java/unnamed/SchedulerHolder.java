/*
 * Holds a shared supplier instance and returns DefaultDispatchers.instance on request.
 */
package unnamed;

public final class SchedulerHolder {
   public static final InstanceSupplier dispatcher = new SchedulerProvider();

   public static ProviderType getDispatcher() {
      return DefaultDispatchers.instance;
   }
}
