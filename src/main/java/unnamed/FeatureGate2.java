/*
 * Exposes one shared instance whose get() casts the delegate's result to StateFlags; initialize()
 * calls isLoading() and always returns true, while isEnabled() returns isReady().
 */
package unnamed;

public final class FeatureGate2 implements Provider {
  public static final FeatureGate2 instance = new FeatureGate2();

  public final Provider delegate;

  public FeatureGate2() {
    delegate = Providers.memoize(Providers.create(new DefaultSettings()));
  }

  public static boolean initialize() {
    instance.get().isLoading();
    return true;
  }

  public static boolean isEnabled() {
    return instance.get().isReady();
  }

  @Override
  public final StateFlags get() {
    return (StateFlags) delegate.get();
  }
}
