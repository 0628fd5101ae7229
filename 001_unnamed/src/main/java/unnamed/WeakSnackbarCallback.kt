/*
 * Relays shown and dismissed events to a weakly held SnackbarActionCallback, and drops them
 * silently once that callback has been collected.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

class WeakSnackbarCallback(private val reference: WeakReference<SnackbarActionCallback>) :
    Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        reference.get()?.onDismissed(transientBottomBar, event)
    }

    override fun onShown(sb: Snackbar?) {
        reference.get()?.onShown(sb)
    }
}
