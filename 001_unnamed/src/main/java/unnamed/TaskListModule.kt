/*
 * Dagger module for the contact task list: it exposes the fragment as Fragment, scopes the view
 * model to it, and builds an adapter with a single task delegate in compact mode.
 */
package unnamed

import ai.sync.calls.task.list.ContactTaskListFragment
import ai.sync.calls.task.list.ContactTaskListViewModel
import ai.sync.calls.task.list.ContactTaskListViewModelImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class TaskListModule {

    @Provides
    fun taskActionListener(viewModel: ContactTaskListViewModel): TaskActionListener = viewModel as TaskActionListener

    @Provides
    fun taskListFragment(fragment: ContactTaskListFragment): Fragment = fragment

    @Provides
    fun adapterSet(taskAdapter: TaskListItem): DelegatingDiffAdapter {
        taskAdapter.setCompactMode(true)
        return DelegatingDiffAdapter.Builder()
            .addAdapter(taskAdapter)
            .build()
    }

    @Provides
    fun provideTaskListViewModel(
        fragment: Fragment,
        viewModelProvider: Provider<ContactTaskListViewModelImpl>): ContactTaskListViewModel =
        ViewModelProvider(fragment, ViewModelFactory { viewModelProvider.get() })
            .get(ContactTaskListViewModelImpl::class.java)
}
