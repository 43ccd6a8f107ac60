/*
 * Maps each requested DrmType to a DrmTypeConfigurer through create.
 */
package unnamed

interface DrmFactory {
    fun create(drmType: DrmType): DrmTypeConfigurer
}
