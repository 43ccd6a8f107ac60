/*
 * Holds a single int resource id constant named containerId.
 */
package unnamed;

public final class ResourceIds4 {
  public static final int containerId = 2131363730;

}
