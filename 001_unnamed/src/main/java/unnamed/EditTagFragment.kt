/*
 * Shows the board's tags in a vertical list with dividers, fed by the view model, and lets the
 * user add a tag from a floating button. onViewCreated builds the adapter before starting either
 * observer, because both callbacks use it. The injected TagDialogs is set as the view model's
 * listener only between onResume and onPause.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import javax.inject.Inject

@Deprecated("")
class EditTagFragment : BaseViewModelFragment<BoardItemsViewModel>() {
    val binding: FragmentEditTagBinding by viewBinding(FragmentEditTagBinding::bind)

    @Inject
    lateinit var editTagAdapter: EditTagItemDelegate

    @Inject
    lateinit var navigation: TagDialogs

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var adapter: DelegatingDiffAdapter

    override fun getLayoutId() = R.layout.fragment_edit_tag

    private fun onFabClicked(view: View) {
        viewModel.onAddTagClick()
    }

    private fun observeTags() {
        viewModel.observeBoardItems().observe(viewLifecycleOwner, Observer<List<Any>>(this::onTagsChanged))
    }

    private fun onTagsChanged(list: List<Any>) {
        adapter.updateData(list)
    }

    /**
     * Driven by observeLoading: true shows the add button and enables editing in the tag delegate,
     * false hides the button and disables editing.
     */
    private fun onEmptyStateChanged(isEmpty: Boolean) {
        val fabVisibility = if (isEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tagAddButton.visibility = fabVisibility
        editTagAdapter.setEditEnabled(isEmpty)
        // A full refresh makes every visible row rebind with the new edit flag, which unchanged
        // items would not get from a diff.
        adapter.notifyDataSetChanged()
    }

    private fun setupFab() {
        binding.tagAddButton.setSafeClickListener(this::onFabClicked)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause so navigation callbacks do not reach the fragment while it is not in
        // the foreground.
        viewModel.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setListener(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DelegatingDiffAdapter.Builder()
            .addAdapter(editTagAdapter)
            .build()
        binding.tagsList.layoutManager = LinearLayoutManager(view.context)
        binding.tagsList.adapter = adapter
        binding.tagsList.addItemDecoration(DividerItemDecoration(view.context, RecyclerView.VERTICAL))
        viewModel.observeLoading().observe(viewLifecycleOwner, Observer(this::onEmptyStateChanged))
        setupFab()
        observeTags()
    }
}
