/*
 * Registry of string pairs with an int code: register stores a forward name and a code keyed by
 * the first string, plus a reverse lookup keyed by the second, and returns this for chaining.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BidirectionalStringMap {
    public final Map<String, String> names;
    public final Map<String, String> keys;
    public final Map<String, Integer> codes;

    public BidirectionalStringMap() {
        this.names = new HashMap();
        this.keys = new HashMap();
        this.codes = new HashMap();
    }

    /**
     * Returns 0 for any key never registered, so a missing key cannot be told apart from an
     * explicit code 0.
     */
    public final int getCode(String str) {
        Integer num = this.codes.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Re-registering a key overwrites its name and code, but the reverse entry for the old name
     * stays: register(a, x, 1) then register(a, y, 2) leaves keys mapping both x and y to a.
     */
    public final BidirectionalStringMap register(String str, String str2, int i) {
        this.names.put(str, str2);
        this.keys.put(str2, str);
        this.codes.put(str, Integer.valueOf(i));
        return this;
    }

    public final String getNameFor(String str) {
        return this.names.get(str);
    }

    public final String getKeyFor(String str) {
        return this.keys.get(str);
    }
}
