/*
 * Pushes locally pending tag types and contact tag links to the sync repository and then brings
 * the local tables in line. syncTags first runs syncTagTypesChunked. That step loads the tag types
 * and splits them by pendingAction. It sends creates and updates in pages of 250 and removes each
 * deleted type on its own. Only after that completes does synTagRelation do the same for contact
 * tags. Each remote call comes before its local write, so a local row changes only after the
 * server step completes. Results are folded with && and allTrue into one Boolean per step, which
 * errorIfFalse ties to TagsSyncError.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tag

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag_type.dao.TagTypeDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.SyncTagsRepository
import unnamed.TagDao
import unnamed.TagTypeRepository
import unnamed.UserSettings
import unnamed.allTrue
import unnamed.completableToBooleanSingle
import unnamed.errorIfFalse
import unnamed.retrySingle
import unnamed.onErrorSingleDefaults

/**
 * Has no mutable fields; each call reads the current rows through tagDao or tagTypeDao, so running
 * a sync again starts from whatever the database holds then.
 */
class TagSynchronizer(
    private val tagDao: TagDao,
    private val syncTagsRepository: SyncTagsRepository,
    private val tagTypeDao: TagTypeRepository,
    private val userSettings: UserSettings,
    private val database: AppDatabase,
) {
    companion object {
        private const val TAG = "TagSynchronizer"
    }

    fun syncTags(): Completable {
        // Tag types are synced before tag relations, because andThen subscribes to synTagRelation
        // only after syncTagTypesChunked completes. If the first part errors, the relations are
        // not synced. synTagRelation() itself is invoked while this chain is built, so its
        // isSyncing check runs when syncTags is called, not when it is subscribed.
        return syncTagTypesChunked()
            .doOnComplete { HttpTelemetry.ErrorLogger.logInfo(TAG, "SYNC: syncTags done") }
            .andThen(synTagRelation())
            .doOnComplete { HttpTelemetry.ErrorLogger.logInfo(TAG, "SYNC: synTagRelation done") }
    }

    fun synTagRelation(): Completable {
        // When the user is not syncing, an error Completable is returned before the DAO is
        // touched.
        if (!userSettings.isSyncing) {
            HttpTelemetry.ErrorLogger.logWarning(TAG, "UserNotLoggedInError")
            return Completable.error(UserNotLoggedInError)
        }

        val obs = tagDao
            .loadAllTags()
            .doOnSubscribe {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: synTagRelation : getNotSyncTags SUBSCRIBE")
            }
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: synTagRelation : getNotSyncTags count = ${it.size}")
            }
            .flatMap { tags -> processTags(tags) }
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: synTagRelation: processTags done")
            }
        // The Boolean from processTags is handed to errorIfFalse with TagsSyncError, so callers
        // get a Completable instead of the Boolean.
        return obs.errorIfFalse(TagsSyncError)
    }

    /**
     * Removes each tag type independently. An item that still fails after retrySingle(2) is mapped
     * to false by onErrorReturn, so it does not cancel the others. For example, results true,
     * false, true are collected by toList and reduced by allTrue.
     */
    fun removeTagTypes(tagTypes: List<TagTypeDTO>): Single<Boolean> {
        return Observable
            .fromIterable(tagTypes)
            .flatMapSingle { tagType ->
                removeTagType(tagType)
                    .doOnSubscribe {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeNotes REMOVE : $tagType")
                    }
                    .onErrorSingleDefaults()
                    .retrySingle(2)
                    .onErrorReturn { false }
            }
            .toList()
            .allTrue()
    }

    /**
     * The local row is deleted by name only after the remote deleteTagType completes. If the
     * remote call fails, andThen never subscribes to the local delete, and the row stays for the
     * next run.
     */
    fun removeTagType(tagTypeDTO: TagTypeDTO): Single<Boolean> {
        return syncTagsRepository
            .deleteTagType(tagTypeDTO)
            .andThen(deleteTagTypeByName(tagTypeDTO.name))
            .doOnComplete {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "removeNote DONE ")
            }
            .doOnError { throwable ->
                HttpTelemetry.ErrorLogger.logError("NOTE", "Remove contact note error", throwable)
            }
            .completableToBooleanSingle()
    }

    fun deleteTagTypeByName(tagName: String): Completable {
        // fromCallable defers the DAO delete until subscription, so building the chain in
        // removeTagType does not touch the database.
        return Completable.fromCallable {
            tagTypeDao.deleteTagType(tagName)
        }
    }

    fun getTagTypes() = tagTypeDao.observeTagTypes()

    /**
     * Writes the current wall-clock time as the type's updated time. createTagTypes calls this for
     * every name of a page inside one transaction.
     */
    fun setTagTypeSynced(tagName: String) {
        tagTypeDao.setTagTypeUpdatedAt(
            name = tagName, timeMillis = System.currentTimeMillis()
        )
    }

    fun processTagTypes(tagTypes: List<TagTypeDTO>): Single<Boolean> {
        // This runs inside the flatMap of syncTagTypesChunked, so the login check happens when the
        // loaded list arrives.
        if (!userSettings.isSyncing) {
            return Single.error(UserNotLoggedInError)
        }
        // An empty list short-circuits to true without any repository call.
        if (tagTypes.isEmpty()) {
            return Single.just(true)
        }
        val obs = Single
            .fromCallable {
                val create = mutableListOf<TagTypeDTO>()
                val update = mutableListOf<TagTypeDTO>()
                val remove = mutableListOf<TagTypeDTO>()
                tagTypes.forEach {
                    // Any other value falls through the when without a branch, so such a type is
                    // skipped in this run.
                    when (it.pendingAction) {
                        "create" -> create.add(it)
                        "update" -> update.add(it)
                        "remove" -> remove.add(it)
                    }
                }
                return@fromCallable Triple(create, update, remove)
            }
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: processNotes create= ${it.first.size} & update= ${it.second.size} & remove= ${it.third.size}")
            }
            .flatMap { tag ->
                // Created and updated tag types both go through the paged upsert.
                upsertTagTypesPaged(tag.first)
                    .doOnSuccess {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: upsertTagTypesPaged create done")
                    }
                    .flatMap { created -> upsertTagTypesPaged(tag.second).map { updated -> created && updated } }
                    .doOnSuccess {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: upsertTagTypesPaged update done")
                    }
                    .flatMap { upserted -> removeTagTypes(tag.third).map { removed -> upserted && removed } }
                    .doOnSuccess {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: upsertTagTypesPaged done")
                    }
            }
        return obs
    }

    fun createTagTypes(tagTypes: List<TagTypeDTO>): Single<Boolean> {
        // The page goes out in one remote createTagTypes call. toSingle turns its completion into
        // true so the local marking can be chained with flatMap.
        val obs = syncTagsRepository
            .createTagTypes(tagTypes)
            .toSingle { true }
            .doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagTypes addTags SUBSCRIBE: size = ${tagTypes.size}")}
            .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagTypes addTags DONE: size = ${tagTypes.size}")}


        return obs.flatMap {
            Single.fromCallable {
                    HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagTypes markAsSynced: ${tagTypes.size}")
                    // One transaction marks every type of the page, so the local updated times for
                    // the page are written together, and only after the remote create succeeded.
                    database.runInTransaction(Runnable {
                        tagTypes.forEach {
                            setTagTypeSynced(it.name)
                        }
                    })
                    true
                }
                .doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags mark SUBSCRIBE: size = ${tagTypes.size}")}
                .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags mark DONE: size = ${tagTypes.size}")}
        }.doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags ALL DONE") }
    }

    /**
     * Splits the list into pages of 250; for example, 600 types become pages of 250, 250 and 100,
     * each sent through createTagTypes. flatMapSingle subscribes to each page without waiting for
     * the earlier ones, so results reach toList in completion order.
     */
    fun upsertTagTypesPaged(tagTypes: List<TagTypeDTO>): Single<Boolean> {
        return Single
            .fromCallable { tagTypes.chunked(250) }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { page ->
                if (page.isNotEmpty()) {
                    createTagTypes(page)
                        .doOnSubscribe {
                            HttpTelemetry.ErrorLogger.logDebug(TAG, "upsertTagTypesPaged page: ${page.size}")
                        }
                        .onErrorSingleDefaults()
                        .retrySingle(2)
                } else {
                    Single.just(true)
                }
            }
            .toList()
            .allTrue()
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: upsertTagTypesPaged ALL DONE")
            }
    }

    fun processTags(tags: List<TagLocalDTO>): Single<Boolean> {
        if (!userSettings.isSyncing) {
            return Single.error(UserNotLoggedInError)
        }
        // There is no empty-list shortcut here. Only create and remove are handled; any other
        // pendingAction, including update, is ignored.
        return Single
            .fromCallable {
                val create = mutableListOf<TagLocalDTO>()
                val remove = mutableListOf<TagLocalDTO>()
                tags.forEach {
                    if (it.pendingAction == "create") {
                        create.add(it)
                    } else if (it.pendingAction == "remove") {
                        remove.add(it)
                    }
                }
                return@fromCallable create to remove
            }
            .doOnSuccess {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: processTags create= ${it.first.size} & remove= ${it.second.size}")
            }
            .flatMap { tag ->
                createTagsPaged(tag.first)
                    .doOnSuccess {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagsPaged done")
                    }
                    .flatMap { created -> removeTags(tag.second).map { removed -> created && removed } }
            }
    }

    fun createTags(tags: List<TagLocalDTO>): Single<Boolean> {
        // The remote createTags call covers the whole page. Only after it completes are the same
        // contactUuid and name pairs written locally through addTag.
        val obs = syncTagsRepository
            .createTags(tags)
            .toSingle { true }
            .doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags addTags SUBSCRIBE: size = ${tags.size}")}
            .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags addTags DONE: size = ${tags.size}")}

        return obs.flatMap {
            Single.fromCallable {
                    HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags markAsSynced: ${tags.size}")
                    // The transaction makes the local inserts for one page land together.
                    database.runInTransaction(Runnable {
                        tags.forEach {
                            tagDao.addTag(
                                uuid = it.contactUuid,
                                name = it.name,
                            )
                        }
                    })
                    true
                }
                .doOnSubscribe{ HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags mark SUBSCRIBE: size = ${tags.size}")}
                .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags mark DONE: size = ${tags.size}")}
        }.doOnSuccess {  HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTags ALL DONE")  }
    }

    /**
     * Uses pages of 250, as in upsertTagTypesPaged. A page that still fails after retrySingle(2)
     * is mapped to false by onErrorReturn, so the remaining pages keep running.
     */
    fun createTagsPaged(tags: List<TagLocalDTO>): Single<Boolean> {
        return Single
            .fromCallable { tags.chunked(250) }
            .toObservable()
            .flatMapIterable { it }
            .flatMapSingle { page ->
                if (page.isNotEmpty()) {
                    createTags(page)
                        .doOnSubscribe {
                            HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagsPaged createTags CREATE SUBSCRIBE page: ${page.size}")
                        }
                        .doOnSuccess {
                            HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagsPaged done")
                        }
                        .onErrorSingleDefaults()
                        .retrySingle(2)
                        .onErrorReturn { false }
                } else {
                    Single.just(true)
                }
            }
            .toList()
            .allTrue()
            .doOnSuccess {  HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: createTagsPaged ALL DONE")   }
    }

    /**
     * Each tag is removed on its own, with the same retry and false-on-error handling as
     * removeTagTypes.
     */
    fun removeTags(tags: List<TagLocalDTO>): Single<Boolean> {
        return Observable
            .fromIterable(tags)
            .flatMapSingle { tag ->
                removeTagLocal(tag)
                    .doOnSubscribe {
                        HttpTelemetry.ErrorLogger.logDebug(TAG, "removeTags REMOVE : $tag")
                    }
                    .onErrorSingleDefaults()
                    .retrySingle(2)
                    .onErrorReturn { false }
            }
            .toList()
            .allTrue()
    }

    /**
     * The remote deleteTagForCaller runs first, and tagDao.removeTag is called only after it
     * completes. A failed remote delete leaves the local row for the next sync.
     */
    fun removeTagLocal(tag: TagLocalDTO): Single<Boolean> {
        return syncTagsRepository
            .deleteTagForCaller(tag.contactUuid, tag.name)
            .doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeTag : removeTagForCaller : SUBSCRIBE") }
            .doOnComplete { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeTag : removeTagForCaller : DONE") }
            .toSingle { true }
            .flatMap {
                Single
                    .fromCallable {
                        tagDao.removeTag(tag.contactUuid, tag.name)
                        true
                    }
                    .doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeTag : deleteCallerTag : SUBSCRIBE")  }
                    .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeTag : deleteCallerTag : DONE") }
            }
            .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: removeTag All DONE") }
    }

    /**
     * This is the first step of syncTags. Its login check sits in processTagTypes, so it runs only
     * after getTagTypes has emitted.
     */
    fun syncTagTypesChunked(): Completable {
        return getTagTypes().doOnSubscribe { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: syncTagTypesChunked : SUBSCRIBE") }
            .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: syncTagTypesChunked : count = ${it.size}") }
            .flatMap { processTagTypes(it) }
            .doOnSuccess { HttpTelemetry.ErrorLogger.logDebug(TAG, "SYNC: syncTagTypesChunked: done") }
            .errorIfFalse(TagsSyncError)
    }

    /**
     * Declared as an object, so every failure of this kind is the same instance, and callers can
     * test for it with is or ==.
     */
    object UserNotLoggedInError: Exception()

    object TagsSyncError: Exception()
}
