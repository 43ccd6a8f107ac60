/*
 * Mutable map entry owned by a SmallSortedMap and ordered by its Comparable key. It compares and
 * hashes as java.util.Map.Entry specifies, so it matches any other Map.Entry that holds an equal
 * key and value.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Map.Entry, Comparable {
    
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;
    
    public SmallSortedMapEntry(final SmallSortedMap owner, final Comparable key, final Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
    
    public static final boolean objectsEqual(final Object o, final Object obj) {
        return (o == null) ? (obj == null) : o.equals(obj);
    }
    
    @Override
    public final int compareTo(final Object o) {
        // The argument is cast to SmallSortedMapEntry, so comparing with another type throws
        // ClassCastException. The order is the keys' natural order.
        return this.key.compareTo(((SmallSortedMapEntry)o).key);
    }
    
    public final Comparable getComparableKey() {
        return this.key;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Any Map.Entry with an equal key and an equal value counts as equal, with null matching
        // only null.
        return o == this || (o instanceof Map.Entry && objectsEqual(this.key, ((Map.Entry)o).getKey()) && objectsEqual(this.value, ((Map.Entry)o).getValue()));
    }
    
    @Override
    public final Object getKey() {
        return this.key;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    @Override
    public final int hashCode() {
        // Key hash XOR value hash, with null counting as 0, as Map.Entry defines; for example, a
        // key and value with equal hashes give 0.
        int i = 0;
        int hashCode;
        if (this.key == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.key.hashCode();
        }
        if (this.value != null) {
            i = this.value.hashCode();
        }
        return hashCode ^ i;
    }
    
    @Override
    public final Object setValue(final Object value) {
        // Calls SmallSortedMap.checkMutable with the owning map before replacing the value, then
        // returns the previous value.
        SmallSortedMap.checkMutable(this.owner);
        final Object value2 = this.value;
        this.value = value;
        return value2;
    }
    
    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
