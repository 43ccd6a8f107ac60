/*
 * Callback base class whose subclasses receive a single value through onResult.
 */
package unnamed;

public abstract class ValueConsumer<S> {
    public abstract void onResult(S takenValue);
}
