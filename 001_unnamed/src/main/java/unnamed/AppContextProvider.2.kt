/*
 * Holds an Android Context privately so it can be handed out as a ContextProvider.
 */
package unnamed

import android.content.Context

class AppContextProvider(
    private val context: Context
) : ContextProvider {

    companion object {
    }
}
