package unnamed;

import java.io.IOException;

/**
 * Class to help in writing the description of {@link Describable}.
 */
public class DescriptionWriter extends TextFormatter2 {

    /**
     * Underlying {@link Appendable} to write to.
     */
    public final Appendable out;

    /**
     * Defaults to a StringBuilder, so toString returns all text written so far.
     */
    public DescriptionWriter() {
        this(new StringBuilder());
    }

    public DescriptionWriter(Appendable out) {
        this.out = out;
    }

    /**
     * @param exp Object to be described.
     * @return Description of the object.
     */
    public static String toDescription(Describable exp) {
        // Same as describe.
        return describe(exp);
    }

    public static String describe(Describable exp) {
        return new DescriptionWriter().appendDescribable(exp).toString();
    }

    @Override
    public void appendChar(char c) {
        try {
            out.append(c);
        } catch (IOException e) {
            // Appendable declares IOException. It is rethrown unchecked so that formatter callers
            // need not handle it.
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void appendString(String string) {
        try {
            out.append(string);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    /**
     *
     * @return String representation of the output.
     */
    @Override
    public String toString() {
        return out.toString();
    }
}
