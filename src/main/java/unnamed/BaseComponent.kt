/*
 * Abstract base that combines the behavior inherited from ErrorHandler with the Component
 * interface for subclasses to extend.
 */
package unnamed

abstract class BaseComponent : ErrorHandler(), Component {}
