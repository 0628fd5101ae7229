/*
 * Shows a contact's notes in a list driven by NoteListViewModel LiveData. onViewCreated builds a
 * DiffAdapter around the injected note delegate, routes note clicks to the view model and binds
 * one method per stream. The view model answers with edit or create events, which this fragment
 * turns into navigation through ContactActionRouter2. The see-all button asks the view model to
 * expand or collapse, and the list comes back through getNotesState.
 */
package ai.sync.calls.note.list

import ai.sync.calls.note.list.NoteListViewModel.NotesUpdate
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.ContactActionRouter2
import unnamed.DiffAdapter
import unnamed.FragmentListNoteBinding
import unnamed.LogLevel
import unnamed.NoteArgs
import unnamed.NoteItem
import unnamed.NoteItemAdapterDelegate
import unnamed.relationId
import unnamed.log
import unnamed.setSafeClickListener
import unnamed.setVisible
import unnamed.noteType
import by.kirich1409.viewbindingdelegate.viewBinding

class NoteListFragment : BaseViewModelFragment<NoteListViewModel>() {

    override val layoutId = R.layout.fragment_list_note
    private val binding: FragmentListNoteBinding by viewBinding(FragmentListNoteBinding::bind)

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var noteItemProvider: NoteItemAdapterDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = DiffAdapter.Builder()
            .add(noteItemProvider)
            .build()

        // Clicks go to editNote first, and the view model sends them back through noteEditEvents
        // to onNoteSelected.
        noteItemProvider.setOnNoteClick(viewModel::editNote)

        binding.notesList.adapter = adapter
        viewModel.noteEditEvents.observe(this) { onNoteSelected(it) }
        viewModel.getSeeAllToggle.observe(this) { bindSeeAllButton(it) }

        viewModel.getNotesState.observe(this) { onNotesChanged(it, adapter) }
        viewModel.noteCreateEvents.observe(this) { onNoteDraftCreated(it) }

        viewModel.contactLinked.observe(this) { bindCheckVisibility(it) }
        viewModel.emptyVisible.observe(this) { bindEmptyState(it) }
        // The whole fragment view stays hidden until the view model reports loaded as true.
        viewModel.loaded.observe(this) { bindVisibility(it, view) }
        viewModel.getAddNoteVisible.observe(this) { bindLoadingVisibility(it) }

        binding.addNoteButton.setSafeClickListener(::onAddNoteClicked)
        binding.linkButton.setSafeClickListener(::onLinkClicked)
    }

    private fun onSeeAllClick(expanded: Boolean, view: View) {
        // expanded was captured when bindSeeAllButton set this listener, so a click while expanded
        // collapses and a click while collapsed expands.
        if (expanded) viewModel.collapseNotes() else viewModel.expandNotes()
    }

    private fun bindVisibility(visible: Boolean, view: View) {
        view.isVisible = visible
    }

    private fun bindLoadingVisibility(visible: Boolean) {
        binding.headerView.isVisible = visible
    }

    private fun onNoteDraftCreated(noteArgs: NoteArgs) {
        activityNavigation.navigate(noteArgs)
    }

    private fun onNotesChanged(update: NotesUpdate, adapter: DiffAdapter) {
        log(LogLevel.DEBUG) { "notes_holder ${binding.notesHolder}" }
        // notesHolder is nullable in the binding, so with a layout that lacks it this call is
        // skipped.
        binding.notesHolder?.setVisible(update.count > 0)

        binding.notesCount.text = "${update.count}"
        // bindEmptyState also sets this button, and whichever observer runs last decides its
        // visibility.
        binding.addNoteButton.isVisible = update.items.isEmpty()

        val count = update.count
        // count is the full total, while items may be cut to the collapsed size. With a collapsed
        // count of 2, a count of 5 shows divider and button, 2 hides both, and 0 shows only the
        // divider.
        binding.seeAllDivider.setVisible(count > viewModel.getCollapsedCount || count == 0)
        binding.seeAllButton.setVisible(
            count > viewModel.getCollapsedCount && (viewModel.seeAllVisible.value ?: true)
        )
        binding.notesCount.setVisible(count > 0)

        adapter.update(update.items)
    }

    private fun bindSeeAllButton(expanded: Boolean) {
        // The listener is replaced on every toggle change, so its captured flag matches the label
        // set below.
        binding.seeAllButton.setOnClickListener { onSeeAllClick(expanded, it) }
        binding.seeAllButton.setText(if (expanded) R.string.see_less else R.string.see_all)
    }

    private fun bindEmptyState(visible: Boolean) {
        binding.addNoteButton.isVisible = visible
    }

    private fun bindCheckVisibility(visible: Boolean) {
        binding.linkButton.isVisible = visible
    }

    private fun onAddNoteClicked(view: View) {
        viewModel.onAddNote()
    }

    private fun onLinkClicked(view: View) {
        viewModel.onAddNote()
    }

    private fun onNoteSelected(note: NoteItem) {
        activityNavigation.navigate(
            NoteArgs(
                uuid = note.id,
                relationId = note.relationId().orEmpty(),
                content = note.content,
                createdAt = note.startTime,
                updatedAt = note.endTime,
                type = note.noteType()
            )
        )
    }
}
