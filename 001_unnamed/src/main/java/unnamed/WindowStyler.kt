/*
 * Contract for styling an Android Window and undoing it.
 */
package unnamed

import android.content.Context
import android.view.Window

interface WindowStyler {
    fun apply(window: Window, context: Context)
    fun revert(window: Window, context: Context)
}
