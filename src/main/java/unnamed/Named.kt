/*
 * Gives an element a nullable name and lists parameter kinds.
 */
package unnamed

interface Named {
  val name: String?

  public enum class ParameterKind {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE,
  }
}
