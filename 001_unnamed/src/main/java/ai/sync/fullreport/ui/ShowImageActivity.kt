/*
 * Hosts ShowImageFragment, forwarding the image URL that createIntent stores in the intent extra.
 */
package ai.sync.fullreport.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class ShowImageActivity : FragmentContainerActivity() {
    companion object {
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, ShowImageActivity::class.java).apply {
                putExtra(ShowImageFragment.EXTRA_IMAGE_URL, url)
            }
        }
    }

    override fun createFragment(): Fragment {
        val url = intent.getStringExtra(ShowImageFragment.EXTRA_IMAGE_URL)
        // createIntent always sets this extra, but an intent built another way without it throws
        // here.
        return ShowImageFragment.newInstance(url!!)
    }
}
