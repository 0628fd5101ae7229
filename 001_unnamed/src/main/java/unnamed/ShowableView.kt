/*
 * Contract for a component that owns a view, reports readiness, and is notified when shown or
 * hidden.
 */
package unnamed

import android.view.View

interface ShowableView {
    val view: View

    fun isReady(): Boolean

    fun onShown()

    fun onHidden()
}
