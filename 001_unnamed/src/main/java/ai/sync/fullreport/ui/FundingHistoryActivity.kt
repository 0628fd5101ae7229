/*
 * Hosts FundingHistoryFullFragment, passing the list of FundingRound items through the intent's
 * data_list extra from createIntent to createFragment.
 */
package ai.sync.fullreport.ui

import ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment
import ai.sync.fullreport.person_details.entities.FundingRound
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class FundingHistoryActivity : FragmentContainerActivity() {
    companion object {
        fun createIntent(context: Context, items: ArrayList<FundingRound>): Intent {
            return Intent(context, FundingHistoryActivity::class.java).apply {
                putExtra("data_list", items)
            }
        }
    }

    override fun createFragment(): Fragment {
        // The cast is unchecked, so element types are not verified here, and a missing extra makes
        // the cast throw.
        val list = intent.getSerializableExtra("data_list") as ArrayList<FundingRound>
        return FundingHistoryFullFragment.newInstance(list)
    }
}
