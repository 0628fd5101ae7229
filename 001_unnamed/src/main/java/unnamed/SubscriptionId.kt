/*
 * Reads the SIM subscription id from a drag item backed by a call, otherwise null.
 */
package unnamed

import com.woxthebox.draglistview.CopyableDragItem

fun CopyableDragItem.getSubscriptionId(): Int? = when (this) {
    is BoardItem.CallItem -> localCall.simSubscriptionId
    is BoardContact -> (original as? BoardItem.CallItem)?.localCall?.simSubscriptionId
    else -> null
}
