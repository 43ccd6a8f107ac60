/*
 * Implements the comparison operators of an expression evaluator. The constructor registers the
 * eight operators it handles. evaluate resolves both operands through the context and dispatches
 * on the token. The static helpers do loose equality and ordering, converting between strings,
 * numbers, booleans and names. The greater-than forms reuse the less-than helpers with the
 * operands swapped, and every result is one of the shared Value.TRUE and Value.FALSE constants.
 */
package unnamed;

import java.util.List;

/**
 * Equality, identity and ordering operators.
 */
public final class ComparisonFunctions extends BaseOperatorFunction {

    public ComparisonFunctions() {

        operators.add(Operator.EQUALS);
        operators.add(Operator.GREATER_THAN);
        operators.add(Operator.GREATER_THAN_EQUALS);
        operators.add(Operator.IDENTITY_EQUALS);
        operators.add(Operator.IDENTITY_NOT_EQUALS);
        operators.add(Operator.LESS_THAN);
        operators.add(Operator.LESS_THAN_EQUALS);
        operators.add(Operator.NOT_EQUALS);
    }

    /**
     * Values of the same class compare by content. Undefined and null are equal to each other. A
     * boolean is turned into a number, and in a number and string pair the string side becomes a
     * number. A name becomes a string when compared with a string or a number. Each conversion
     * recurses, so the new pair is dispatched again from the top.
     */
    public static boolean looseEquals(Value l, Value r) {

        if (l.getClass().equals(r.getClass())) {

            if (l instanceof UndefinedValue || l instanceof NullValue) {
                // types are identical and are undefined or null, so they are equals.
                return true;
            } else if (l instanceof NumberValue) {
                // A NaN on either side makes the result false, so a NaN is unequal even to itself.
                if (Double.isNaN(l.numberValue().doubleValue())
                    || Double.isNaN(r.numberValue().doubleValue())) {
                    return false;
                } else {
                    return l.numberValue().doubleValue() == r.numberValue().doubleValue();
                }
            } else if (l instanceof StringValue) {
                return l.stringValue().equals(r.stringValue());
            } else if (l instanceof BooleanValue) {
                return l.booleanValue().equals(r.booleanValue());
            } else {
                // Values of the same class that are not undefined, null, number, string or boolean
                // are equal only when they are the same instance.
                return l == r;
            }
        } else {
            if ((l instanceof UndefinedValue || l instanceof NullValue) && (r instanceof UndefinedValue || r instanceof NullValue)) {
                // types are undefined or null and not identical, but still equals
                return true;
            } else if (l instanceof NumberValue && r instanceof StringValue) {
                return looseEquals(l, new NumberValue(r.numberValue()));
            } else if (l instanceof StringValue && r instanceof NumberValue) {
                return looseEquals(new NumberValue(l.numberValue()), r);
            } else if (l instanceof BooleanValue) {
                // The boolean is checked before the right side is, so a boolean against a string
                // first becomes a number against a string, and the next recursion turns the string
                // into a number.
                return looseEquals(new NumberValue(l.numberValue()), r);
            } else if (r instanceof BooleanValue) {
                return looseEquals(l, new NumberValue(r.numberValue()));
            } else if (((l instanceof StringValue) || (l instanceof NumberValue)) && r instanceof NameValue) {
                return looseEquals(l, new StringValue(r.stringValue()));
            } else if (l instanceof NameValue && ((r instanceof StringValue) || (r instanceof NumberValue))) {
                return looseEquals(new StringValue(l.stringValue()), r);
            }
            // Any mixed pair not matched above is unequal, for example a number against a value of
            // some unrelated class.
            return false;
        }
    }

    /**
     * Names are first turned into strings. Two strings compare lexicographically with
     * String.compareTo. Any other pair is read as doubles, and a NaN on either side gives false.
     */
    public static boolean lessThan(Value a, Value b) {

        if (a instanceof NameValue) {
            a = new StringValue(a.stringValue());
        }

        if (b instanceof NameValue) {
            b = new StringValue(b.stringValue());
        }

        if (a instanceof StringValue && b instanceof StringValue) {
            // both strings, compare lexicographically
            return a.stringValue().compareTo(b.stringValue()) < 0;
        } else {
            // assume numbers
            double da = a.numberValue();
            double db = b.numberValue();

            if (!Double.isNaN(da) && !Double.isNaN(db)) {

                // Double.compare ranks -0.0 below 0.0, so without this early return, -0.0 < 0.0
                // would be true. Because -0.0 == 0.0 is true in Java, any pair of zeros returns
                // false here.
                if ((da == 0.0f && db == 0.0f)
                    || (da == 0.0 && db == 0.0)) {
                    return false; // -0.0f == 0.0f
                }

                // Double.compare is only reached with non-NaN values that are not both zero, so it
                // acts as a plain numeric ordering.
                return Double.compare(da, db) < 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Computed as not (b < a), but only when both sides are strings or both read as non-NaN
     * numbers. Without this guard, NaN <= 1 would come out true, because lessThan(1, NaN) is
     * false.
     */
    public static boolean lessThanOrEqual(Value a, Value b) {

        if (a instanceof NameValue) {
            a = new StringValue(a.stringValue());
        }

        if (b instanceof NameValue) {
            b = new StringValue(b.stringValue());
        }

        if ((a instanceof StringValue && b instanceof StringValue)
            || (!Double.isNaN(a.numberValue().doubleValue()) && !Double.isNaN(b.numberValue().doubleValue()))) {
            return !lessThan(b, a);
        } else {
            return false;
        }
    }

    /**
     * The operand count is checked against 2 before either parameter is read. The left operand is
     * evaluated before the right, so any side effects run in that order.
     */
    @Override
    public final Value evaluate(String token, ExecutionContext context, List parameters) {

        //EXPECT 2 PARAMETERS
        OperatorUtils.checkArgumentCount(OperatorUtils.toOperator(token).name(), 2, parameters);

        Value l = context.evaluate((Value) parameters.get(0));
        Value r = context.evaluate((Value) parameters.get(1));

        boolean result = true;

        switch (OperatorUtils.toOperator(token)) {
            case EQUALS: {
                result = looseEquals(l, r);
                break;
            }
            case GREATER_THAN: {
                // a > b is computed as b < a, so it keeps the same rules for NaN and zero.
                result = lessThan(r, l);
                break;
            }
            case GREATER_THAN_EQUALS: {
                // a >= b is computed as b <= a, so a NaN on either side still gives false.
                result = lessThanOrEqual(r, l);
                break;
            }
            case IDENTITY_EQUALS: {
                result = OperatorUtils.strictEquals(l, r);
                break;
            }
            case IDENTITY_NOT_EQUALS: {
                result = !OperatorUtils.strictEquals(l, r);
                break;
            }
            case LESS_THAN: {
                result = lessThan(l, r);
                break;
            }
            case LESS_THAN_EQUALS: {
                result = lessThanOrEqual(l, r);
                break;
            }
            case NOT_EQUALS: {
                result = !looseEquals(l, r);
                break;
            }
            // Tokens that map to an operator without a case here go to the base class's
            // unsupported-operator handling.
            default:
                return super.unsupportedOperator(token);
        }

        return result ? Value.TRUE : Value.FALSE;
    }
}
