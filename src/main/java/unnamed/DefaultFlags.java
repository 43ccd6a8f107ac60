/*
 * Holds a zero NONE flag; the constructor ignores the path editor it is given.
 */
package unnamed;

public class DefaultFlags {
    public static final int NONE = 0;

    public DefaultFlags(PathEditor pathEditor) {
    }
}
