/*
 * Holds one integer constant, resId, for other code to reference.
 */
package unnamed;

public final class ResourceIds2 {

    public static final int resId = 2130969646;
}
