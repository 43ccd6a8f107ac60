/*
 * Joins the BaseDefault superclass and DefaultInterface into one abstract base type.
 */
package unnamed

abstract class AbstractDefaultBase : BaseDefault(), DefaultInterface
