/*
 * Wraps a message and cause in an Error subclass, not an Exception.
 */
package unnamed

class WrappedError(message: String?, cause: Throwable?) : Error(message, cause)
