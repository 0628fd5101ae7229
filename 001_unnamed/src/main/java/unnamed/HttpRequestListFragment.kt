/*
 * Fragment that lists HttpRequestEntity items from EventLogStore.dataEntries in a RecyclerView
 * with vertical dividers. Tapping an item navigates to the request details destination with that
 * entity as the argument.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

class HttpRequestListFragment : BindingFragment<ViewDataBindingBase>() {
    /**
     * Built on first use and then kept for the fragment instance, so a recreated view gets the
     * same adapter.
     */
    val adapter by lazy { ItemListAdapter(::onHttpRequestClicked) }

    override fun getLayoutId() =NetworkMonitorLayouts.httpRequestList

    private fun onHttpRequestClicked(item: HttpRequestEntity) {
        navigateToRequest(item)
    }

    fun navigateToRequest(request: HttpRequestEntity) {
        findNavController().navigate(HttpRequestListDirections.toRequestDetails(request))
    }

    fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // Assigns the store's entries as they are when the view is set up.
        adapter.items =EventLogStore.dataEntries
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
}
