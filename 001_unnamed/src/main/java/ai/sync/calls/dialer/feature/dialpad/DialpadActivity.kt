/*
 * Hosts DialpadFragment and passes back presses to it. On creation it colors the status bar and
 * adds the fragment. Both the system back key and the toolbar home item go through onBackPressed,
 * where the fragment can consume the press before the default handling runs.
 */
package ai.sync.calls.dialer.feature.dialpad

import ai.sync.calls.common.presentation.BaseActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.tormetia.leader.R

import unnamed.BackPressHandler
import unnamed.addFragmentIfNew
import unnamed.setStatusBarColor
import unnamed.findFragmentInContainer

class DialpadActivity : BaseActivity() {

    override val screenName = "DialpadActivity"

    override fun onBackPressed() {
        val fragment = findFragmentInContainer()
        // When the fragment in the container is a DialpadFragment, its handler always returns
        // true, so the press never reaches super.
        if (fragment is BackPressHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        addFragmentIfNew(DialpadFragment(), savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow is handled like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val layoutId: Int = R.layout.activity_dialpad

    companion object {

        /**
         * Builds the intent that opens this screen, with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DialpadActivity::class.java)
        }
    }
}
