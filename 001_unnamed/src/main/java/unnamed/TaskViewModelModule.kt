/*
 * Dagger module for the task list screen. It builds one TaskListViewModel scoped to the fragment
 * and hands it out as the presenter, event handler, click handler and list source. It also
 * supplies the list adapter holding the task item delegate, the fragment's child FragmentManager
 * and the repository binding.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class TaskViewModelModule {
    @Provides
    fun createAdapterConfig(taskAdapter: TaskListItem): DelegatingDiffAdapter =
        DelegatingDiffAdapter.Builder()
            .addAdapter(taskAdapter)
            .build()

    @Provides
    fun createTaskViewModel(
        fragment: TaskListFragment,
        viewModelProvider: Provider<TaskListViewModel>
    ): TaskListPresenter =
        ViewModelProvider(fragment, LambdaViewModelFactory { unwrapViewModel(viewModelProvider) })[TaskListViewModel::class.java]

    @Provides
    fun provideChildFragmentManager(fragment: TaskListFragment): FragmentManager = fragment.childFragmentManager

    @Provides
    fun provideTaskEventHandler(viewModel: TaskListPresenter): TaskEventHandler = viewModel

    @Provides
    fun provideTaskItemClickHandler(viewModel: TaskListPresenter): TaskItemClickHandler = viewModel

    @Provides
    fun provideTaskListSource(viewModel: TaskListPresenter): TaskListSource = viewModel

    @Provides
    fun provideTaskRepository(repo: TaskRepositoryImpl): TaskRepository = repo

    fun unwrapViewModel(viewModelProvider: Provider<TaskListViewModel>): ViewModel = viewModelProvider.get()
}
