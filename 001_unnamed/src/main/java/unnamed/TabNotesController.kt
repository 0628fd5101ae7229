package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

/**
 * Drives the notes tab inside the floating call view. During init it wires the note list adapter,
 * sends note clicks to viewModel.editNote and observes two view-model streams. It passes this
 * holder as the owner, and currentLifecycle supplies tabLifecycle. An open-note event navigates to
 * call details, and the add button opens a new call note; both then close the floating view. Each
 * state update refreshes the list, the counter, the badge and the add button.
 */
class TabNotesController(
    val floatingView: FloatingView,
    val viewBinding: CallNoteBinding,
    val viewModel: NotesViewModel,
    private val tabLifecycle: Lifecycle,
    private val navigation: ContactActionsView,
    noteItemProvider: NoteItemAdapterDelegate
) : LifecycleHolder<NotesViewModel> {

    val contentBinding = ContentBinding.bind(viewBinding.contentLayout)

    override fun currentLifecycle(): Lifecycle = tabLifecycle

    /**
     * apply runs the navigation with the call info as receiver, and run then closes the floating
     * view, so navigation always happens before the close.
     */
    private fun onAddClick(view: View) = viewModel.callInfo()
        .apply {
            navigation.openCallNote(call.uuid, contact.uuid, contact.name, call.number)
        }
        .run { floatingView.close() }


    init {
        val adapter = DiffAdapter.Builder().add(noteItemProvider).build()
        noteItemProvider.setOnNoteClick(viewModel::editNote)

        contentBinding.list.setAdapter(adapter)

        viewModel.openNoteEvent().observe(this) { submitNote(it) }
        viewModel.state().observe(this) { updateCounter(adapter, it) }

        contentBinding.addButton.setSafeClickListener(::onAddClick)
    }

    private fun submitNote(note: NoteItem) {
        navigation.showCallDetails(
            NoteArgs(
                note.id,
                NoteTypeMapper.extractRelationId(note).orEmpty(),
                note.content,
                note.startTime,
                note.endTime,
                NoteTypeMapper.toNoteKind(note),
            )
        )
        floatingView.close()
    }

    /**
     * The badge and counter appear only when count is above 0. The add button appears only when
     * count exceeds previewLimit. With a limit of 3, a count of 4 shows it and a count of 3 hides
     * it.
     */
    private fun updateCounter(adapter: DiffAdapter, state: NotesViewModel.State) {
        adapter.submitList(state.items)
        contentBinding.counter.text = state.count.toString()
        viewBinding.badge.isVisible = state.count > 0

        with(state.count) {
            contentBinding.counter.setVisible(this > 0)
            contentBinding.addButton.setVisible(this > viewModel.previewLimit())
        }
    }
}
