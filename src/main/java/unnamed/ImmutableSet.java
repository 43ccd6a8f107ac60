/*
 * Builds immutable hash sets and gives them set semantics. of removes duplicates from an element
 * array in place using an open-addressed table with linear probing, then returns an empty,
 * single-element or hashed set. copyOf and empty both route to that logic. equals compares size
 * and containment, with a hash-code shortcut when both sides report fast hash codes. asList
 * creates a list view once and caches it for iteration and copying.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient ImmutableList cachedAsList;

    /**
     * n is the number of leading elements to use. The array is rewritten so its first uniqueCount
     * slots hold the distinct elements in first-seen order, and slots from uniqueCount up to n are
     * nulled. A null element fails the element check.
     */
    public static ImmutableSet of(int n, Object... elements) {
        if (n != 0) {
            if (n != 1) {
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int uniqueCount = 0;
                int hashSum = 0;
                for (int i = 0; i < n; i++) {
                    Object element = elements[i];
                    ElementChecks.checkElementNotNull(element, i);
                    int hashCode = element.hashCode();
                    int probe = HashSmearing.smear(hashCode);
                    // Probing starts at the smeared hash masked to the table size and steps by one
                    // until it finds an empty slot (a new element) or an equal element (a
                    // duplicate, skipped). chooseTableSize keeps 0.7 of the table at or above n,
                    // so a free slot always exists.
                    while (true) {
                        int index = probe & mask;
                        Object existing = table[index];
                        if (existing == null) {
                            elements[uniqueCount] = element;
                            table[index] = element;
                            hashSum += hashCode;
                            uniqueCount++;
                            break;
                        } else if (existing.equals(element)) {
                            break;
                        } else {
                            probe++;
                        }
                    }
                }
                Arrays.fill(elements, uniqueCount, n, null);
                // If only one distinct element remains, for example of(3, x, x, x), a singleton
                // set is returned.
                if (uniqueCount == 1) {
                    Object onlyElement = elements[0];
                    onlyElement.getClass();
                    return new SingletonImmutableSet(onlyElement);
                } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
                    // Many duplicates shrink the needed table, so the set is rebuilt from the
                    // compacted prefix. For example, n=8 gives table 16; with 2 unique elements
                    // chooseTableSize(2)=4, which is below 8, so of(2, elements) runs again.
                    return of(uniqueCount, elements);
                } else {
                    int length = elements.length;
                    // The array is trimmed only when unique elements fill less than three quarters
                    // of it; for length 8 that is (8>>1)+(8>>2)=6, so 5 or fewer elements are
                    // copied into a smaller array.
                    if (uniqueCount < (length >> 1) + (length >> 2)) {
                        elements = Arrays.copyOf(elements, uniqueCount);
                    }
                    return new RegularImmutableSet(elements, hashSum, table, mask, uniqueCount);
                }
            } else {
                Object onlyElement = elements[0];
                onlyElement.getClass();
                return new SingletonImmutableSet(onlyElement);
            }
        } else {
            return RegularImmutableSet.EMPTY;
        }
    }

    /**
     * Starts from the highest one bit of max(setSize,2)-1 and keeps doubling until 0.7 of the
     * result reaches the size. For example, 5 gives previous 4, then 8, and 5.6 ≥ 5 returns 8.
     * Above the first bound the fixed value 1073741824 is returned, and at or beyond that value
     * the method throws.
     */
    public static int chooseTableSize(int setSize) {
        int tableSize;
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int previous = max - 1;
            int highestOneBit = Integer.highestOneBit(previous);
            do {
                highestOneBit += highestOneBit;
            } while (((double) highestOneBit) * 0.7d < ((double) max));
            return highestOneBit;
        } else if (max < 1073741824) {
            tableSize = 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
        return tableSize;
    }

    public static ImmutableSet copyOf(Collection collection) {
        Object[] array = collection.toArray();
        return of(array.length, array);
    }

    public static ImmutableSet empty() {
        return RegularImmutableSet.EMPTY;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // The shortcut applies only when both sides are ImmutableSet and both report
        // isHashCodeFast. The base class returns false, so only subclasses that override it get
        // the early exit.
        if ((obj instanceof ImmutableSet) && isHashCodeFast() && ((ImmutableSet) obj).isHashCodeFast() && hashCode() != obj.hashCode()) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        // containsAll against a foreign set may throw NullPointerException or ClassCastException;
        // either one is reported as not equal.
        try {
            if (size() != set.size() || !containsAll(set)) {
                z = false;
            }
            return z;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    public int hashCode() {
        return SetHashing.hashCodeOf(this);
    }

    public boolean isHashCodeFast() {
        return false;
    }

    public abstract UnmodifiableIterator typedIterator();

    public Iterator iterator() {
        return typedIterator();
    }

    /**
     * The first list created is stored, and later calls return that same instance.
     */
    public ImmutableList asList() {
        ImmutableList list = this.cachedAsList;
        if (list != null) {
            return list;
        }
        ImmutableList createAsList = createAsList();
        this.cachedAsList = createAsList;
        return createAsList;
    }

    /**
     * By default the list is built from a toArray copy. Subclasses may supply their own view, as
     * EntryImmutableSet does.
     */
    public ImmutableList createAsList() {
        return ImmutableList.asImmutableList(toArray());
    }
}
