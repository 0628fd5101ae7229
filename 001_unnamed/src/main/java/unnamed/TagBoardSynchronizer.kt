/*
 * Builds a board of tag columns from the repository's tag-to-contacts map and uploads it through
 * BoardSyncApi. sync defers the work to subscription time. At that point performSync checks
 * isOnline, loads the map, converts it with buildBoard, uploads only a board that has columns,
 * then sets isRegistered to false. Small Consumer objects log each stage, and errors are logged at
 * the inner and the outer level before reaching the subscriber.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TagBoardSynchronizer(
    private val tagsUseCase: TagContactRepository,
    private val tagBoardApi: BoardSyncApi,
    private val userSettings: UserSessionStorage) {

    companion object {

        private fun resetSyncFlag(synchronizer: TagBoardSynchronizer) {
            // This runs only after the chain completes, including the empty-board skip, so a
            // failed load or upload leaves isRegistered unchanged.
            synchronizer.userSettings.isRegistered = false
        }

        private fun performSync(synchronizer: TagBoardSynchronizer) : CompletableSource {
            // When offline, an already-completed source is returned, so subscribers see success
            // with no upload and isRegistered is not reset.
            return if (synchronizer.userSettings.isOnline) {
                ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync: start")
                synchronizer.tagsUseCase.loadTagContactMap()
                    .doOnSuccess(TagMapLogger)
                    .map(TagMapToPayloadMapper(synchronizer))
                    .doOnSuccess(UploadBoardLogger)
                    .flatMapCompletable(BoardUploader(synchronizer))
                    .doOnComplete { logUploadDone() }
                    .doOnComplete { resetSyncFlag(synchronizer) }
                    .doOnError(SyncErrorLogger)
            } else {
                ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync -> skip")
                Completable.complete()
            }
        }

        private fun logWorkerDone() {
            ErrorLogger.instance.logDebug("TAG_BOARD", "SYNC: TagBoardSyncWorker done")
        }

        private fun logUploadDone() {
            ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync: uploadBoard: DONE")
        }

        private fun buildPayload(synchronizer: TagBoardSynchronizer, map: Map<TagWithPriority, List<Contact2>>): BoardSettingsDto {
            return synchronizer.buildBoard(map)
        }

        private fun getBoardApi(synchronizer: TagBoardSynchronizer): BoardSyncApi {
            return synchronizer.tagBoardApi
        }

        private fun getUserSettings(synchronizer: TagBoardSynchronizer): UserSessionStorage {
            return synchronizer.userSettings
        }
    }

    fun buildBoard(tagMap: Map<TagWithPriority, List<Contact2>>): BoardSettingsDto {

        // Column order follows the map's iteration order.
        val columns = ArrayList<TagGroupDTO>(tagMap.size)
        for ((tagDto, contacts) in tagMap) {

            val contactTags = ArrayList<ContactPriorityDto>(contacts.size)

            for ((index, contact) in contacts.withIndex()) {
                // Contacts are ranked from 1 by list position, so [a, b, c] gets priorities 1, 2
                // and 3.
                val position = index + 1
                contactTags.add(
                    ContactPriorityDto(
                        contactUuid = contact.uuid,
                        priority = position
                    )
                )
            }

            columns.add(
                TagGroupDTO(
                    title = tagDto.tag.name,
                    color = tagDto.tag.color,
                    priority = tagDto.priority,
                    items = contactTags
                )
            )
        }

        return BoardSettingsDto(
            columns = columns,
            sortTagByPopularity = userSettings.isReady
        )
    }

    fun sync(): Completable {
        ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync")
        // defer reruns performSync on each subscription, so the online check and the map load
        // happen at subscribe time, not when sync is called.
        return Completable.defer { performSync(this) }
            .doOnSubscribe(SyncStartLogger)
            .doOnComplete { logWorkerDone() }
            .doOnError(WorkerErrorLogger)
    }

    /**
     * These Function classes carry the synchronizer into the chain so the companion helpers can
     * reach its private fields.
     */
    internal class TagMapToPayloadMapper(private val synchronizer: TagBoardSynchronizer) : Function<Map<TagWithPriority, List<Contact2>>, BoardSettingsDto> {
        override fun apply(map: Map<TagWithPriority, List<Contact2>>): BoardSettingsDto {
            return buildPayload(synchronizer, map)
        }
    }

    internal class BoardUploader(private val synchronizer: TagBoardSynchronizer) : Function<BoardSettingsDto, CompletableSource> {
        override fun apply(board: BoardSettingsDto): CompletableSource {
            // An empty column list completes without calling the API. Otherwise email must be set,
            // or the !! throws a NullPointerException that reaches both error loggers.
            return if (board.columns.isNotEmpty()) getBoardApi(synchronizer).syncBoard(getUserSettings(synchronizer).email!!, board) else Completable.complete()
        }
    }

    private object TagMapLogger: Consumer<Map<TagWithPriority, List<Contact2>>> {
        override fun accept(map: Map<TagWithPriority, List<Contact2>>) {
            ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync: tagMap: ${map.size}")
        }
    }

    private object UploadBoardLogger: Consumer<BoardSettingsDto> {
        override fun accept(board: BoardSettingsDto) {
            ErrorLogger.instance.logDebug("TAG_BOARD_SYNC", "sync: uploadBoard: $board")
        }
    }

    private object SyncErrorLogger: Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorLogger.instance.logError("TAG_BOARD_SYNC", "TagBoardSynchronizer: error: ", e)
        }
    }

    private object SyncStartLogger: Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            ErrorLogger.instance.logDebug("TAG_BOARD", "SYNC: TagBoardSyncWorker start")
        }
    }

    private object WorkerErrorLogger: Consumer<Throwable> {
        /**
         * A failure inside performSync is logged first by SyncErrorLogger and again here, under a
         * different tag.
         */
        override fun accept(e: Throwable) = ErrorLogger.instance.logError(
            "TAG_BOARD", "SYNC: TagBoardSyncWorker error", e)
    }
}
