/*
 * Builds the business-details presenter arguments from the activity's launch intent, reading the
 * mode from the "EXTRA_MODE" extra; a missing or non-Mode extra makes the cast throw.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsPresenter
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode

class BusinessDetailsStateMapper : ActivityProviders<BusinessDetailsActivity>() {

    fun createState(activity: BusinessDetailsActivity): BusinessDetailsPresenter.Arguments =
        BusinessDetailsPresenter.Arguments(activity.intent.getSerializableExtra("EXTRA_MODE") as Mode)
}
