/*
 * Shows the view model's selectedLabels in a RecyclerView with dividers, and swaps to an
 * empty-text view when the list is empty. Both adapter and messageNavigation are lateinit, so they
 * must be set before onViewCreated and onResume run. While the screen is resumed, the view model
 * holds messageNavigation as its selected label, and onPause resets it to null.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class EditMessagesFragment : BaseViewModelFragment<LabelSelectionView>() {

    override val layoutId = R.layout.frament_messages_edit
    override val screenName: String = "EditMessagesFragment"

    lateinit var adapter: DiffAdapter
    lateinit var messageNavigation: ConfirmationDialogs

    val binding by viewBinding(
        { fragment: Fragment -> FramentMessagesEditBinding.bind(fragment.requireView()) }
    )

    /**
     * Exactly one of the list and the empty text is visible: an empty list hides the list and
     * shows the text.
     */
    private fun updateMessages(list: List<Any>) {
        adapter.update(list)
        binding.messagesList.setVisible(list.isNotEmpty())
        binding.emptyText.setVisible(list.isEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messagesList.layoutManager = LinearLayoutManager(context)

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_message)!!)
        binding.messagesList.addItemDecoration(decoration)

        binding.messagesList.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched after that.
        viewModel.selectedLabels.observe(viewLifecycleOwner) { updateMessages(it) }
        binding.addButton.setSafeClickListener(::onAddClick)
    }

    private fun onAddClick(view: View) {
        // The add button only clears the view model's selection.
        viewModel.clearSelection()
    }

    override fun onPause() {
        super.onPause()
        viewModel.selectLabel(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.selectLabel(messageNavigation)
    }
}
