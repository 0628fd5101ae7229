/*
 * A fragment loading dialog whose dismissal also closes the presenter's export delegate, after the
 * base dismissal handling runs.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

class SubscriptionProgress(
    private val presenter: SubscriptionLimitsPresenter,
    fragment: Fragment
) : FragmentLoadingView(fragment) {
    override fun onDialogDismissed(dialog: DialogFragment) {
        super.onDialogDismissed(dialog)
        presenter.exportDataDelegate.close()
    }
}
