/*
 * Looks up an enum constant by its exact name through Enum.valueOf, which throws when no constant
 * matches.
 */
package unnamed;

public class EnumUtils {
    public static Object parseEnum(Class<? extends Enum> type, String stringValue) {
        return Enum.valueOf(type, stringValue);
    }
}
