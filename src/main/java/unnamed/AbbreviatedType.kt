package unnamed

/**
 * A type that also exposes an abbreviation, which is itself Annotated.
 */
interface AbbreviatedType : Annotated {
    /**
     * Returns the abbreviation of this type.
     */
    val abbreviation: Annotated
}
