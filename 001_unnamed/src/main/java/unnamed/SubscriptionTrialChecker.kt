/*
 * Decides whether to show the trial banner. It shows only to workspace owners on a trial plan, and
 * only when the purchase screen was last shown long enough ago. With more than 7 days left, the
 * purchase screen must have been shown at least 3 days ago. Otherwise, any earlier day is enough.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionBilling
import org.threeten.bp.ZoneId

class SubscriptionTrialChecker(
    private val purchasesManager: BillingRepository,
    private val subscriptionStateManager: SubscriptionBilling,
    private val workspaceStateManager: PermissionsStore,
) {
    @Suppress("ReturnCount")
    fun shouldShowTrialBanner(): Boolean {
        if (workspaceStateManager.getMyRole() != MemberRole.OWNER) {
            return false
        }

        val subscription = subscriptionStateManager.subscription ?: return false

        if (subscription.planType != ProductId.TRIAL) {
            return false
        }

        val currentTimestamp = AppContainer.now().epochSecond
        val secondsUntilEnd = subscription.endDate - currentTimestamp
        // Division truncates, then 1 is added. For example, 3.5 days left (302400 s) gives 3 + 1 =
        // 4. Half a day past the end (-43200 s) gives 0 + 1 = 1.
        val daysUntilEnd = (secondsUntilEnd / (24 * 60 * 60)).toInt() + 1

        val purchaseDate = AppContainer.ofEpochMilli(purchasesManager.getPurchaseScreenShownDate()).atZone(ZoneId.systemDefault()).toLocalDate()
        val currentDate = CalendarDate.now()

        return if (daysUntilEnd > 7) {
            // The date must be before today minus 2, so it was at least 3 days ago.
            purchaseDate.isBefore(currentDate.minusDays(2L))
        } else {
            purchaseDate.isBefore(currentDate)
        }
    }
}
