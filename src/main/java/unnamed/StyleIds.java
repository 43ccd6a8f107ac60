/*
 * Holds one style resource id as an integer constant.
 */
package unnamed;

public final class StyleIds {

    public static final int mainStyle = 2131951675;
}
