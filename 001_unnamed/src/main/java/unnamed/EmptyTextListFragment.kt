/*
 * Shows the view model's contact list with a counted toolbar title, and swaps to an empty-state
 * text when the list is empty. onViewCreated wires the toolbar, recycler and adapter, then
 * observes tagsLiveData. Each change flows through onListChanged to visibility, title and adapter.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ai.sync.call.databinding.FragmentListWithEmptyTextBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class EmptyTextListFragment : BaseViewModelFragment<TagListSource>() {

    override val layoutId: Int = R.layout.fragment_list_with_empty_text

    private val binding: FragmentListWithEmptyTextBinding by viewBinding(
        { fragment: Fragment -> FragmentListWithEmptyTextBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Must be assigned before onViewCreated, which hands it to the RecyclerView; otherwise
     * lateinit access throws.
     */
    lateinit var adapter: DiffAdapter

    private fun onListChanged(data: List<Contact>) {
        binding.recyclerView.setVisible(data.isNotEmpty())
        binding.emptyText.setVisible(data.isEmpty())
        updateTitle(data.size)
        adapter.update(data)
    }

    private fun onNavigationClick(v: View) {
        requireActivity().onBackPressed()
    }

    private fun updateTitle(count: Int = 0) {
        val title = getDontShowInAppMessage(requireContext())
        // With 3 items the title reads "<title> (3)"; with 0 the plain title is shown.
        binding.toolbar.title = if (count > 0) {
            "$title ($count)"
        } else {
            title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        binding.emptyText.setText(R.string.not_show_list_empty)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        // Tied to viewLifecycleOwner, so updates stop when the view, and with it the binding, goes
        // away.
        viewModel.tagsLiveData.observe(viewLifecycleOwner, ::onListChanged)
    }
}
