/*
 * Base for stores that open a private SharedPreferences file named by the subclass, through the
 * application context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

abstract class PreferencesStore(protected val context: Context) {
    fun getPreferences(): SharedPreferences =
        context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    protected abstract val preferencesName: String
}
