/*
 * Renders suggestions during a call. Each SuggestInfoDM the view model emits fills a tag row and
 * three lists: contacts in a three-column grid, then notes and files in vertical lists. Each
 * section is shown only when its list is non-empty. A second observed count labels the archive
 * button. Button clicks and tag selection are forwarded to the view model to dismiss the call,
 * clear the selection, show the task list or add a tag. The injected navigator is set as the view
 * model's listener only between onResume and onPause, and onViewCreated attaches the injected
 * adapters before observation begins.
 */
package ai.sync.calls.search.suggestion

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.DelegatingDiffAdapter
import unnamed.DensityUtils
import unnamed.DuringCallTaskHost
import unnamed.SearchSuggestionBinding
import unnamed.ListDiffCallback
import unnamed.SuggestInfoDM
import unnamed.SuggestionNavigator
import unnamed.TagItem
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.getNoOpHandler
import unnamed.setSafeClickListener

class SearchSuggestionFragment : BaseViewModelFragment<DuringCallTaskHost>() {

    private val binding: SearchSuggestionBinding
            by viewBinding({ fragment: Fragment -> SearchSuggestionBinding.bind(fragment.requireView()) }, getNoOpHandler())

    override val layoutId: Int = R.layout.fragment_search_suggestion

    @Inject
    lateinit var contactAdapter: DelegatingDiffAdapter

    @Inject
    lateinit var noteAdapter: DelegatingDiffAdapter

    @Inject
    lateinit var fileAdapter: DelegatingDiffAdapter

    @Inject
    lateinit var navigation: SuggestionNavigator

    override fun onPause() {
        super.onPause()

        // Passing null detaches the navigator set in onResume, so it is not held as the listener
        // while the fragment is paused.
        viewModel.registerListener(null)
    }

    override fun onResume() {
        super.onResume()

        // register suggestion listener
        viewModel.registerListener(navigation)
    }

    private fun renderSuggestions(suggestInfo: SuggestInfoDM) {
        binding.tagsView.setTags(suggestInfo.tags)

        binding.tagsSection.isVisible = suggestInfo.tags.isNotEmpty()
        binding.contactsSection.isVisible = suggestInfo.contacts.isNotEmpty()

        contactAdapter.setItems(suggestInfo.contacts)

        // For notes and files, the count label and its button follow the showAll flags rather than
        // whether the list is empty.
        bindNoteSuggestions(suggestInfo)
        bindFileSuggestions(suggestInfo)
    }

    private fun bindNoteSuggestions(suggestInfo: SuggestInfoDM) {
        binding.notesSection.isVisible = suggestInfo.notes.isNotEmpty()
        noteAdapter.updateData(suggestInfo.notes)

        with(binding.notesCountView) {
            isVisible = suggestInfo.showAllNotesBtn
            text = suggestInfo.notesCount
        }

        // This button's visibility is tied to the notes flag, even though its click dismisses the
        // call.
        binding.dismissButton.isVisible = suggestInfo.showAllNotesBtn
    }

    private fun bindFileSuggestions(suggestInfo: SuggestInfoDM) {
        binding.filesSection.isVisible = suggestInfo.files.isNotEmpty()

        // The old list is read from the adapter before updateData replaces it, so the diff
        // compares the rows currently shown with the new files.
        val diffCallback = ListDiffCallback(
            newItems = suggestInfo.files,
            oldItems = fileAdapter.items
        )
        fileAdapter.updateData(suggestInfo.files, diffCallback)

        with(binding.filesCountView) {
            isVisible = suggestInfo.showAllFilesBtn
            text = suggestInfo.filesCount
        }

        binding.clearSelectionButton.isVisible = suggestInfo.showAllFilesBtn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 3 sets the number of contact columns per row. For example, seven contacts fill three
        // rows, with one contact in the last row.
        binding.contactsList.layoutManager = GridLayoutManager(view.context, 3)
        binding.contactsList.adapter = contactAdapter

        binding.notesList.layoutManager = LinearLayoutManager(view.context)
        binding.notesList.adapter = noteAdapter

        binding.filesList.layoutManager = LinearLayoutManager(view.context)
        binding.filesList.adapter = fileAdapter

        binding.tagsView.unSelectItemLayout = R.layout.list_item_tag_search_suggested

        binding.tagsView.apply {
            // The radius value 40 is converted to pixels through DensityUtils using the fragment's
            // context.
            tagRadius = DensityUtils.toPx(40, requireContext()).toFloat()
        }

        binding.tagsView.selectable = true

        // Each emission redraws tags, contacts, notes and files together from one
        // SuggestInfoDM.
        viewModel.getTasks().observe(viewLifecycleOwner, this::renderSuggestions)

        binding.dismissButton.setSafeClickListener(this::onTertiaryClick)
        binding.clearSelectionButton.setSafeClickListener(this::onSecondaryClick)

        binding.tagsView.onSelected = this::onSuggestionSelected

        binding.archiveButton.setSafeClickListener(this::onPrimaryClick)

        // The count is observed on the view lifecycle, so the label stops updating once the view
        // is destroyed.
        viewModel.getTabCount().observe(viewLifecycleOwner, this::showCount)
    }

    private fun showCount(count: Int) {
        binding.archiveButton.setArchiveCount(count)
    }

    private fun TextView.setArchiveCount(count: Int) {
        // A count of 3 gives the archive text followed by "(3)". Any negative count, such as -1,
        // blanks the label instead of showing a number.
        text = if (count >= 0) "${getString(R.string.action_archive)} ($count)" else ""
    }

    private fun onTertiaryClick(view: View) {
        viewModel.dismissCall()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.clearSelection()
    }

    private fun onSuggestionSelected(tag: TagItem) {
        viewModel.addTag(tag)
    }

    private fun onPrimaryClick(view: View) {
        viewModel.showTaskList()
    }

    companion object
}
