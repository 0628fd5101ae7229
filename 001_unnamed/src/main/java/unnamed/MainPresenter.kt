package unnamed

import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.main.MainActivity
import android.content.Intent

/**
 * Start route of [MainActivity] for a user who is not signed in: opens the welcome screen in its
 * place.
 */
class MainPresenter(activity: MainActivity) {

    private var activity: MainActivity? = activity

    fun start() {
        val activity = activity ?: return
        activity.startActivity(Intent(activity, WelcomeActivity::class.java))
        activity.finish()
    }

    /**
     * Drops the activity, so a presenter kept past onDestroy does not hold it.
     */
    fun release() {
        activity = null
    }
}
