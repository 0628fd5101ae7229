/*
 * Immutable value pairing a list of CallInfo entries with an Int offset.
 */
package unnamed

data class CallsWithOffset(val calls: List<CallInfo>, val offset: Int)
