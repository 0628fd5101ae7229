/*
 * Hosts the SMS message fragment in the R.id.message container and lets it handle back presses
 * first. createIntent packs the optional starting message into a SmsMessageFragment.Args extra.
 */
package ai.sync.calls.businesscard.feature.smsmessage

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import com.tormetia.leader.R
import unnamed.BackPressHandler

class SmsMessageActivity : BackActivity() {

    override val layoutId: Int
        get() = R.layout.activity_business_card_sms_message

    /**
     * If the fragment is not a BackPressHandler, or it returns false, the default back behavior
     * runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.message)

        when {
            (fragment as? BackPressHandler)?.onBackPressed() ?: false -> Unit
            else -> super.onBackPressed()
        }
    }

    override val screenName: String = "SmsMessageActivity"

    companion object {

        fun createIntent(context: Context, message: String?): Intent {
            return Intent(context, SmsMessageActivity::class.java).apply {
                putExtra("key-message", SmsMessageFragment.Args(message = message))
            }
        }
    }
}
