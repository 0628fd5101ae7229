/*
 * A pass-through activity that receives a shared contact or contact list. It hands itself to
 * ShareBusinessCardHandler, which forwards the data and finishes it. Transitions are suppressed by
 * FLAG_ACTIVITY_NO_ANIMATION on the intents and by overridePendingTransition in onPause.
 */
package ai.sync.calls.businesscard.feature.share

import ai.sync.calls.common.presentation.BaseTransparentActivity
import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import unnamed.ShareContact
import dagger.android.AndroidInjection

class ShareBusinessCardProxyActivity: BaseTransparentActivity() {

    @Inject
    lateinit var shareHandler: ShareBusinessCardHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the handler call below, because reading the lateinit field
        // earlier throws.
        AndroidInjection.inject(this)
        ErrorLogger.logInfo("ShareBusinessCardActivity", "onCreate $intent")
        shareHandler.onCreateProxy(this)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override val screenName: String = "ShareBusinessCardActivity"

    companion object {

        fun createContactIntent(context: Context, contact: ShareContact, text: String): Intent {
            return Intent(context, ShareBusinessCardProxyActivity::class.java).apply {
                putExtra("msg", text)
                putExtra("contact", contact)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }

        fun createContactsIntent(context: Context, contacts: List<ShareContact>, text: String): Intent {
            return Intent(context, ShareBusinessCardProxyActivity::class.java).apply {
                putExtra("msg", text)
                // The list is copied into an ArrayList because this extra needs one. The handler
                // reads it back under the same key.
                putParcelableArrayListExtra("contacts", ArrayList(contacts))
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }
}
