package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PersonalNoteSyncService(
    private val personalNoteRepository: NotesRepository,
    private val syncUseCase: SyncUseCase,
) : NoteRepository {

    override fun loadNote(uuid: String): Single<PersonalNoteItem> =
        personalNoteRepository.getNote(uuid)
            .map(::mapNote)

    /**
     * Deletion and update both chain syncUseCase.sync() through p on the repository result.
     */
    override fun deleteNote(uuid: String): Completable =
        personalNoteRepository.deleteNote(uuid)
            .p { syncUseCase.sync() }

    override fun updateNoteContent(uuid: String, content: String): Completable =
        personalNoteRepository.updateNote(uuid, content)
            .p { syncUseCase.sync() }

    /**
     * The created note is mapped before the o step that starts a sync.
     */
    fun createNote(content: String): Single<PersonalNoteItem> =
        personalNoteRepository.createNote(content)
            .map(::mapNote)
            .o { syncUseCase.sync() }


    /**
     * Null content becomes an empty string, so mapped items always carry text.
     */
    fun mapNote(it: PersonalNote) = PersonalNoteItem(
        uuid = it.uuid,
        content = it.content.orEmpty(),
        createdAt = it.createdAt,
        updatedAt = it.updatedAt,
    )
}
