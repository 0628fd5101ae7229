/*
 * Pushes locally pending task changes to the task API and cleans up the local task store. syncAll
 * runs only for an authorized user: it sends pending tasks first and then deletes local tasks
 * older than a year. Pending tasks are split by their pendingAction into create, update and remove
 * lists. These lists are processed in that order, and each stage's Boolean is ANDed into the
 * overall result. Individual request failures become false through toSyncResultFor or
 * onErrorReturn instead of errors. A separate path, syncBrokenContacts, finds contacts without a
 * server id that are linked to tasks or notes, marks those tasks and notes for update, and
 * refreshes the contacts.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks

import ai.sync.calls.stream.migration.network.syncronizer.tasks.db.TaskLocalStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import retrofit2.HttpException
import unnamed.ApiTaskMapper
import unnamed.AuthTokenProvider
import unnamed.ContactLocalStore
import unnamed.ContactSyncRepository
import unnamed.ExtendedContactLocalDTO
import unnamed.LogCategory
import unnamed.Logger4
import unnamed.NoteDao
import unnamed.OldTaskWithReminders
import unnamed.TaskApi
import unnamed.TaskDto
import unnamed.TaskMapper
import unnamed.asCompletable
import unnamed.combineResults
import unnamed.currentTimeSeconds
import unnamed.millisToSeconds
import unnamed.retryCompletableTimes
import unnamed.retryTimes
import unnamed.subscribeCompletableOnIo
import unnamed.subscribeOnIo
import unnamed.toCompletableOrFail
import unnamed.toSingleOrDefault

/**
 * updateExtendedDataUseCase is used only by syncBrokenContacts; every other member works through
 * taskDao, taskApi, contactDao, noteDao and authProvider.
 */
class OldTaskSynchronizer(
    val authProvider: AuthTokenProvider,
    val taskDao: TaskLocalStore,
    val taskApi: TaskApi,
    val updateExtendedDataUseCase: ContactSyncRepository,
    val contactDao: ContactLocalStore,
    val noteDao: NoteDao,
) {

    companion object {
        private const val TAG = "Old_TaskSynchronizer"
        /**
         * 365 days in milliseconds: 365 × 86,400,000 = 31,536,000,000.
         */
        private const val ONE_YEAR_MILLIS = 31_536_000_000L
    }

    /**
     * When not authorized this completes without touching the store. deleteOldTasks is chained
     * with andThen, so it is subscribed only after the chunked sync completes without error.
     */
    fun syncAll(): Completable {
        if (!authProvider.isAuthorized) {
            return Completable.complete()
        }

        return syncAllTaskChunked()
            .andThen(deleteOldTasks())
    }

    /**
     * All pending tasks are loaded in one query; paging happens only inside createTasksFor. The
     * resulting Boolean is handed to toCompletableOrFail together with TaskSyncError.
     */
    fun syncAllTaskChunked(): Completable = taskDao
        .getPendingTasks()
        .toSingleOrDefault(emptyList())
        .doOnSubscribe { Logger4.d(TAG, { "SYNC: syncAllTaskChunked : SUBSCRIBE" }) }
        .doOnSuccess { tasks -> Logger4.d(TAG, { "SYNC: syncAllTaskChunked : count = ${tasks.size}" }) }
        .flatMap { tasks -> processTasksFor(tasks) }
        .doOnSuccess { Logger4.d(TAG, { "SYNC: syncAllTaskChunked: done" }) }
        .toCompletableOrFail(TaskSyncError)

    /**
     * Unlike syncAll, an unauthorized call fails with UserNotLoggedInError instead of completing.
     * An empty list returns true without any network call.
     */
    fun processTasksFor(tasks: List<OldTaskWithReminders>): Single<Boolean> {
        if (!authProvider.isAuthorized) {
            return Single.error(UserNotLoggedInError)
        }
        if (tasks.isEmpty()) {
            return Single.just(true)
        }

        // Partitioning is deferred until subscription. The three stages run one after another even
        // when an earlier stage returned false, because only the Booleans are ANDed. For example,
        // created=false and updated=true give false, and the removes still run.
        return Single.fromCallable { partitionTasks(tasks) }
            .doOnSuccess { triple ->
                Logger4.d(TAG, {
                    "SYNC: processTasks create= " + triple.first.size + " & update= " +
                        triple.second.size + " & remove= " + triple.third.size
                })
            }
            .flatMap { (creates, updates, removes) ->
                createTasksFor(creates)
                    .doOnSuccess { Logger4.d(TAG, { "SYNC: createTasksPaged done" }) }
                    .flatMap { created -> updateTasksFor(updates).map { updated -> created && updated } }
                    .doOnSuccess { Logger4.d(TAG, { "SYNC: updateTasks done" }) }
                    .flatMap { upserted -> removeTasksFor(removes).map { removed -> upserted && removed } }
                    .doOnSuccess { Logger4.d(TAG, { "SYNC: removeTasks done" }) }
            }
    }

    private fun partitionTasks(tasks: List<OldTaskWithReminders>):
            Triple<ArrayList<OldTaskWithReminders>, ArrayList<OldTaskWithReminders>, ArrayList<OldTaskWithReminders>> {

        val createList = ArrayList<OldTaskWithReminders>()
        val updateList = ArrayList<OldTaskWithReminders>()
        val removeList = ArrayList<OldTaskWithReminders>()

        // Tasks whose pendingAction is null or any other string match no branch and are left out
        // of this sync entirely.
        tasks.forEach { oldTaskReminder ->
            when (oldTaskReminder.task.pendingAction) {
                "create" -> createList.add(oldTaskReminder)
                "update" -> updateList.add(oldTaskReminder)
                "remove" -> removeList.add(oldTaskReminder)
            }
        }

        return Triple(createList, updateList, removeList)
    }

    /**
     * Object singletons, so every failure reuses the same exception instance.
     */
    object TaskSyncError : Exception()

    object UserNotLoggedInError : Exception()

    // Local tasks older than one year are dropped from the database
    fun deleteOldTasks(): Completable =
        taskDao
            .getTasksOlderThan((System.currentTimeMillis() - ONE_YEAR_MILLIS).millisToSeconds())
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { oldestTask ->
                taskDao.deleteTask(oldestTask.id)
            }

    /**
     * Tasks are sent in pages of at most 200; for example, 450 tasks become pages of 200, 200 and
     * 50.
     */
    fun createTasksFor(tasks: List<OldTaskWithReminders>): Single<Boolean> {
        val pages = Single.fromCallable { tasks.chunked(200) }
            .toObservable()
            .flatMapIterable { it }

        // Each page keeps its local tasks next to their DTOs, so that after the upload succeeds
        // the same tasks can have their pending state cleared.
        return pages
            .map { page -> page to page.map { toApiTaskFor(it) } }
            .flatMapSingle { (page, pagedTasks) ->
                if (pagedTasks.isNotEmpty()) {
                    // One createTasks request carries the whole page. cancelTask runs for each
                    // task in order through concat, and only after the upload completes. A failed
                    // upload skips the cancels, and that page's result becomes false.
                    uploadTasksFor(pagedTasks)
                        .doOnSubscribe { Logger4.d(TAG, { "createContactsPaged CREATE page: " + pagedTasks.size }) }
                        .subscribeCompletableOnIo()
                        .retryCompletableTimes(2)
                        .andThen(Completable.concat(page.map { taskDao.cancelTask(it.task.id) }))
                        .toSyncResultFor()
                } else {
                    Single.just(true)
                }
            }
            .toList()
            .combineResults()
            .doOnSuccess { Logger4.d(TAG, { "SYNC: createTasksPaged ALL DONE" }) }
    }

    /**
     * Despite the name, this returns distinct contact uuids. As a side effect, it marks every
     * listed note as pending "update", stamped with the current time in seconds.
     */
    fun getBrokenNoteIdsFor(): Single<List<String>> =
        contactDao.getNotSyncedNoteContacts()
            .map { list ->
                val contactIds = list.map { it.contactUuid }.distinct()
                Logger4.d(LogCategory.UPGRADE, { "NOTE:: notSyncedRelatedContacts $contactIds" })
                val noteIds = list.map { it.noteUuid }
                Logger4.d(LogCategory.UPGRADE, { "brokenNotes  $noteIds" })
                noteDao.setPendingAction(noteIds, "update", currentTimeSeconds().toInt())
                contactIds
            }

    /**
     * The response body is discarded; only success or error matters.
     */
    fun uploadTasksFor(tasks: List<TaskDto>): Completable =
        taskApi.createTasks(authProvider.getToken(), tasks)
            .ignoreElement()

    /**
     * Each task is updated on its own. A failure becomes false, so one bad task does not stop the
     * others. flatMapSingle does not wait for one update before starting the next, so they need
     * not finish in input order.
     */
    fun updateTasksFor(tasks: List<OldTaskWithReminders>): Single<Boolean> =
        Observable.fromIterable(tasks)
            .flatMapSingle { oldTaskReminder ->
                syncSingleTask(oldTaskReminder)
                    .doOnSubscribe { Logger4.d(TAG, { "SYNC: updateTasks UPDATE : $oldTaskReminder" }) }
                    .subscribeOnIo()
                    .retryTimes(2)
                    .onErrorReturn { false }
            }
            .toList()
            .combineResults()

    /**
     * The server id is the task's noteId when present, otherwise its local id. The local pending
     * state is cleared only after the API call succeeds.
     */
    fun syncSingleTask(taskWithReminder: OldTaskWithReminders): Single<Boolean> =
        Single.just(taskWithReminder)
            .map { toApiTaskFor(it) }
            .flatMapCompletable { updateTask ->
                if (taskWithReminder.task.noteId != null) {
                    taskApi.updateTask(
                        authProvider.getToken(),
                        taskWithReminder.task.noteId!!,
                        updateTask
                    )
                } else {
                    taskApi.updateTask(
                        authProvider.getToken(),
                        taskWithReminder.task.id,
                        updateTask
                    )
                }
            }
            .andThen(taskDao.cancelTask(taskWithReminder.task.id))
            .toSyncResultFor()

    /**
     * Removal follows the same per-task pattern as updates: each result is independent, and an
     * error becomes false.
     */
    fun removeTasksFor(tasks: List<OldTaskWithReminders>): Single<Boolean> =
        Observable.fromIterable(tasks)
            .flatMapSingle { removeTask ->
                pushReminder(removeTask)
                    .doOnSubscribe { Logger4.d(TAG, { "SYNC: removeTasks REMOVE : $removeTask" }) }
                    .subscribeOnIo()
                    .retryTimes(2)
                    .onErrorReturn { false }
            }
            .toList()
            .combineResults()

    /**
     * Despite the name, this deletes the task on the server and then deletes the local row.
     */
    fun pushReminder(
        taskWithReminder: OldTaskWithReminders,
    ): Single<Boolean> {
        // In the noteId branch a 404 is not tolerated, so the local row stays and the result is
        // false.
        val completable = if (taskWithReminder.task.noteId != null) {
            taskApi
                .deleteTask(authProvider.getToken(), taskWithReminder.task.noteId!!)
                .asCompletable()
                .andThen(taskDao.deleteTask(taskWithReminder.task.id))
        } else {
            taskApi
                .deleteTask(authProvider.getToken(), taskWithReminder.task.id)
                .asCompletable()
                .onErrorResumeNext { e ->
                    // A missing task on the server counts as already removed
                    if (e is HttpException && e.code() == 404) {
                        Completable.complete()
                    } else {
                        Completable.error(e)
                    }
                }
                .andThen(taskDao.deleteTask(taskWithReminder.task.id))
        }
        // The local delete runs only if the server step completed.
        return completable.toSyncResultFor()
    }

    /**
     * Ids are queried in chunks of at most 989; for example, 2000 ids become queries of 989, 989
     * and 22. An empty id list issues no query.
     */
    fun fetchContactsFor(contactIds: List<String>): Single<List<ExtendedContactLocalDTO>> =
        Observable.fromIterable(contactIds.chunked(989))
            .flatMapSingle { chunk -> contactDao.getContactsByUuids(chunk) }
            .reduce { acc, items -> acc + items }
            .toSingleOrDefault(emptyList())

    /**
     * Both lookups also mark tasks or notes as pending "update" while producing their contact ids.
     * The zip waits for both before any contact is refreshed.
     */
    fun syncBrokenContacts(): Completable =
        Singles.zip(getTaskRelatedContactIds(), getBrokenNoteIdsFor())
            .flatMapCompletable { (taskContactIds, noteContactIds) ->
                val contactIdSet = taskContactIds.toMutableSet()
                // The set merges the two id lists, so a contact linked to both a task and a note
                // is updated once.
                contactIdSet.addAll(noteContactIds)
                val contactIds = contactIdSet.toList()
                Logger4.d(LogCategory.UPGRADE, { "all broken contacts $contactIds" })
                // Contacts are marked pending "update" only after the repository update completes.
                updateExtendedDataUseCase.update(contactIds)
                    .andThen(contactDao.markPendingAction(contactIds, "update"))
            }

    fun getTaskRelatedContactIds(): Single<List<String>> =
        taskDao.getTasksWithRelations()
            .flatMap { tasks ->
                Logger4.d(LogCategory.UPGRADE, { "tasksWithRelations $tasks" })
                // Tasks without a related contact contribute no id.
                val contactIds = tasks.mapNotNull { it.relatedContact?.uuid }.distinct()
                Logger4.d(LogCategory.UPGRADE, { "allTaskRelatedContacts $contactIds" })
                fetchContactsFor(contactIds)
                    .map { contacts ->
                        // Contacts that never reached the server
                        val notSyncedContactIds = contacts
                            .filter { it.contact.serverId == null }
                            .map { it.contact.uuid }
                        Logger4.d(LogCategory.UPGRADE, { "task notSyncedRelatedContacts $notSyncedContactIds" })
                        // A task counts as broken when its related contact was fetched and has no
                        // serverId; those tasks are marked pending "update".
                        val brokenTaskIds = tasks
                            .filter { notSyncedContactIds.contains(it.relatedContact?.uuid) }
                            .map { it.id }
                        Logger4.d(LogCategory.UPGRADE, { "brokenTasks  $brokenTaskIds" })
                        taskDao.setPendingAction(brokenTaskIds, "update", currentTimeSeconds().toInt())
                        notSyncedContactIds
                    }
            }

    /**
     * Completion maps to true; any error is logged and mapped to false. Callers therefore see a
     * Boolean and never the error itself.
     */
    fun Completable.toSyncResultFor(): Single<Boolean> =
        toSingleDefault(true)
            .doOnError { Logger4.d(TAG, { "SyncTasksWorker" }) }
            .onErrorReturn { false }

    /**
     * Local rows pass through TaskMapper to a domain task, then through ApiTaskMapper to the API
     * DTO.
     */
    fun toApiTaskFor(localTask: OldTaskWithReminders): TaskDto {
        val task = TaskMapper.mapTask(localTask)
        return ApiTaskMapper.toDto(task)
    }
}
