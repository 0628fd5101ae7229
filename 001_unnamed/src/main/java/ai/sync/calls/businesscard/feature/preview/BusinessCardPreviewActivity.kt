/*
 * Hosts the business card preview screen: it slides in when created and slides out when finished,
 * hides the keyboard on close, and lets the fragment in R.id.fragment consume back presses first.
 * createIntent packs the URL into a parcelable Args extra.
 */
package ai.sync.calls.businesscard.feature.preview

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize
import unnamed.BackPressHandler
import unnamed.KeyboardHelper

class BusinessCardPreviewActivity : BackActivity() {
    @Parcelize
    data class Args(val url: String) : Parcelable

    override val layoutId = R.layout.activity_business_card_preview

    override val screenName = "BusinessCardPreviewActivity"

    /**
     * Back is swallowed only when the fragment implements BackPressHandler and its handler returns
     * true; in every other case the default back handling runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        if (fragment is BackPressHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in, R.anim.no_anim)
    }

    override fun finish() {
        // The transition set right after super.finish applies to this closing, so the screen
        // slides out rather than using the default exit animation.
        super.finish()
        KeyboardHelper.hideKeyboard(this)
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }

    companion object {
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, BusinessCardPreviewActivity::class.java)
                .putExtra("key-business-card-preview", Args(url))
    }
}
