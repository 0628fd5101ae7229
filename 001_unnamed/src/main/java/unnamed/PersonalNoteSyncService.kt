/*
 * Adapts the notes repository to NoteRepository of PersonalNoteItem. Reads and creation map stored
 * notes into items, and each write starts a full data sync only after the repository reports
 * success.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PersonalNoteSyncService(
    private val personalNoteRepository: NotesRepository,
    private val syncUseCase: SyncUseCase,
) : NoteRepository<PersonalNoteItem> {

    override fun loadNote(uuid: String): Single<PersonalNoteItem> =
        personalNoteRepository.getNote(uuid)
            .map(::mapNote)

    /**
     * Deletion and update both start a sync once the repository call completes.
     */
    override fun deleteNote(uuid: String): Completable =
        personalNoteRepository.deleteNote(uuid)
            .doOnComplete { syncUseCase.syncAllData() }

    /**
     * An error from the update skips the sync, because it runs only on completion.
     */
    override fun updateNoteContent(uuid: String, content: String): Completable =
        personalNoteRepository.updateNote(uuid, content)
            .doOnComplete { syncUseCase.syncAllData() }

    /**
     * The created note is mapped before the step that starts a sync.
     */
    fun createNote(content: String): Single<PersonalNoteItem> =
        personalNoteRepository.createNote(content)
            .map(::mapNote)
            .doOnSuccess { syncUseCase.syncAllData() }


    /**
     * Timestamps go through TimeUtils.secondsToMillis, and a null content becomes an empty string.
     */
    fun mapNote(it: PersonalNote) = PersonalNoteItem(
        id = it.uuid,
        content = it.content.orEmpty(),
        createdAt = TimeUtils.secondsToMillis(it.createdAt),
        updatedAt = TimeUtils.secondsToMillis(it.updatedAt),
    )
}
