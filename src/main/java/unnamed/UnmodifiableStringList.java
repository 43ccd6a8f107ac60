/*
 * Read-only list view over a RawStringList. Reads such as get, size, getByteString,
 * getUnderlyingElements and iteration pass straight to the delegate. Mutations throw
 * UnsupportedOperationException: addByteString, plus remove, set and add on the returned
 * iterators. AbstractList's own add, set and remove also throw, because this class does not
 * override them. No copy is made, so later changes to the delegate show through this view.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class UnmodifiableStringList
extends AbstractList<String>
implements RawStringList,
RandomAccess {
    public final RawStringList delegate;

    public UnmodifiableStringList(RawStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addByteString(com.google.protobuf.g byteString) {
        // Rejects writes so the view cannot change the delegate.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getByteString(int index) {
        return this.delegate.getByteString(index);
    }

    @Override
    public String get(int index) {
        // The cast assumes every element the delegate returns is a String.
        return (String)this.delegate.get(index);
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>(){
            // The delegate's iterator is taken once, when iterator() is called, through the static
            // accessor.
            public Iterator<String> delegate = UnmodifiableStringList.getDelegate(UnmodifiableStringList.this).iterator();

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        return new ListIterator<String>(){
            public ListIterator<String> delegate;

            {
                // The starting index goes unchanged to the delegate, so its range checks and
                // starting position apply.
                this.delegate = UnmodifiableStringList.getDelegate(UnmodifiableStringList.this).listIterator(index);
            }

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public String previous() {
                return this.delegate.previous();
            }

            @Override
            public int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(String string) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void add(String string) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }
        };
    }

    /**
     * Static accessor that the anonymous iterators use to reach the wrapped list.
     */
    public static RawStringList getDelegate(UnmodifiableStringList unmodifiableStringList) {
        return unmodifiableStringList.delegate;
    }

    @Override
    public List<?> getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public RawStringList getUnmodifiableView() {
        // The list is already read-only, so it returns itself rather than wrapping again.
        return this;
    }
}
