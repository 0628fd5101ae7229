/*
 * Dagger module for the contacts fragment that exposes one ContactsViewModel under several
 * interfaces, so the state provider, the actions and the interactor all reach the same object. It
 * also builds the navigation presenter from the fragment and takes disposables and the child
 * fragment manager from it.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.disposables.CompositeDisposable

@Module
class DependencyModule2 : BaseAdapterFactory<ContactsFragment, ScreenViewModel, ContactsViewModel>() {

    @Provides
    override fun provideViewModelClass() = ScreenViewModel::class.java

    /**
     * FragmentScope gives one CompositeDisposable per fragment component, which is the fragment's
     * own viewDisposables.
     */
    @FragmentScope
    @Provides
    fun provideDisposables(fragment: ContactsFragment): CompositeDisposable = fragment.viewDisposables

    @Provides
    fun provideChildFragmentManager(fragment: ContactsFragment): FragmentManager = fragment.childFragmentManager

    @Provides
    fun provideViewState(viewModel: ContactsViewModel): ContactsStateProvider {
        return viewModel
    }

    @Provides
    fun provideViewActions(viewModel: ContactsViewModel) = viewModel as ContactsViewActions

    @Provides
    fun provideScreenPresenter(
        fragment: ContactsFragment,
        activityNavigation: ActivityNavigation2
    ): Screen {
        // Two separate FragmentSmsNavigator instances are made: one passed directly and one
        // wrapped inside BusinessCardShareNavigator.
        return ContactActionsNavigator(
            fragment,
            activityNavigation,
            ArchiveSnackbarHelper(fragment),
            FragmentSmsNavigator(fragment),
            BusinessCardShareNavigator(fragment, FragmentSmsNavigator(fragment))
        )
    }

    @Provides
    fun provideInteractor(viewModel: ContactsViewModel): ContactsViewInteractor {
        return viewModel
    }
}
