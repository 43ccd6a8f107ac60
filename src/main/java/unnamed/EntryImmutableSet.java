/*
 * Set view over a map's entries backed by a shared element array. Membership is answered by
 * looking up the entry's key in the backing map and comparing values. Iteration and array copying
 * are delegated to the list view that asList creates once and caches.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryImmutableSet extends ImmutableSet {
    public final transient Object[] elements;
    public final transient ImmutableMap entryMap;
    public final transient int size;

    public EntryImmutableSet(ImmutableMap map, Object[] elements, int start, int size) {
        this.entryMap = map;
        this.elements = elements;
        this.size = size;
    }

    public static int sizeOf(EntryImmutableSet set) {
        return set.size;
    }

    public static Object[] elementsOf(EntryImmutableSet set) {
        return set.elements;
    }

    public final ImmutableList createAsList() {
        return new EntryListView(this);
    }

    public final int size() {
        return this.size;
    }

    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never contained, even if the map holds null for that
            // key. For example, ("a", 1) matches only if entryMap.get("a") equals 1.
            if (value != null && value.equals(entryMap.get(key))) {
                return true;
            }
        }
        return false;
    }

    public final int copyIntoArray(Object[] destination, int offset) {
        return asList().copyIntoArray(destination, offset);
    }

    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    public final UnmodifiableIterator typedIterator() {
        return asList().listIterator(0);
    }
}
