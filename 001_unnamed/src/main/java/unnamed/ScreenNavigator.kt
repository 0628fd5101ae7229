/*
 * Navigation helpers bound to one FragmentActivity. One swaps LoginFragment into the container
 * with slide-in animations. One starts MainActivity, and one opens the FAQ screen set to the email
 * action.
 */
package unnamed

import ai.sync.base.ui.faq.FAQActivityBase
import ai.sync.calls.main.MainActivity
import ai.sync.calls.menu.faq.FAQActivity

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.appsflyer.R

class ScreenNavigator(private val activity: FragmentActivity) {

    fun showFragment() {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                com.tormetia.leader.R.anim.slide_in_right,
                com.tormetia.leader.R.anim.no_anim,
                com.tormetia.leader.R.anim.slide_in_right,
                com.tormetia.leader.R.anim.no_anim
            )
            .replace(R.id.container, LoginFragment())
            .commit()
    }

    fun openMainScreen() {
        activity.run {
            startActivity(Intent(activity, MainActivity::class.java))
            // finish() removes the current activity, so pressing back from the main screen does
            // not return here.
            finish()
        }
    }

    fun openFaqEmail() {
        activity.run {
            startActivity(
                FAQActivity.newIntent(this, false, FAQActivityBase.EditAction.EMAIL)
            )
        }
    }
}
