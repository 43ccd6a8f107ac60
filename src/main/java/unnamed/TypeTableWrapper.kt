/*
 * Wraps a TypeTable and exposes its type list, replacing, once at construction, each entry at or
 * past firstNullable with a nullable copy.
 */
package unnamed

public class TypeTableWrapper(typeTable: TypeTable) {
    public val types: List<Type>

    init {
        var types = typeTable.typeList

        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            types = typeTable.typeList.mapIndexed { i, type ->
                // Every type from the firstNullable index on is marked nullable.
                if (i >= firstNullable)
                    type.toBuilder().setNullable(true).build()
                else
                    type
            }
        }

        this.types = types
    }

    public fun getType(id: Int): Type {
        // Indexes the list directly, so an id outside 0 until types.size throws
        // IndexOutOfBoundsException.
        return types[id]
    }
}
