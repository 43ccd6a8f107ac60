/*
 * Callback receiving a start and end value when a range changes.
 */
package unnamed;

public interface RangeListener {
    void onRangeChanged(int start, int end);
}
