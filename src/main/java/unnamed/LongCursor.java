/*
 * A mutable list that can reposition to an offset and read long values at offsets.
 */
package unnamed;

public interface LongCursor extends MutableList {

    LongCursor seek(int offset);

    long readLong(int offset);
}
