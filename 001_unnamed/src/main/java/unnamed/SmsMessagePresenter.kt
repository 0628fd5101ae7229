package unnamed

import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageFragment
import android.app.Activity
import android.content.Intent

/** Hands the saved card message back to the opener under "key-message" and closes the screen. */
class SmsMessagePresenter(private val fragment: SmsMessageFragment) : MessageCallback {

    override fun onMessage(message: String?) {
        val activity = fragment.requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("key-message", message))
        activity.finish()
    }
}
