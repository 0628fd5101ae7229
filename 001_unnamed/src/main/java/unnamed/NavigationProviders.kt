/*
 * Supplies files-list dependencies by returning each given object under the interface type it is
 * bound to. It also creates the shared files view model scoped to the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NavigationProviders {
    fun provideFragment(fragment: FilesListFragment): Fragment = fragment

    fun provideNavigationController(navigation: FileNavigator): FileEventListener = navigation

    fun provideNavigation(navigation: ContactFileListNavigationDelegate): ContactMarker = navigation

    fun provideBindings(viewModel: ActiveStateSource): FileViewModel = viewModel

    fun createViewModel(
        fragment: FilesListFragment,
        viewModelProvider: Provider<SharedFilesViewModel>
    ): ActiveStateSource {
        // ViewModelProvider reuses an existing SharedFilesViewModel for this fragment, so the
        // factory only calls the provider when none exists yet.
        return ViewModelProvider(fragment, ViewModelFactory { viewModelProvider.get() })
            .get(SharedFilesViewModel::class.java)
    }
}
