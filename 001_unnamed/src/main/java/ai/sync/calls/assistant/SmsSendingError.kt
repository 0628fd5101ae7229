/*
 * Exception type that carries only a message, named for SMS sending failures.
 */
package ai.sync.calls.assistant

class SmsSendingError(msg: String) : Exception(msg)
