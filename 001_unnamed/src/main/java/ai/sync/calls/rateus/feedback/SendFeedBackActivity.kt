/*
 * Hosts the feedback fragment in a plain container screen and reports RESULT_OK to the caller
 * whenever the screen closes.
 */
package ai.sync.calls.rateus.feedback

import ai.sync.base.ui.BaseLocalizedActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.appsflyer.R as AppsFlyerR
import com.tormetia.leader.R

class SendFeedBackActivity : BaseLocalizedActivity() {

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, SendFeedBackActivity::class.java)
    }
  }

  override fun finish() {
    // Set inside finish so every exit path, back navigation included, returns RESULT_OK.
    setResult(Activity.RESULT_OK)
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.content)
    // Added only on first creation; after recreation the fragment manager restores the existing
    // fragment, and replacing it again would discard that restored instance.
    if (savedInstanceState==null){
      supportFragmentManager.beginTransaction().replace(AppsFlyerR.id.content, SendFeedBackFragment.newInstance()).commit()
    }
  }
}
