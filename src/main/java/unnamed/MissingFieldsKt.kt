/*
 * Collects the element name of every bit position from 0 to 31 that is set in mask but clear in
 * seen. It then always throws MissingFieldException, even when no names were collected.
 */
package unnamed

import kotlinx.serialization.MissingFieldException

fun throwMissingFields(seen: Int, mask: Int, descriptor: SchemaDescriptor) {
    val missingFields = mutableListOf<String>()
    for (i in 0 until 32) {
        if ((mask and (1 shl i)) != 0 && (seen and (1 shl i)) == 0) {
            missingFields.add(descriptor.getElementName(i))
        }
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}
