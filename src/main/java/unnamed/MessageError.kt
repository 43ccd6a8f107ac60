/*
 * Error subclass that carries only a message string.
 */
package unnamed

class MessageError(message: String) : Error(message)
