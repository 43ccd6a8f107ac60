package unnamed

import androidx.work.impl.model.WorkSpec

/**
 * An abstraction over the storage of [WorkSpec] data.
 */
internal interface WorkStore {
    /**
     * Inserts a [WorkSpec].
     *
     * @param [workSpec] A [WorkSpec] to be inserted in the [WorkStore]
     */
    fun insertWork(workSpec: WorkSpec)

    /**
     * Retrieves a [List] of [String] WorkSpec IDs that represent every WorkSpec in the
     * [WorkStore].
     */
    val ids: List<String>?

    /**
     * Retrieves a [WorkSpec] by [String] work spec ID and generation.
     *
     * @return The [WorkSpec] that matches the [String] work spec ID.
     */
    fun getWorkByGeneration(workSpecId: String, generation: Int): WorkSpec?

    /**
     * Deletes a [WorkSpec] by [String] work spec ID.
     *
     * @param [workSpecId] A [String] for the [WorkSpec] id to be deleted
     */
    fun removeWorkById(workSpecId: String)

    /**
     * Deletes a [WorkSpec] by generationalId.
     * @param [id] the generational id
     */
    fun deleteWork(id: WorkGenerationalId) {
        // By default this delegates to removeGeneration, so implementers only need the
        // by-generation removal.
        removeGeneration(id.workSpecId, id.generation)
    }

    /**
     * Deletes a [WorkSpec] by generation.
     * @param [workSpecId] A [String] for the [WorkSpec] id to be deleted
     */
    fun removeGeneration(workSpecId: String, generation: Int)

    /**
     * Retrieves a [WorkSpec] by generationalId.
     * @param [id] the generational id
     * @return The [WorkSpec] that matches the [String] work spec ID.
     */
    fun getWork(id: WorkGenerationalId): WorkSpec? {
        // By default this looks up by the id's workSpecId and generation, and passes on the
        // nullable result of getWorkByGeneration.
        return getWorkByGeneration(id.workSpecId, id.generation)
    }
}
