package unnamed

import androidx.fragment.app.Fragment

open class FragmentLoadingView(fragment: Fragment) : ContactLinkFragmentDelegate(fragment), LoadingView {
    private val fragment: Fragment = fragment


    override fun setProgressVisible(show: Boolean, cancelable: Boolean) {
        // Hiding pushes Success; there is no separate hidden state.
        val state = if (show) DialogContract.State.Progress else DialogContract.State.Success

        states.onNext(state)
        if (show) {
            // Repeated show calls keep the existing dialog and its original cancelable flag.
            if (dialog == null) {
                val childFragmentManager = getFragment().childFragmentManager
                dialog =
                    LogoutProgressDialogFragment.newInstance(cancelable, childFragmentManager)
            }
        } else {
            dismissProgress()
            // Cleared so the next show creates a fresh dialog.
            dialog = null
        }
    }

    override fun getFragment(): Fragment {
        return fragment
    }
}
