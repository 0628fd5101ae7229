/*
 * Shows a contact's files in a RecyclerView with dividers and a toolbar menu entry that turns on
 * multi-selection. The view model drives two LiveData streams: one switches the adapter delegate's
 * selection mode, and the other supplies the file list, which is diffed into the adapter.
 * Navigation is attached to the view model only between onResume and onPause. The activity is
 * finished once the list becomes empty.
 */
package unnamed

import ai.sync.call.databinding.FragmentFilesListBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R

class FilesListFragment : BaseViewModelFragment<ActiveStateSource>() {

    override val layoutId: Int = R.layout.fragment_files_list
    private val binding by viewBinding(FragmentFilesListBinding::bind)
    private val toolbar get() = requireActivity().findViewById<Toolbar>(R.id.toolbar)

    /**
     * These lateinit fields must be assigned before onViewCreated and onResume read them, or those
     * calls throw.
     */
    lateinit var navigation: ContactMarker
    lateinit var adapter: DelegatingDiffAdapter
    lateinit var adapterDelegate: FilesAdapterDelegate

    /**
     * Lazy, because requireContext only works once the fragment is attached; the !! inside fails
     * fast if the divider drawable is missing.
     */
    private val decoration: DividerItemDecoration by lazy { createDividerDecoration() }

    private fun createDividerDecoration(): DividerItemDecoration = DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL
    ).apply {
        setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.tag_details_list_divider
            )!!
        )
    }

    private fun onSelectionModeChanged(active: Boolean) {
        when (active) {
            true -> adapterDelegate.enableSelectionMode()
            else -> adapterDelegate.disableSelectionMode()
        }
    }

    private fun onItemsChanged(state: FileViewModel.UiState) {
        // An empty list closes the whole screen instead of showing an empty state.
        if (state.files.isEmpty()) {
            requireActivity().finish()
        } else {
            // Diffs the new files against the items currently held; adapter.items must be non-null
            // here.
            adapter.updateData(state.files, ListDiffCallback(state.files, adapter.items!!))
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.file_list, menu)
        menu.tintMenuItemsOfFragment(this, R.id.action_multiple_selection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the adapter's data is released along with the destroyed view.
        adapter.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The result of enableSelectionMode is returned directly as the handled flag for this
        // item.
        R.id.action_multiple_selection -> adapterDelegate.enableSelectionMode()
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.attachView(null)
    }

    override fun onResume() {
        super.onResume()
        // The menu is requested on every resume, and navigation is attached here and detached in
        // onPause, so the view model only reaches it while the fragment is in the foreground.
        setHasOptionsMenu(true)
        viewModel.attachView(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is rebuilt for each new view, because onDestroyView cleared the previous
        // one.
        adapter = adapterDelegate.withToolbar(toolbar).build()
        binding.recyclerView.apply {
            // Turning off motion-event splitting keeps a multi-touch gesture from reaching two
            // rows at once.
            setMotionEventSplittingEnabled(false)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(decoration)
            adapter = this@FilesListFragment.adapter
        }
        viewModel.observeActive().observe(viewLifecycleOwner) { onSelectionModeChanged(it) }
        viewModel.getUiState().observe(viewLifecycleOwner) { onItemsChanged(it) }
    }
}
