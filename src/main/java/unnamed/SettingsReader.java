/*
 * Reads long and string values by key, each taking a default.
 */
package unnamed;

public interface SettingsReader {
    long getLong(String key, long defValue);

    String getString(String key, String defValue);
}
