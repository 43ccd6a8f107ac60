/*
 * Declares the read-only accessors that any data record implementation must supply.
 */
package unnamed;

public interface DataRecord {
    long getTimestamp();

    double getValue();

    String getLabel();

    boolean isEnabled();

    int getCount();
}
