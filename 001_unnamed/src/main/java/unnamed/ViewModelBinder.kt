/*
 * Gets a view model scoped to the fragment, using a factory that pulls it from the given
 * InstanceProvider, and returns it typed as FileViewModel.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelBinder {
    fun ContactListFileFragment.asFragment(): Fragment = this
    fun FileViewModel.toViewModelStoreOwner(): FileUploader2 = this

    /**
     * The factory runs only when the fragment's store has no ContactFilesViewModel yet; otherwise
     * the stored instance is returned.
     */
    fun provideViewModel(
        fragment: ContactListFileFragment,
        viewModelProvider: InstanceProvider<ContactFilesViewModel>
    ): FileViewModel = ViewModelProvider(
        owner = fragment,
        factory = ViewModelFactory { viewModelProvider.unwrapViewModel() },
    )[ContactFilesViewModel::class.java]

    companion object {
        private fun InstanceProvider<*>.unwrapViewModel(): ViewModel {
            @Suppress("UNCHECKED_CAST")
            return get() as ViewModel
        }
    }
}
