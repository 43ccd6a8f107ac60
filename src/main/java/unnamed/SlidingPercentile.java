/*
 * Weighted percentile over a sliding window capped at maxWeight. Samples get increasing indexes,
 * and sortOrder records whether the list is sorted by index (1), by value (0) or unknown (-1), so
 * the list is re-sorted only when switching. addSample needs index order to trim the oldest
 * sample, while getPercentile needs value order. Trimmed Sample objects are reused through a pool
 * of at most five.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SlidingPercentile {

    public static final Comparator<Sample> INDEX_COMPARATOR = (lhs, rhs) -> compareByIndex(lhs, rhs);
    public static final Comparator<Sample> VALUE_COMPARATOR = (lhs, rhs) -> compareByValue(lhs, rhs);



    public final int                maxWeight;
    public final ArrayList<Sample>  samples;
    public final Sample[]           recycledSamples = new Sample[5];
    public       int                recycledCount;
    public       int                sortOrder       = -1;
    public       int                nextSortIndex = 0;
    public       int                totalWeight;

    public SlidingPercentile(final int maxWeight) {
        this.maxWeight = maxWeight;
        samples = new ArrayList<>();
    }

    public void addSample(final int weight, final float value) {
        this.sortByIndex();
        // A pooled sample is reused when one is available, which avoids allocating on every add.
        final Sample newSample = this.recycledCount > 0 ? this.recycledSamples[--this.recycledCount] : new Sample();
        newSample.index = this.nextSortIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trim the oldest samples until the total weight fits the limit
        while (totalWeight > maxWeight) {
            final int excessWeight = totalWeight - maxWeight;
            final Sample nextTrimSample = samples.get(0);
            // A whole oldest sample is removed only if its weight fits inside the excess;
            // otherwise it is shortened. With maxWeight 10 and weights 4, 4, 4, the third add
            // leaves an excess of 2, so the oldest drops from 4 to 2 and the total returns to 10.
            if (nextTrimSample.weight <= excessWeight) {
                totalWeight -= nextTrimSample.weight;
                samples.remove(0);
                if (recycledCount >= 5) {
                    // When the pool already holds five samples, the trimmed one is simply dropped.
                    continue;
                }
                this.recycledSamples[this.recycledCount++] = nextTrimSample;
            } else {
                nextTrimSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public final void sortByIndex() {
        if (this.sortOrder != 1) {
            Collections.sort(this.samples, SlidingPercentile.INDEX_COMPARATOR);
            this.sortOrder = 1;
        }
    }

    public final void sortByValue() {
        if (this.sortOrder != 0) {
            Collections.sort(this.samples, SlidingPercentile.VALUE_COMPARATOR);
            this.sortOrder = 0;
        }
    }

    public float getPercentile(final float percentile) {
        this.sortByValue();
        // Returns the first value whose running weight reaches percentile times the total. For
        // values 1, 3 and 5 with weights 2, 4 and 4 and percentile 0.5, the target is 5: the
        // running weight goes 2 then 6, so the result is 3.
        final float desiredWeight = percentile * this.totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < this.samples.size(); ++i) {
            final Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        // Gives NaN when there are no samples. It returns the largest value if float rounding or a
        // percentile above 1 keeps the target out of reach.
        return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;
    }

    public void reset() {
        this.samples.clear();
        // Sorting state goes back to unknown, and indexes restart at 0; the recycled pool is kept.
        this.sortOrder = -1;
        this.nextSortIndex = 0;
        this.totalWeight = 0;
    }

    public static int compareByIndex(final Sample a, final Sample b) {
        return a.index - b.index;
    }

    public static int compareByValue(final Sample a, final Sample b) {
        return Float.compare(a.value, b.value);
    }

    public static class Sample {
        public int  index;
        public int  weight;
        public float value;
    }
}
