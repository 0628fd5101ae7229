/*
 * Supplies the restore fragment as a plain Fragment and its RestoreViewModel scoped to that
 * fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ai.sync.calls.calls.sync.RestoreViewModel

class RestoreFragmentModule {
    fun asFragment(fragment: RestoreFragment): Fragment = fragment
    fun obtainViewModel(fragment: Fragment, viewModelProvider: Provider<RestoreViewModel>): RestoreScreenState {
        // The provider is called only when the fragment has no stored instance yet.
        return ViewModelProvider(fragment, ViewModelFactory { viewModelProvider.get() }).get(RestoreViewModel::class.java)
    }
}
