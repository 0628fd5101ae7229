/*
 * Suggested-contact delegate that keeps its Context and a value built from it.
 */
package unnamed

import android.content.Context

class ContextAwareDelegate(
    val context: Context,
    delegate: ContactPhoneListener
) : DialerSuggestedContactDelegate(delegate) {
    val prefs = buildAppTitleMarker(context)
}
