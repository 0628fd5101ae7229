/*
 * Wraps a picked caller and context in a ContactViewModel display.
 */
package unnamed

import android.content.Context

object CallerScreenFactory {
    fun createCallerScreen(callerInfo: PickedContact, context: Context): ContactDisplay {
        return ContactViewModel(callerInfo, context)
    }
}
