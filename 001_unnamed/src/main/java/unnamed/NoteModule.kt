/*
 * Supplies note screen dependencies from the launching intent: its note arguments pick the
 * repository, and the editor view-model is scoped to the activity.
 */
package unnamed

import ai.sync.calls.activity.note.NoteActivity
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider

class NoteModule {

    fun provideNoteArgs(activity: NoteActivity): NoteArgs {
        // The intent must carry a NoteArgs under note_info; a missing or other-typed extra makes
        // the cast throw.
        val extra: Parcelable? = activity.intent.getParcelableExtra("note_info")
        return extra as NoteArgs
    }

    fun provideNoteUseCase(
        noteArgs: NoteArgs,
        contactNoteUseCase: ContactNoteManager,
        personalNotesUseCase: PersonalNoteSyncService
    ): NoteRepository<*> = when (noteArgs.type) {
        NoteType.CONTACT, NoteType.CALL -> contactNoteUseCase
        NoteType.PERSONAL -> personalNotesUseCase
    }

    fun provideNoteViewModel(
        activity: NoteActivity,
        provider: Provider<NoteEditViewModel>
    ): NoteEditor {
        val factory = ViewModelFactory { provider.get() }
        return ViewModelProvider(activity, factory)[NoteEditViewModel::class.java]
    }
}
