/*
 * Sealed base class whose toString delegates to each subclass's asString.
 */
package unnamed

@dk6(with = pl3::class)
public sealed class TextValue : sk3() {
    public abstract fun asString(): String
    override fun toString() = asString()

    public companion object
}
