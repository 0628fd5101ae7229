/*
 * A Dagger module that supplies search-screen objects in fragment scope: a multi-type adapter with
 * delegates for dividers, notes, contacts, tasks and files, and bindings that expose concrete
 * navigators under narrower interfaces. The view model comes from ViewModelProvider, so the
 * fragment keeps one instance, and the view-model-scoped providers expose it again as callback and
 * listener interfaces.
 */
package unnamed

import ai.sync.calls.search.base.SearchFragment
import ai.sync.calls.search.base.SearchViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class SearchModule: BaseConverter<SearchFragment>() {

    /**
     * Delegates are registered in this order; the divider delegate is built directly instead of
     * being injected.
     */
    @FragmentScope
    @Provides
    fun buildAdapter(
        noteAdapter: SearchNoteDelegate,
        contactAdapter: SearchContactItemDelegate,
        taskAdapter: SearchTaskAdapter,
        fileAdapter: SearchFileAdapter
    ) = MultiTypeAdapter.Builder()
        .addAdapter(CallLogDividerDelegate())
        .addAdapter(noteAdapter)
        .addAdapter(contactAdapter)
        .addAdapter(taskAdapter)
        .addAdapter(fileAdapter)
        .build()


    @FragmentScope
    @Provides
    fun bindNavigation(navigation: FileNavigator): FileEventListener = navigation

    @FragmentScope
    @Provides
    fun bindRouter(navigation: SearchFragmentHolder): SearchRouter = navigation

    @FragmentScope
    @Provides
    fun provideViewModel(fragment: Fragment, viewModel: Provider<SearchViewModel>): SearchResultsView =
        ViewModelProvider(fragment, viewModelFactory { viewModel.get() })[SearchViewModel::class.java]

    @FragmentScope
    @Provides
    fun bindSearchRouter(navigation: SearchFilterNavigation): ContactPhoneActions = navigation

    @ViewModelScope
    @Provides
    fun provideSearchState(viewModel: SearchResultsView): ContactPhoneCallback = viewModel

    @ViewModelScope
    @Provides
    fun provideSearchEvents(viewModel: SearchResultsView): SearchItemListener = viewModel
}
