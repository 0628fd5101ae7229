/*
 * An exception whose message is required and stored as a data-class property.
 */
package ai.sync.calls.common.utils.exception

data class InternetError(override val message: String) : Exception(message)
