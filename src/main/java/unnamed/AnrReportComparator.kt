/*
 * Orders error reports by delegating to each report's own compareTo, for use when sorting.
 */
package unnamed

object AnrReportComparator: Comparator<ErrorReporter> {
    override fun compare(o1: ErrorReporter, o2: ErrorReporter): Int
        = o1.compareTo(o2)
}
