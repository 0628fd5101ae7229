package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Removes what hangs on a hard-deleted contact: its calls, board cards, tasks, business card messages
 * and meeting marks.
 */
class RemoveRelatedContactEntitiesUseCase(
    private val callRepository: CallRepository2,
    private val boardItemDao: CollabBoardItemDao,
    private val taskRepository: TaskLocalRepository,
    private val businessCardMessageDao: BusinessCardMessageDao,
    private val hasMeetingsDao: HasMeetingsContactUuidDao,
) {
    fun removeRelatedEntities(contactUuid: String): Completable = Completable.concatArray(
        callRepository.deleteCallsByContactUuid(contactUuid),
        boardItemDao.deleteByContactUuid(contactUuid),
        taskRepository.deleteTasksByContact(contactUuid),
        businessCardMessageDao.removeContactMessages(contactUuid),
        hasMeetingsDao.deleteByContactUuid(contactUuid),
    )
}
