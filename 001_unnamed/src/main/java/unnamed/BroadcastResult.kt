/*
 * Holds a broadcast's result code, optional result data and optional intent, with a compact string
 * form.
 */
package unnamed

import android.content.Intent

data class BroadcastResult(
    val resultCode: Int,
    val resultData: String?,
    val intent: Intent?
) {
    override fun toString(): String {
        return "Broadcast(resultCode=$resultCode, resultData=$resultData, intent=$intent)"
    }
}
