/*
 * Parses a flag string: empty input returns the default, otherwise only "true" in any letter case
 * gives true, so "yes" gives false.
 */
package unnamed;

public class BooleanParser {
    public static boolean parseOrDefault(String value, boolean defaultValue) {
        if (ConsentChecker.isEmpty(value)) {
            return defaultValue;
        } else {
            return "true".equalsIgnoreCase(value);
        }
    }
}
