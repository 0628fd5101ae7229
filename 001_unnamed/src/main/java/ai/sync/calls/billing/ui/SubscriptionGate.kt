/*
 * Checks billing limits before an action and, when the check fails, opens the limits screen in
 * LIMIT_REACHED mode as a side effect. Callers should proceed only on true. On false, the limits
 * screen has already been started and nothing else needs doing.
 */
package ai.sync.calls.billing.ui

import ai.sync.calls.billing.SubscriptionBilling
import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.FeatureType
import unnamed.ReminderTargetType
import unnamed.LogCategory
import unnamed.log

class SubscriptionGate(
    private val context: Context,
    private val subscriptionStateManager: SubscriptionBilling,
) {
    /**
     * Returns true without navigating when a credit of this type can be spent.
     */
    fun checkCredit(creditType: ReminderTargetType): Boolean {
        log(LogCategory.SUBSCRIPTION, { "checkCreateEntity $creditType" })
        if (subscriptionStateManager.canSpendCredit(creditType)) return true
        val intent = SubscriptionLimitsActivity.createIntent(context, FeatureType.LIMIT_REACHED)
        log(LogCategory.SUBSCRIPTION, { "viewContext $context" })
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return false
    }

    fun checkContacts(contacts: List<String>): Boolean {
        log(LogCategory.SUBSCRIPTION, { "checkTagContact selected contacts $contacts"})
        if (subscriptionStateManager.canTagContacts(contacts)) return true
        val intent = SubscriptionLimitsActivity.createIntent(context, FeatureType.LIMIT_REACHED)
        log(LogCategory.SUBSCRIPTION, { "viewContext $context" })
        // Unlike checkCredit, this adds CLEAR_TOP only together with NEW_TASK, for non-Activity
        // contexts. When started from an Activity, the intent carries no flags.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return false
    }
}
