/*
 * Comparator that reports every pair as equal, so a stable sort keeps input order.
 */
package unnamed;

import java.util.Comparator;

public final class NoOpComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return 0;
    }
}
