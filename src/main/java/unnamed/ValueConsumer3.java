/*
 * Receives one value of type T per call, returning nothing.
 */
package unnamed;

public interface ValueConsumer3<T> {
    void accept(T value);
}
