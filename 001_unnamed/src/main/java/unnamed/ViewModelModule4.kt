/*
 * Supplies bindings for a search screen: a two-delegate adapter, the navigation listener, a view
 * model cast to SearchItemListener, and a fragment-scoped SearchSourceViewModel built through a
 * Provider3-backed factory.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelModule4 : BaseConverter<PromotionDialogFragment>() {

    private fun unwrapViewModel(provider: Provider3<*>): ViewModel {
        // The cast is unchecked, so the provider's element type is not verified at this point.
        @Suppress("UNCHECKED_CAST")
        provider as Provider3<ViewModel>
        return provider.get()
    }

    fun provideAdapter(contactAdapter: SearchContactItemDelegate): MultiTypeAdapter {
        return MultiTypeAdapter.Builder()
            .addAdapter(CallLogDividerDelegate2())
            .addAdapter(contactAdapter)
            .build()
    }

    fun provideNavigation(navigation: FileNavigator): FileEventListener {
        return navigation
    }

    fun provideCastViewModel(viewModel: SearchSource): SearchItemListener {
        // Throws ClassCastException when the given SearchSource does not also implement
        // SearchItemListener.
        return viewModel as SearchItemListener
    }

    fun provideFragmentViewModell(
        fragment: Fragment,
        viewModel: Provider3<SearchSourceViewModel>,
    ): SearchSource {
        // ViewModelProvider calls the factory only when the fragment's store has no
        // SearchSourceViewModel yet, so a stored instance is reused without calling provider.get.
        val factory = ViewModelFactory { unwrapViewModel(viewModel) }
        return ViewModelProvider(fragment, factory)[SearchSourceViewModel::class.java]
    }
}
