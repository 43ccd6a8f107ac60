/*
 * The null value of an expression model: it converts to false, 0.0 and the text "null", supports
 * no function calls and equals any other NullValue.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NullValue implements Value {
    @Override
    public final Value getStaticNull() {
        return UNDEFINED;
    }

    @Override
    public final Boolean booleanValue() {
        return Boolean.FALSE;
    }

    @Override
    public final Double numberValue() {
        return 0.0d;
    }

    @Override
    public final String stringValue() {
        return "null";
    }

    @Override
    public final Iterator iterator() {
        // Iteration yields null rather than an empty iterator, so callers must check before
        // looping.
        return null;
    }

    @Override
    public final Value callFunction(String name, EvaluationContext ctx, List args) {
        throw new IllegalStateException(String.format("null has no function %s", name));
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof NullValue);
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with equals, since every NullValue compares
        // equal to every other.
        return 1;
    }
}
