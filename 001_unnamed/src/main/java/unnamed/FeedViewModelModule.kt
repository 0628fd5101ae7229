/*
 * A Dagger module that exposes the feed fragment and view model under broader types. The view
 * model comes from a ViewModelProvider scoped to the fragment, so the Provider3 factory is called
 * only when no FeedViewModel is stored yet.
 */
package unnamed

import ai.sync.calls.calls.feed.FeedContract
import ai.sync.calls.calls.feed.FeedFragment
import ai.sync.calls.calls.feed.FeedViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class FeedViewModelModule {
    @Provides
    fun asFragment(fragment: FeedFragment): Fragment = fragment

    @Provides
    fun asViewModel(viewModel: FeedContract): ContactAssignmentApi = viewModel

    @Provides
    fun createFeedViewModel(
        fragment: Fragment, viewModelProvider: Provider3<FeedViewModel>
    ): FeedContract = ViewModelProvider(fragment, ViewModelFactory { viewModelProvider.get() })[FeedViewModel::class.java]
}
