/*
 * Single-method contract for objects that report an integer index through getIndex.
 */
package unnamed;

public interface IndexProvider {
    int getIndex();
}
