/*
 * A position relative to a Phase: before it, after it, or none.
 */
package unnamed

internal sealed class Anchor {

  class Before(val relativeTo: Phase): Anchor()
  class After(val relativeTo: Phase): Anchor()
  object None: Anchor()

}
