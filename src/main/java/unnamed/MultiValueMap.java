/*
 * Map from each key to a list of its values, so one key can hold several values, duplicates
 * included. getEntries flattens it into key-value pairs.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> {
    public int initialCapacity;
    public final Map<K, List<V>> map = new HashMap<>();

    /**
     * With create false, an absent key returns null rather than an empty list.
     */
    public final List<V> getOrCreate(K key, boolean create) {
        List<V> list = this.map.get(key);
        if (create && list == null) {
            // A capacity of 0 or below falls back to the default ArrayList capacity.
            list = this.initialCapacity > 0 ? new ArrayList<>(this.initialCapacity) : new ArrayList<>();
            this.map.put(key, list);
        }
        return list;
    }

    public final void add(K key, V value) {
        // Null keys are dropped without any error.
        if (key == null) {
            return;
        }
        getOrCreate(key, true).add(value);
    }

    public final Collection<Map.Entry<K, V>> getEntries() {
        // For example a→[1,2] yields (a,1) and (a,2); key order follows HashMap iteration.
        ArrayList<Map.Entry<K, V>> value = new ArrayList<>();
        for (Map.Entry<K, List<V>> entry : this.map.entrySet()) {
            for (V v : entry.getValue()) {
                value.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), v));
            }
        }
        return value;
    }
}
