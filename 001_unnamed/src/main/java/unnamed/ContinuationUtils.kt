/*
 * Extension shortcuts forwarding consumed-channel cancellation and blocking send to top-level
 * helpers.
 */
package unnamed

fun ConsumableChannel<*>.cancelConsumed(cause: Throwable?) {
    cancelConsumedChannel(this, cause)
}

fun <E> SendTarget<E>.sendBlocking(element: E): Any? {
    return sendBlockingElement(this, element)
}
