/*
 * An abstract list screen shows search results from a shared view model and turns taps into
 * navigation. View setup reads the query from the host activity's intent and observes both results
 * and selection. Each resume re-runs the search with that query, so onViewCreated must assign it
 * first. An empty result closes the host activity.
 */
package unnamed

import ai.sync.call.databinding.FragmentListBinding
import ai.sync.calls.search.base.BaseSearchViewModel
import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.search.base.SearchItemConverter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import javax.inject.Inject

abstract class SearchListFragment : BaseViewModelFragment<BaseSearchViewModel>() {

    override val layoutId = R.layout.fragment_list
    private val binding by viewBinding({ fragment: Fragment -> FragmentListBinding.bind(fragment.requireView()) })
    @Inject lateinit var adapter: MultiTypeAdapter
    @Inject lateinit var searchNavigation: SearchFilterNavigation
    @Inject lateinit var contactInfoUseCase: ContactInfoUseCase
    @Inject lateinit var searchConverter: SearchItemConverter
    /**
     * Taken from the "is_clear_search" argument, and false when the fragment has no arguments.
     */
    var isClearSearch = false
    /**
     * onResume reads this, relying on onViewCreated having set it from the intent extra, or to an
     * empty string when the extra is absent.
     */
    lateinit var query: String

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so its items are dropped here.
        adapter.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.search(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isClearSearch =
            arguments?.getBoolean("is_clear_search", false) ?: false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        query = activity?.intent?.getStringExtra("KEY_QUERY") ?: ""
        // Both observers follow the view lifecycle, so they stop with the view and are registered
        // again on the next onViewCreated.
        viewModel.searchResults.observe(viewLifecycleOwner) { onItemsChanged(it) }
        viewModel.selectedItem.observe(viewLifecycleOwner) { onSearchItemClicked(it) }
    }

    private fun onSearchItemSelected(item: SearchItem) {
        searchNavigation.navigateTo(item)
    }

    private fun onItemsChanged(list: List<SearchItem>) {
        if (list.isEmpty()) {
            // No results closes the whole host activity rather than showing an empty list.
            activity?.finish()
        } else {
            adapter.setItems(list)
        }
    }

    private fun onSearchItemClicked(item: SearchItem) {
        // Address-book-only contacts are saved to the workspace before navigating
        if (item is SearchItem.Contact && item.isAddressBookOnlyContact) {
            // Navigation happens only after the workspace save completes, and the subscription is
            // handed to disposeOnDestroyView.
            contactInfoUseCase.saveContactInWorkspace(searchConverter.toContact(item), true, null).subscribeCompletableComplete {
                onSearchItemSelected(item)
            }.disposeOnDestroyView()
        } else {
            searchNavigation.navigateTo(item)
        }
    }

    companion object
}
