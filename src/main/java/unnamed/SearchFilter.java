/*
 * Contract for a filter with an accept test on an input, a way to attach an output, and a reset.
 */
package unnamed;

public interface SearchFilter {
    boolean accept(p92 input);

    void attach(FilterOutput output);

    void reset();
}
