/*
 * Hosts the business card viewer, sliding it in from the right on creation and out to the right on
 * finish after hiding the keyboard. createIntent puts the URL in an Args parcel. Back presses go
 * first to the fragment in R.id.fragment.
 */
package ai.sync.calls.businesscard.feature.view

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize
import unnamed.BackPressHandler
import unnamed.KeyboardHelper

class BusinessCardViewActivity : BackActivity() {
  @Parcelize
  data class Args(val url: String) : Parcelable

  override val layoutId = R.layout.activity_business_card_view

  override val screenName = "BusinessCardViewActivity"

  /**
   * If the hosted fragment handles back itself and returns true, the activity stays open;
   * otherwise the default back behaviour runs.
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
    overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim)
  }

  override fun finish() {
    super.finish()
    // The keyboard is hidden after super.finish, and the exit slide is set just before the
    // activity closes.
    KeyboardHelper.hide(this)
    overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right)
  }

  companion object {
    fun createIntent(context: Context, url: String): Intent =
      Intent(context, BusinessCardViewActivity::class.java).apply {
        putExtra("key-business-card-view", Args(url))
      }
  }
}
