/*
 * Gets the permission view model scoped to a fragment, and exposes PermissionFragment as a plain
 * Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelProvider {

    /**
     * ViewModelProvider calls the factory lambda only when the fragment's store holds no
     * PermissionViewModel yet.
     */
    fun provideViewModel(
        fragment: Fragment,
        viewModelProvider: tzc<PermissionViewModel>
    ): IPermissionViewModel =
        ViewModelProvider(fragment, LambdaViewModelFactory { viewModelProvider.get() })
            .get(PermissionViewModel::class.java)

    fun asFragment(fragment: PermissionFragment): Fragment = fragment
}
