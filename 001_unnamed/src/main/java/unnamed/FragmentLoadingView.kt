/*
 * Shows or hides a progress dialog for a fragment. It first pushes the matching Progress or
 * Success state to the delegate's state stream, then creates or dismisses the dialog.
 */
package unnamed

import androidx.fragment.app.Fragment

open class FragmentLoadingView(fragment: Fragment) : ContactLinkFragmentDelegate(fragment), LoadingView {
    override fun showProgress(show: Boolean, cancelable: Boolean) {
        val state = if (show) DialogContract.State.Progress else DialogContract.State.Success

        getStates().onNext(state)
        if (show) {
            // Repeated show calls keep the existing dialog instead of creating another.
            if (dialog == null) {
                val childFragmentManager = fragment.childFragmentManager
                dialog =
                    LogoutProgressDialogFragment.newInstance(cancelable, childFragmentManager)
            }
        } else {
            dismissProgress()
            dialog = null
        }
    }
}
