/*
 * Starts price-proposal creation, optionally for a given contact, when a PRICE_PROPOSAL credit can
 * be spent. Otherwise it shows the limits screen in LIMIT_REACHED mode.
 */
package ai.sync.calls.billing.ui

import ai.sync.calls.billing.SubscriptionBilling
import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.FeatureType
import unnamed.ReminderTargetType

class PriceProposalLauncher(
    private val context: Context,
    private val subscriptionStateManager: SubscriptionBilling,
) {
    fun launchPriceProposal(contactUuid: String? = null) {
        val intent = if (subscriptionStateManager.canSpendCredit(ReminderTargetType.PRICE_PROPOSAL)) {
            CreatePriceProposalActivity.createIntent(context, contactUuid)
        } else {
            SubscriptionLimitsActivity.createIntent(
                context = context,
                showMode = FeatureType.LIMIT_REACHED,
            )
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Starting an activity from a non-Activity context, such as the application, requires
        // NEW_TASK; without it, startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
