/*
 * A mutable pair of strings with no checks, so either field may be null or reassigned.
 */
package unnamed;

public final class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
