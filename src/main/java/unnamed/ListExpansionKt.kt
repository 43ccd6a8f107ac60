/*
 * Repeats each catalog entry by its repeatCount, keeping the original order.
 */
package unnamed

import java.util.ArrayList

fun List<EntryCatalog.Group.Entry>.expandByCount(): List<EntryCatalog.Group.Entry> {
    val expandedList = ArrayList<EntryCatalog.Group.Entry>()
    expandedList.ensureCapacity(this.size)

    for (value in this) {
        val count = value.repeatCount()
        // A count of zero or less adds nothing; for example, counts 2 and 0 yield two copies of
        // the first entry only.
        for (i in 0 until count) {
            expandedList.add(value)
        }
    }
    expandedList.trimToSize()
    return expandedList
}
