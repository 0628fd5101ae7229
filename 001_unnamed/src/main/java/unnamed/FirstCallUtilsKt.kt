/*
 * A call counts as a first call when its count is at most one.
 */
package unnamed

internal fun LocalCall.isFirstCall() = this.count <= 1
