/*
 * Stores WorkSpecTag rows and lists tag strings for a work spec.
 */
package unnamed

interface WorkSpecTagDao {
    fun insert(workSpecTag: WorkSpecTag)

    fun getWorkSpecTags(workSpecId: String): List<String>
}
