/*
 * Batch insert and update of WorkSpecs, accepting nullable lists and elements.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

interface WorkSpecWriter {
    fun insertWorkSpecs(workSpecs: List<WorkSpec?>?)

    fun updateWorkSpecs(workSpecs: List<WorkSpec?>?)
}
