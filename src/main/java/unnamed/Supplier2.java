/*
 * Supplies an untyped Object through its single no-argument get method.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
