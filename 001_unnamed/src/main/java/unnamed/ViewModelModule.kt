/*
 * Dagger module for the task search screen. It binds navigation and builds an adapter with the
 * divider delegate before the task adapter. It also gets the view model from the fragment's
 * ViewModelProvider and exposes it as a SearchItemListener.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule : BaseScreenModule<TaskSearchScreen>() {

    @Provides
    fun provideNavigation(navigation: EmptyFileEventListener): FileEventListener =
        navigation

    @Provides
    fun provideAdapter(taskAdapter: SearchTaskAdapter): MultiTypeAdapter =
        MultiTypeAdapter.Builder()
            .addAdapter(CallLogDividerDelegate2())
            .addAdapter(taskAdapter)
            .build()

    @Provides
    fun provideFragmentViewModel(
        fragment: Fragment,
        viewModelProvider: Provider<TaskSearchViewModelImpl>
    ): TaskSearchViewModel {
        // The factory lambda runs only when the fragment holds no stored instance, so later calls
        // return the same view model.
        return ViewModelProvider(fragment, LambdaViewModelFactory { viewModelProvider.get() })
            .get(TaskSearchViewModelImpl::class.java)
    }

    @Provides
    fun provideCastViewModel(viewModel: TaskSearchViewModel): SearchItemListener =
        viewModel as SearchItemListener
}
