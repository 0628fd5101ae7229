/*
 * Returns the destroy-view disposables of a fragment that must be a TrialEndedFragment; any other
 * fragment type fails the cast with a ClassCastException.
 */
package unnamed

import ai.sync.calls.billing.ui.TrialEndedFragment
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FragmentDisposableProvider : BaseConverter<TrialEndedFragment>() {
    fun getDisposables(fragment: Fragment): CompositeDisposable =
        (fragment as TrialEndedFragment).destroyViewDisposables
}
