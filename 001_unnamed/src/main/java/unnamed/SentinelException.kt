/*
 * One shared Throwable instance with no message or cause.
 */
package unnamed

object SentinelException : Throwable()
