/*
 * Exposes contact tags through TagRepository by delegating to the tag and contact repositories and
 * adding side effects after writes. Every write chains a completion callback that runs
 * syncTagBoard; setContactTags and applyTagsToContact do so only when sync is true. Read methods
 * combine the contact's own tags with its workspace's tags, placing the contact's tags first as
 * selected or Retry and the remaining tags as unselected or Confirm. exportContactsWithTag and
 * applyTagsToContact first enforce a three-tag limit, then copy the contact, write tags onto the
 * copy, and finally sync the original contact.
 */
package unnamed

import ai.sync.calls.Logging.AppLogger
import ai.sync.calls.phonebook.ExportContactsScheduler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

/**
 * exportContactsManager is resolved with get() on each sync, not at construction.
 */
class ContactTagsManager(
    private val tagsRepository: ContactTagRepository,
    private val contactRepository: ContactsRepository,
    private val contactInfoUseCase: ContactRepository4,
    private val syncUseCase: SyncUseCase,
    private val analyticsTracker: EventTracker2,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val exportContactsManager: Provider3<ExportContactsScheduler>
) : TagRepository {

    override fun setContactTags(contactUuid: String, tags: List<Tag>, sync: Boolean): Completable {
        // doOnComplete runs only after the repository write succeeds, so a failed write never
        // triggers a sync; an exception thrown during the sync is delivered to the subscriber as
        // an error.
        return tagsRepository.setContactTags(contactUuid, tags).doOnComplete { syncIfRequested(sync) }
    }

    override fun countTags(): Single<Int> {
        return tagsRepository.getAvailableTagsCount()
    }

    /**
     * combineLatest waits until both sources have emitted, then re-emits on every change to
     * either. The workspace id is read once per subscription from a Single, so later workspace
     * changes on the contact are not followed.
     */
    override fun observeContactTagLists(contactUuid: String): Observable<List<SelectedCollabTag>> = Observable.combineLatest(
        tagsRepository.observeContactTags(contactUuid),
        observeContactUuid(contactUuid).flatMapObservable { maybe ->
            observeTags(maybe.getValueOrNull())
        },
        BiFunction(::mergeTagLists)
    ).map(DistinctTagsMapper).distinctUntilChanged()

    override fun findContactsWithTag(tag: Tag): Single<List<Contact>> {
        // The query is by tag uuid, but only contacts that hold a tag with exactly the same title
        // (case-sensitive) are kept. For example, a tag titled "Lead" does not match a contact tag
        // titled "lead".
        return contactRepository.getTagsByUuids(listOf(tag.uuid))
            .subscribeOnDefaultSingle().map { gxs -> gxs.asSequence().filter { it.contact.tags.map { it.title }.contains(tag.title) }.map { it.contact }.toList() }
    }

    override fun getContactsByVisibility(notShow: Boolean?): Single<List<Contact>> {
        // A null notShow skips the visibility filter. Contacts left with an empty tag list are
        // dropped in both cases.
        return contactRepository.getAllTagsSorted().map { gxs ->
                // filter visibility
                if (notShow != null) gxs.filter { data -> data.contact.isAttrNotShow == notShow } else gxs
            }
            .subscribeOnDefaultSingle().map { gxs ->
            // filter has tags
            gxs.asSequence().filter { it.tags.isNotEmpty() }.map { it.contact }.toList()
        }
    }

    override fun addTagToContacts(contactUuids: List<String>, tag: Tag): Completable {
        return tagsRepository.tagContacts(contactUuids, tag).doOnComplete { syncAfterContactTagAdd() }
    }

    /**
     * Also supplies the tag count that the three-tag limit checks in exportContactsWithTag and
     * applyTagsToContact.
     */
    fun getCallerTags(contactUuid: String) = tagsRepository.findContactTags(contactUuid)

    /** The contact's workspace id, whose tags getContactTagItems offers next to the contact's own. */
    private fun observeContactUuid(contactUuid: String): Single<Maybe<String>> {
        // A contact without a workspace id, or an optional without a value, passes null into
        // Maybe2.of, so observeTags and getTags receive a null workspace id.
        return contactRepository.getContactOptional(contactUuid).map { Maybe2.of(it.get()?.workspaceId) }
    }

    /**
     * The uuid comparison ignores case. Caller [A] and suggested [a, B] give [A selected, B
     * unselected].
     */
    private fun mergeTagLists(callerTags: List<CollabTag>, suggestedTags: List<CollabTag>): List<SelectedCollabTag> {
        return callerTags.map { it.toSelectableItem(true) } + suggestedTags
            .filterNot { suggested -> callerTags.any { suggested.uuid.equals(it.uuid, true) } }
            .map { it.toSelectableItem(false) }
    }

    /**
     * Same merge as mergeTagLists, but the contact's own tags become Retry items and the remaining
     * workspace tags become Confirm items.
     */
    private fun mergeTagItemLists(callerTags: List<Tag>, suggestedTags: List<Tag>): List<TagItem> {
        return callerTags.map { it.toDomain(Action.Retry) } + suggestedTags
            .filterNot { suggested -> callerTags.any { suggested.uuid.equals(it.uuid, true) } }
            .map { it.toDomain(Action.Confirm) }
    }

    private fun syncIfRequested(sync: Boolean) {
        if (sync) {
            syncTagBoard()
        }
    }

    /**
     * Runs synchronously inside the Rx completion callback, on whichever thread the completion
     * arrives.
     */
    private fun syncTagBoard() {
        AppLogger.logDebug("TAG_BOARD", "syncTagBoard")
        syncUseCase.syncAllData()
        exportContactsManager.get().schedule()
    }

    override fun updateTagSortType(tagUuid: String, sortType: SortType): Completable {
        return tagsRepository.updateSortType(tagUuid, sortType).doOnComplete { syncAfterSortTypeChange() }
    }

    override fun saveTags(tags: List<CollabTag>): Completable {
        return tagsRepository.saveTags(tags).doOnComplete { syncAfterTagBatch() }
    }

    override fun observeTags(workspaceId: String?): Observable<List<CollabTag>> {
        return tagsRepository.observeTags(workspaceId)
    }

    override fun createTag(tag: Tag): Single<Tag> {
        // The sync runs on every success, including when findOrCreateTag returns an existing tag.
        return tagsRepository.findOrCreateTag(tag).doOnSuccess { syncTagBoard() }
    }

    override fun replaceContactTag(contactUuid: String, oldTag: Tag, newTag: Tag, nextContactUuid: String?): Completable {
        // The Add_label event is recorded before the sync, and only when the replacement
        // completes.
        return tagsRepository.replaceTagOnContact(contactUuid, oldTag, newTag, nextContactUuid).doOnComplete { trackAddLabelAndSync() }
    }

    override fun removeTagFromContact(contactUuid: String, tag: Tag): Completable {
        return tagsRepository.removeTagFromContact(contactUuid, tag).doOnComplete { syncAfterContactTagRemove() }
    }

    override fun renameTag(tag: Tag, newTag: Tag): Completable {
        return tagsRepository.renameTag(tag, newTag).doOnComplete { syncAfterTagRename() }
    }

    override fun getTags(workspaceId: String?): Single<List<CollabTag>> {
        return tagsRepository.findTagsForWorkspace(workspaceId)
    }

    override fun moveTagToContact(contactUuid: String, tag: Tag, nextContactUuid: String?): Completable {
        return tagsRepository.moveTagToContact(contactUuid, tag, nextContactUuid).doOnComplete { syncAfterTagMove() }
    }

    override fun deleteTag(tag: Tag): Completable {
        return tagsRepository.deleteTag(tag).doOnComplete { syncAfterTagRemove() }
    }

    override fun saveTag(tag: Tag, autoSave: Boolean): Completable {
        return tagsRepository.updateTagAutoSave(tag, autoSave).doOnComplete { syncAfterAutoSave() }
    }

    override fun getContactsByEmails(workspaceId: String, emails: List<String>): Observable<List<TagInfo<CollabTag>>> {
        return tagsRepository.observeTagsByEmails(workspaceId, emails)
    }

    override fun exportContactsWithTag(
        contactUuid: String,
        tag: Tag,
        targetUuid: String?,
        action: ContactActionSource.ActionFrom?
    ): Completable {
        // The tag is written to the copy returned by contactCopyHandler, while the later
        // syncContact and the limit count both use the original contactUuid. The original contact
        // is synced only after the tag write completes, and the tag board sync follows that.
        return getCallerTags(contactUuid).flatMapCompletable { callerTags ->
            val currentTags = callerTags.size
            // With callsModeEnabled, a contact that already holds 3 or more tags fails before any
            // copy is made. For example, 2 tags pass and 3 tags fail.
            if (FeatureFlags.callsModeEnabled && currentTags >= 3) {
                return@flatMapCompletable Completable.error(TagLimitReachedException)
            }
            contactCopyHandler.copyContactToCurrent(contactUuid).flatMapCompletable { newContactUuid ->
                if (targetUuid == null) {
                    tagsRepository.addTagToContact(newContactUuid, tag)
                } else {
                    tagsRepository.replaceContactTag(newContactUuid, tag, targetUuid)
                }
            }.doOnComplete {
                // The tracked count is the one taken before the write, so adding to a contact with
                // 2 tags reports 2.
                ContactActionSource.ActionFrom.trackAction(analyticsTracker, currentTags, action)
            }
        }.andThen(contactInfoUseCase.syncContact(contactUuid)).doOnComplete { logSaveTagAndSync() }
    }

    override fun getAutoSaveTags(): Single<List<Contact>> {
        // zip fails as a whole if either query fails. Each list is logged with its size before
        // ContactTitleFilter runs.
        return Singles.zip(
                tagsRepository.findAllTags().doOnSuccess(AutoSaveTagTypesLogger),
                contactRepository.getAllTagEntities().doOnSuccess(AutoSaveContactsLogger)
            )
            .subscribeOnDefaultSingle().map(ContactTitleFilter)
    }

    override fun getContactTagItems(contactUuid: String): Single<List<TagItem>> {
        // Both Singles are subscribed, and the result is produced only when both succeed. The
        // contact's tags come first as Retry items.
        return Single.zip(
            tagsRepository.findContactTags(contactUuid),
            observeContactUuid(contactUuid).flatMap { maybe ->
                getTags(maybe.getValueOrNull())
            },
            BiFunction(::mergeTagItemLists)
        )
    }

    override fun observeContactTagItems(contactUuid: String): Observable<List<TagItem>> {
        // Unlike getContactTagItems, this emits only the contact's own tags, all as Retry, with no
        // workspace suggestions.
        return tagsRepository.observeContactTags(contactUuid).mapObservableList { it.toDomain(Action.Retry) }.distinctUntilChanged()
    }

    override fun applyTagsToContact(contactUuid: String, tags: List<Tag>, sync: Boolean): Completable {
        return getCallerTags(contactUuid)
            .flatMapCompletable { callerTags ->
                if (FeatureFlags.callsModeEnabled && callerTags.size >= 3) {
                    return@flatMapCompletable Completable.error(TagLimitReachedException)
                }
                contactCopyHandler.copyContactWithFallback(contactUuid).flatMapCompletable { newUuid ->
                    tagsRepository.addTagsToContact(newUuid, tags)
                }
            }
            .andThen(contactInfoUseCase.syncContact(contactUuid))
            .doOnComplete {
                // The log line is written on every completion; the tag board sync runs only when
                // sync is true.
                onTagSavedSync(sync)
            }
    }

    private fun syncAfterContactTagRemove() {
        syncTagBoard()
    }

    private fun syncAfterContactTagAdd() {
        syncTagBoard()
    }

    private fun syncAfterTagRemove() {
        syncTagBoard()
    }

    private fun syncAfterTagRename() {
        syncTagBoard()
    }

    private fun syncAfterAutoSave() {
        syncTagBoard()
    }

    private fun syncAfterSortTypeChange() {
        syncTagBoard()
    }

    private fun syncAfterTagBatch() {
        syncTagBoard()
    }

    private fun onTagSavedSync(sync: Boolean) {
        Logger11.log(LogCategory.TAG_BOARD, { "saveTag doOnComplete" })
        if (sync) syncTagBoard()
    }

    private fun trackAddLabelAndSync() {
        analyticsTracker.trackEventParams("Add_label", mapOf("screen" to "BOARD_SCREEN"))
        syncTagBoard()
    }

    private fun logSaveTagAndSync() {
        Logger11.log(LogCategory.TAG_BOARD, { "saveTag doOnComplete" })
        syncTagBoard()
    }

    private fun syncAfterTagMove() {
        syncTagBoard()
    }

    /**
     * As a single object, every limit error is the same instance, so callers can match it by
     * identity.
     */
    object TagLimitReachedException : Throwable("Tags limit was reached")
}

/**
 * Keeps contacts that hold at least one autoSave tag whose title appears among all tags' titles.
 * For example, with titles [Lead], a contact tagged Lead with autoSave true is kept, and one with
 * autoSave false is dropped.
 */
private object ContactTitleFilter : Function<Pair<List<CollabTag>, List<ContactWithCollabTags>>, List<Contact>> {
    override fun apply(pair: Pair<List<CollabTag>, List<ContactWithCollabTags>>): List<Contact> {
        val filterContactTags = pair.first.map { it.title }
        return pair.second.asSequence()
            .filter { contactWithTags -> contactWithTags.tags.any { it.autoSave && filterContactTags.contains(it.title) } }
            .map { it.contact }
            .toList()
    }
}

/**
 * Logs only the count of tags, not their contents.
 */
private object AutoSaveTagTypesLogger : Consumer<List<CollabTag>> {
    override fun accept(it: List<CollabTag>) {
        AppLogger.logInfo("ExportContactsToPhoneBookUseCase", "getAutoSaveTagTypes: ${it.size}")
    }
}

/**
 * Logs only the count of contacts, not their contents.
 */
private object AutoSaveContactsLogger : Consumer<List<ContactWithCollabTags>> {
    override fun accept(it: List<ContactWithCollabTags>) {
        AppLogger.logInfo("ExportContactsToPhoneBookUseCase", "getAutoSaveContactsToExport: ${it.size}")
    }
}

/**
 * distinctBy keeps the first occurrence of each uuid. Because mergeTagLists lists the contact's
 * tags first, the selected copy of a duplicate wins.
 */
private object DistinctTagsMapper : Function<List<SelectedCollabTag>, List<SelectedCollabTag>> {
    override fun apply(tags: List<SelectedCollabTag>): List<SelectedCollabTag> {
        return tags.distinctBy { it.uuid }
    }
}
