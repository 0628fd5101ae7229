/*
 * Wraps a fragment to find, dismiss and show NoInternetDialog in its child fragment manager.
 * dialogManager looks the dialog up again on every access.
 */
package unnamed

import androidx.fragment.app.Fragment

class DialogFragmentHolder(val fragment: Fragment) {
    fun dismissDialog() {
        // Does nothing when no dialog is found; dismissAllowingStateLoss lets the dismissal run
        // even after the host's state has been saved.
        dialogManager?.dismissAllowingStateLoss()
    }

    val dialogManager: NoInternetDialog?
        get() = NoInternetDialog.findDialog(fragment.childFragmentManager)

    /**
     * Dismisses the shown dialog, then shows a new one.
     */
    fun dismissAndClear() {
        dismissDialog()
        // Shows a new dialog even when none was open before.
        NoInternetDialog.showDialog(fragment.childFragmentManager)
    }
}
