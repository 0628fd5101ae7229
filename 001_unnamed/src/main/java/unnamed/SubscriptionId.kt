package unnamed

/**
 * A board contact uses the SIM of its original call item; other items have none.
 */
fun ContactItem.getSubscriptionId(): Int? = when (this) {
    is BoardItem.CallItem -> localCall.simSubscriptionId
    is BoardContact -> (original as? BoardItem.CallItem)?.localCall?.simSubscriptionId
    else -> null
}
