/*
 * Declares Dagger bindings in feature scope for the search fragment: the composite list adapter,
 * file event navigation, and the search view model along with the two interfaces it is exposed as.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule : FragmentModule<SearchFragment>() {

    @Provides
    @FeatureScope
    fun provideAdapter(noteAdapter: SearchNoteDelegate): CompositeAdapter {
        // The divider delegate is registered before the note delegate.
        return CompositeAdapter.Builder()
            .addAdapter(CallLogDividerDelegate())
            .addAdapter(noteAdapter)
            .build()
    }

    @Provides
    @FeatureScope
    fun provideNavigation(navigation: EmptyFileEventListener): FileEventListener {
        return navigation
    }

    @Provides
    @FeatureScope
    fun createViewModel(
        fragment: Fragment,
        viewModel: tzc<SearchContactViewModel>
    ): SearchViewModel {
        // ViewModelProvider keeps one SearchContactViewModel per fragment, so the factory and
        // viewModel.get() run only when none is stored yet.
        return ViewModelProvider(
            fragment,
            ViewModelFactory { viewModel.get() as ViewModel }
        ).get(SearchContactViewModel::class.java)
    }

    @Provides
    @FeatureScope
    fun asSearchItemListener(viewModel: SearchViewModel): SearchItemListener {
        // A plain cast: a view model that does not implement the interface throws
        // ClassCastException at injection.
        return viewModel as SearchItemListener
    }

    @Provides
    @FeatureScope
    fun asContactPhoneCallback(viewModel: SearchViewModel): ContactPhoneCallback {
        return viewModel as ContactPhoneCallback
    }
}
