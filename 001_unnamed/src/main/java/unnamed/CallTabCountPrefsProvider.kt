/*
 * Creates a new PrefsCounter on each call, bound to the "app_preference" store and the
 * "call_tab_count" key.
 */
package unnamed

import android.content.Context

class CallTabCountPrefsProvider {

    fun createCallTabPrefs(context: Context): ChangeListener {
        return PrefsCounter(
            context,
            "app_preference",
            0,
            "call_tab_count"
        )
    }
}
