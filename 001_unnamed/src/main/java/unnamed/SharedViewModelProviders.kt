/*
 * Supplies screen-scoped bindings: it passes through or casts listener types, creates a
 * fragment-scoped ContactSearchViewModel, and builds a multi-type adapter with a divider ahead of
 * the search adapter.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SharedViewModelProviders : BaseModule<ScreenScope>() {
    fun asStateViewModel(viewModel: StateViewModel): SearchItemListener {
        // Unchecked cast; throws ClassCastException if the view model is not a SearchItemListener.
        return viewModel as SearchItemListener
    }

    fun asNavigation(navigation: FileNavigator): FileEventListener {
        return navigation
    }

    companion object {
        private fun unwrapViewModel(provider: InstanceSource<out ViewModel>): ViewModel {
            return provider
                .get()
        }
    }

    fun provideFragmentViewModel(fragment: Fragment, viewModelFactory: InstanceSource<ContactSearchViewModel>): StateViewModel {
        // The factory's block pulls the instance from the injected source.
        val factory = contactSearchBenchmark1(block = {
            unwrapViewModel(provider = viewModelFactory)
        })
        // Returns the instance already in the fragment's store when present, so the factory runs
        // only on the first request.
        return ViewModelProvider(fragment, factory)[ContactSearchViewModel::class.java]
    }

    fun buildConcatAdapter(adapter: SearchFileAdapter): MultiTypeAdapter {
        return MultiTypeAdapter.Builder()
            .addAdapter(CallLogDividerDelegate2())
            .addAdapter(adapter)
            .build()
    }
}
