/*
 * Contract for anything that exposes a single read-only Session.
 */
package unnamed

interface SessionHolder {
    val session: Session
}
