package unnamed

import kotlinx.serialization.Serializable

/**
 * Represents JSON `null`, singleton.
 */
@Serializable(with = JsonNullSerializer::class)
public object JsonNull : TextValue() {

    /**
     * JSON `null` in its string representation.
     */
    private val NULL_TEXT = "null"

    /**
     * The string "null".
     */
    override fun asString(): String = NULL_TEXT

}
