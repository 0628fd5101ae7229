package ai.sync.calls.businesscard.feature.businessdetails

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import com.tormetia.leader.R
import unnamed.BackPressHandler

/** Hosts the card's description editor; the description comes back as the result under "key-description". */
class BusinessDetailsActivity : BackActivity() {

    override val layoutId: Int
        get() = R.layout.activity_business_card_description

    override val screenName: String = "BusinessDetailsActivity"

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.description)
        if ((fragment as? BackPressHandler)?.onBackPressed() != true) super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context, description: String?): Intent {
            return Intent(context, BusinessDetailsActivity::class.java).apply {
                putExtra("key-description", BusinessDetailsFragment.Args(description))
            }
        }
    }
}
