/*
 * Single-method callback receiving one value of type S, usable as a lambda.
 */
package unnamed;

public interface ValueConsumer2<S> {
    void accept(S s);
}
