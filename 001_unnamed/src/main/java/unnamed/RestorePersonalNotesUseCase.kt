package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Restores the user's personal notes: reads them from the server and stores them as synced rows.
 */
class RestorePersonalNotesUseCase(
    private val personalNoteApi: PersonalNoteApi,
    private val noteDao: PersonalNoteDao2,
    private val userSettings: UserSessionStorage,
) : Restorable {
    override fun restore(): Completable = personalNoteApi.getNotes(userSettings.email)
        .map { notes -> notes.map { PersonalNoteLocalMapper.fromDomain(PersonalNoteRemoteMapper.toDomain(it)) } }
        .flatMapCompletable { Completable.fromAction { noteDao.insertProposals(it) } }
}
