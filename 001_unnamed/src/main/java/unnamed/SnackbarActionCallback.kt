/*
 * Forwards a snackbar's shown and dismissed events to optional lambdas, and a null lambda turns
 * that event into a no-op.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar

class SnackbarActionCallback(
    private val dismissAction: (() -> Unit)?,
    private val shownAction: (() -> Unit)?
) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        dismissAction?.invoke()
    }

    override fun onShown(sb: Snackbar?) {
        shownAction?.invoke()
    }
}
