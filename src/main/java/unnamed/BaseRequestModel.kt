/*
 * Declares an internal abstract subclass of BaseComponent that adds no members of its own.
 */
package unnamed

internal abstract class BaseRequestModel : BaseComponent()
