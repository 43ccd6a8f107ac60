/*
 * Evaluates a function at t, giving one component by index, all values, or slopes into
 * caller-supplied arrays.
 */
package unnamed;

public abstract class FunctionEvaluator
{
    public abstract double getValue(final double t, final int index);

    public abstract void getValues(final double t, final double[] out);

    public abstract void getValues(final double t, final float[] out);

    public abstract void getSlopes(final double t, final double[] out);
}
