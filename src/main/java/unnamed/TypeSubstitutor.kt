/*
 * Builds substitutions that map a type constructor to a type projection, either from an explicit
 * map or by pairing a constructor's parameters with arguments. get looks up the key's ownerName
 * through getArgumentFor, which the map-backed subclass answers from its map.
 */
package unnamed

abstract class TypeSubstitutor: TypeSubstitution() {
    override fun get(key: AbstractTypeKey2): TypeProjection? = getArgumentFor(key.ownerName)

    abstract fun getArgumentFor(typeConstructor: TypeConstructor): TypeProjection?

    companion object {
        @JvmStatic
        fun create(map: Map<TypeConstructor, TypeProjection>): TypeSubstitutor =
            createMapSubstitution(map)

        fun create(kotlinType: AbstractTypeKey2): TypeSubstitution =
            createWithArguments(kotlinType.ownerName, kotlinType.arguments)

        @JvmStatic
        fun createWithArguments(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitution {
            val parameters = typeConstructor.parameters
            // If the last parameter is captured, parameters are matched through a map keyed by
            // their own constructors; otherwise both lists go to IndexedParametersSubstitution.
            if (parameters.lastOrNull()?.isCaptured() == true) {
                val typeNames = parameters.map { it.getTypeConstructor() }
                // zip stops at the shorter list, so three parameters with two arguments leave the
                // third unmapped; toMap keeps the last entry for a repeated constructor.
                return createMapSubstitution(typeNames.zip(arguments).toMap())
            }

            return IndexedParametersSubstitution(parameters, arguments)
        }

        fun createMapSubstitution(
            map: Map<TypeConstructor, TypeProjection>,
            flag: Boolean = false
        ): TypeSubstitutor =
            object : TypeSubstitutor() {
                // flag is false unless the caller passes it; isEmpty reports whether the map has
                // any entries.
                override fun hasFlag(): Boolean = flag

                override fun isEmpty(): Boolean = map.isEmpty()

                override fun getArgumentFor(key: TypeConstructor): TypeProjection? = map[key]
            }
    }
}
