/*
 * Hosts CardMessageFragment in a toolbar layout, pads the content view for the status and
 * navigation bars, and lets the fragment consume back presses before the default handling runs.
 */
package ai.sync.calls.businesscard.feature.cardmessage

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.ToggleState
import unnamed.ViewInsetsHelper

class CardMessageActivity : BackActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    override val screenName: String = "CardMessageActivity"

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is BackPressHandler) {
            // A true result means the fragment handled back itself, so the activity is not
            // finished here.
            if (fragment.onBackPressed()) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = findViewById<View>(android.R.id.content)
        ViewInsetsHelper.applyInsets(contentView) {
            it.updateInsets(statusBars = true, navigationBars = true) {
                applyEdges(top = true, bottom = true, animated = false)
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentContainer = R.id.fragment_container
            val messageFragment = CardMessageFragment()
            supportFragmentManager
                    .beginTransaction()
                    .add(fragmentContainer, messageFragment, null)
                    .commit()
        }
    }

    companion object {
        /**
         * Wraps the id in the fragment's Parcelable Args under the "EXTRA_MESSAGE_ID" key rather
         * than storing it as a plain string extra.
         */
        fun createIntent(context: Context, messageId: String): Intent {
            val intent = Intent(context, CardMessageActivity::class.java)
            val args = CardMessageFragment.Args(messageId)
            intent.putExtra("EXTRA_MESSAGE_ID", args)
            return intent
        }
    }
}
