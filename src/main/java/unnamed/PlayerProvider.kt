/*
 * BaseProvider that also exposes a nullable player of type Annotated.
 */
package unnamed

interface PlayerProvider : BaseProvider {
    val player: Annotated?
}
