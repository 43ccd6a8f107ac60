/*
 * Int bit flags. FLAG_ONE_TWO is FLAG_ONE and FLAG_TWO combined, which is 3.
 */
package unnamed;

public class ViewFlags {

    public static int NONE = 0;

    public static int FLAG_ONE = 1;

    public static int FLAG_TWO = 1 << 1;

    public static int FLAG_ONE_TWO = 1 | 2;

}
