/*
 * Builds a SchemaBase from record types: a string dictionary, a type-id set and a count-expanded
 * record list.
 */
package unnamed

class RecordSchema(
    val types: RecordProto.Types,
    strings: Array<String>,
) : SchemaBase(
    dictionary = strings,
    typeIds = types.typeIds.run { if (isEmpty()) setOf() else toSet() },
    expandedTypeIds = types.recordList.expandByCount()
)
