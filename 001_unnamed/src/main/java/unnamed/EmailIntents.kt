/*
 * Builds an intent to compose an email, adding recipient, subject and body only when each is
 * non-empty. A mailto SENDTO intent is tried first, then a plain-text SEND intent with the same
 * extras. Null is returned when no installed activity handles either.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import kotlin.jvm.JvmStatic

class EmailIntents {
    companion object {
        @JvmStatic
        fun createEmailIntent(
            context: Context,
            to: String,
            subject: String? = null,
            message: String? = null
        ): Intent? {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            if (!TextUtils.isEmpty(to)) {
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            }
            if (!TextUtils.isEmpty(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            if (!TextUtils.isEmpty(message)) {
                intent.putExtra(Intent.EXTRA_TEXT, message)
            }
            if (intent.resolveActivity(context.packageManager) == null) {
                // try to send it as text
                intent.setAction(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Clears the mailto URI and sets the MIME type in one call, because setData and
                // setType each clear the other.
                intent.setDataAndType(null, "text/plain")
                if (intent.resolveActivity(context.packageManager) == null) {
                    // A null result means neither the mail nor the text form can be handled.
                    return null
                }
            }
            return intent
        }
    }
}
