package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import io.reactivex.rxjava3.core.Single

/**
 * The profile attributes CustomerIoPushHandler identifies the user with in Customer.io: who the
 * user is and the plan's current state (read again on each subscription change).
 */
class UserAttributes(
    private val userSettings: UserSessionStorage,
    private val subscriptionBilling: SubscriptionBilling
) {
    fun getAttributes(): Single<Map<String, String>> =
        subscriptionBilling.statusChanges.firstOrError().map { state ->
            val profile = userSettings.profile
            buildMap {
                profile?.email?.let { put("email", it) }
                profile?.fullName?.let { put("full_name", it) }
                put("subscription_state", state.name.lowercase())
            }
        }
}
