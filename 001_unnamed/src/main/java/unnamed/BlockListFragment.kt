/*
 * Shows the view model's list of contacts in a recycler view, or an empty-state text when the list
 * is empty, and puts the item count in the toolbar title. The title starts without a count and is
 * refreshed on each list change. The toolbar's navigation button triggers the activity's back
 * handling.
 */
package unnamed

import ai.sync.call.databinding.FragmentListWithEmptyTextBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class BlockListFragment : BaseViewModelFragment<ItemListProvider>() {

  override val layoutId = R.layout.fragment_list_with_empty_text

  private val binding by viewBinding(FragmentListWithEmptyTextBinding::bind)

  /**
   * Must be assigned before onViewCreated, where it is attached to the recycler view; reading it
   * earlier throws.
   */
  lateinit var adapter: DiffAdapter

  override val screenName: String = "BlockListFragment"

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateTitle()

    binding.toolbar.setNavigationOnClickListener(::onNavigateUp)

    binding.emptyText.setText(R.string.blocked_list_empty)
    binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
    binding.recyclerView.adapter = adapter

    val itemsLiveData = viewModel.getItemsLiveData()
    itemsLiveData.observe(viewLifecycleOwner, ::onListChanged)
  }

  private fun onListChanged(roamingServices: List<Contact>) {
    binding.recyclerView.isVisible = roamingServices.isNotEmpty()
    binding.emptyText.isVisible = roamingServices.isEmpty()
    updateTitle(roamingServices.size)
    adapter.update(roamingServices)
  }

  private fun onNavigateUp(v: View) {
    requireActivity().onBackPressed()
  }

  private fun updateTitle(count: Int = 0) {
    val base = requireActivity().getString(R.string.block_list)
    // For example, a count of 3 gives "base (3)", while zero shows the base text alone.
    val title = if (count > 0) "$base ($count)" else base
    binding.toolbar.title = title
  }
}
