package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable

/** The personal notes screen's view model (PersonalNotesFragment). */
class NotesViewModel(
    private val repository: PersonalNoteRepository,
    private val mapper: PersonalNoteMapper3,
    private val syncUseCase: SyncUseCase,
) : ViewModel(), NotesHost {

    override val userNotes: Observable<List<PersonalNoteItem2>>
        get() = repository.observeNotes().map { notes -> notes.map(mapper::mapNote) }

    override fun refresh() {
        syncUseCase.syncAllData(force = true)
    }
}
