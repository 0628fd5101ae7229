package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.person_details.entities.FundingRound
import ai.sync.fullreport.ui.DataListActivity
import ai.sync.fullreport.ui.FundingHistoryActivity
import android.content.Context

/**
 * Opens the screens that list all items of a full report section.
 */
class ShowAllRouter(val context: Context) {

    /**
     * The items travel as a Serializable extra, so they must be serializable.
     */
    fun showAllScreen(data: List<Any>, title: String) {
        context.startActivity(DataListActivity.createIntent(context, title, ArrayList(data)))
    }

    fun showFundingHistoryFull(fundingRounds: ArrayList<FundingRound>) {
        context.startActivity(FundingHistoryActivity.createIntent(context, fundingRounds))
    }
}
