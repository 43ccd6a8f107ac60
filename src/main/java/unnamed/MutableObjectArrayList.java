/*
 * Array-backed object list in which data's length is the capacity and size counts the leading
 * slots in use. Each mutator calls ensureMutable first and bumps modCount after changing anything.
 * A full array grows to size * 3 / 2 + 1. EMPTY is a shared zero-capacity instance built with
 * mutable false; mutableCopyWithCapacity returns a larger, mutable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectArrayList extends AbstractMutableList implements RandomAccess {
    
    public static final MutableObjectArrayList EMPTY;
    public Object[] data;
    public int size;
    
    static {
        EMPTY = new MutableObjectArrayList(new Object[0], 0, false);
    }
    
    public MutableObjectArrayList(Object[] data, final int size, final boolean mutable) {
        super(mutable);
        this.data = data;
        this.size = size;
    }
    
    public static MutableObjectArrayList emptyList() {
        return MutableObjectArrayList.EMPTY;
    }
    
    public final void checkIndex(final int i) {
        // Valid indices run from 0 to size - 1; slots past size are rejected even when the array
        // has room.
        if (i >= 0 && i < this.size) {
            return;
        }
        throw new IndexOutOfBoundsException(this.indexMessage(i));
    }
    
    @Override
    public void add(final int n, final Object o) {
        this.ensureMutable();
        // Insert accepts n equal to size, which appends; any n below 0 or above size falls through
        // to the exception.
        if (n >= 0) {
            final int size = this.size;
            if (n <= size) {
                final Object[] data = this.data;
                if (size < data.length) {
                    // When there is room, the tail from n to size - 1 shifts one slot right in
                    // place.
                    System.arraycopy(data, n, data, n + 1, size - n);
                }
                else {
                    // When full, a larger array is allocated and the two parts are copied around a
                    // gap at n; for example, size 4 at capacity 4 grows to 7.
                    final Object[] data2 = new Object[size * 3 / 2 + 1];
                    System.arraycopy(data, 0, data2, 0, n);
                    System.arraycopy(this.data, n, data2, n + 1, this.size - n);
                    this.data = data2;
                }
                this.data[n] = o;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(this.indexMessage(n));
    }
    
    @Override
    public Object get(final int n) {
        this.checkIndex(n);
        return this.data[n];
    }
    
    public final String indexMessage(final int n) {
        return "Index:" + n + ", Size:" + this.size;
    }
    
    @Override
    public Object remove(final int n) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] data = this.data;
        final Object o = data[n];
        // Removing the last element needs no shift; otherwise the tail moves one slot left.
        if (n < this.size - 1) {
            System.arraycopy(data, n + 1, data, n, this.size - n - 1);
        }
        --this.size;
        ++this.modCount;
        return o;
    }
    
    @Override
    public Object set(final int n, final Object o) {
        this.ensureMutable();
        this.checkIndex(n);
        final Object[] data = this.data;
        final Object o2 = data[n];
        data[n] = o;
        ++this.modCount;
        return o2;
    }
    
    @Override
    public int size() {
        return this.size;
    }
    
    @Override
    public MutableList mutableCopyWithCapacity(final int size) {
        // The requested capacity must hold every current element, otherwise
        // IllegalArgumentException is thrown. Arrays.copyOf pads the extra slots with null, and
        // the copy keeps the same size; for example, size 3 with capacity 10 gives a 10-slot array
        // holding 3 elements.
        if (size >= this.size) {
            return new MutableObjectArrayList(Arrays.copyOf(this.data, size), this.size, true);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public boolean add(final Object o) {
        this.ensureMutable();
        final int size = this.size;
        final Object[] data = this.data;
        if (size == data.length) {
            // The array grows before the write: size 0 grows to 1, size 10 to 16.
            this.data = Arrays.copyOf(data, size * 3 / 2 + 1);
        }
        this.data[this.size++] = o;
        ++this.modCount;
        return true;
    }
}
