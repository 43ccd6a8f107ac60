package unnamed;

/**
 * Holds a lazily created shared instance.
 */
public abstract class InstanceHolder {
  public static InstanceHolder instance;

  /**
   * The first call installs a DefaultFactory, and a value already assigned is kept.
   */
  public static InstanceHolder getInstance() {
    if (instance == null) {
      instance = new DefaultFactory();
    }
    return instance;
  }
}
