/*
 * Abstract BaseValue subclass that passes its default model upward.
 */
package unnamed

abstract class ValueWrapper<T>(defaultModel: T) : BaseValue<T>(defaultModel)
