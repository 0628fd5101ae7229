/*
 * Declares how to build view and share intents for a link, plus a contact intent.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun createViewIntent(context: Context, link: String): Intent
    fun createShareIntent(context: Context, link: String): Intent
    fun createContactIntent(context: Context): Intent
}
