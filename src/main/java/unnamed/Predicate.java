/*
 * Tests whether an object matches; implementations decide what a match is.
 */
package unnamed;

public interface Predicate {
    boolean matches(Object object);
}
