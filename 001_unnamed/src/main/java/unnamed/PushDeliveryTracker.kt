/*
 * Contract for handling push intents and acknowledging a delivery by id and token, plus a shared
 * deque of pending delivery strings.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.util.concurrent.LinkedBlockingDeque

interface PushDeliveryTracker {

    fun handleIntent(activityContext: Context, intent: Intent)

    fun acknowledgeDelivery(deliveryId: String, deliveryToken: String)

    fun handlePushIntent(intent: Intent)


    companion object{
        // Bounded at 10 elements and shared by every implementation, since it lives in the
        // companion.
        val pendingDeliveries = LinkedBlockingDeque<String>(10)
    }
}
