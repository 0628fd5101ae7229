package unnamed

import android.view.View

/**
 * Adds click action that runs only when the click guard allows the click.
 * @param action Click action
 */
fun <T: View> T.setClickAction(action: T.() -> Unit): T {
    // Replaces any click listener set earlier; returns the view for chaining.
    setOnClickListener {
        if (ClickGuard.canClick(it)) {
            // The listener is set on this view, so the cast holds.
            action.invoke(it as T)
        }
    }
    return this
}
