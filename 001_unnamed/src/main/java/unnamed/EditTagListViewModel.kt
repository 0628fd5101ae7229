/*
 * A view model for editing tag lists. The workspace id and a reload signal drive loadTags, which
 * observes either a contact's tags or all workspace tags, applies pending local edits and
 * selection toggles, and publishes a TagList2 to state. Item clicks pass through tagClickSubject
 * to toggle selection in events, while updated item lists pass through tagsSubject to
 * buildSaveCompletable. Rename, color, create and delete flows run through the dialogs of the view
 * attached by onAction, and each flow checks for a case-insensitive title clash first. Every
 * refreshSignal emission recomputes isEmpty from the pending changes.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.fullreport.purchases.IBillingManager
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class EditTagListViewModel(
    private val tagsUseCase: TagRepository,
    private val arguments: ContactActionArguments,
    private val analyticsTracker: AnalyticsTracker,

    private val billingManager: IBillingManager,
    private val mapper: TagItemMapper,
    private val changeContactTagsUseCase: ContactTagsUpdater,
    private val workspaceManager: WorkspacePrefs,
    private val workspaceStateManager: PermissionsStore
) : BaseViewModel(),
    CollabBoardViewModel {

    /**
     * Set only by onAction. While it is null, every dialog flow silently does nothing.
     */
    private var view: TagEditDialogs? = null
    override val isLoading = MutableLiveData<Boolean>()
    override val state = MutableLiveData<TagList2>()
    override val navigation = UnitSignal()
    override val isEmpty = MutableLiveData<Boolean>()
    /**
     * The default Unit lets loadTags start as soon as a workspace id arrives, and each later
     * accept restarts the inner load through switchMap.
     */
    private val reloadSignal = BehaviorRelay.createDefault(Unit)
    /**
     * Receives each TagList2 that loadTags emits.
     */
    private val stateSubject = BehaviorRelay.createDefault(TagList2.empty)
    /**
     * A PublishRelay, so only accepts made after subscription recompute isEmpty.
     */
    private val refreshSignal = PublishRelay.create<Unit>()
    override val events = ObservableSelectionMap<TagListItem>()
    private val selectionState = EditTagListState()
    /**
     * Holds the workspace id and has no default, so loadTags emits nothing until
     * workspaceIdObservable emits.
     */
    private val queryRelay = BehaviorRelay.create<String>()
    private val editModeRelay = BehaviorRelay.create<Boolean>()
    private val tagClickSubject = PublishRelay.create<TagListItem>()
    private val tagsSubject = PublishRelay.create<List<TagListItem>>()
    /**
     * Stays at -1 until contact tags load, then holds how many of them are selected.
     * buildSelectionCompletable passes it to updateTags.
     */
    private val selectedCountSubject = BehaviorRelay.createDefault(-1)

    init {
        // Every workspace id goes into queryRelay, so loadTags restarts for the new workspace.
        addToCompositeDisposable(
            workspaceManager.workspaceIdObservable
                .doOnNext { queryRelay.accept(it) }
                .subscribeObservableLogged { }
        )

        // Each canEditTags value is pushed both to editModeRelay and to isLoading.
        addToCompositeDisposable(
            workspaceStateManager.canEditTagsObservable
                .doOnNext { editModeRelay.accept(it) }
                .subscribeObservableLogged(isLoading::setValue)
        )

        addToCompositeDisposable(
            loadTags(arguments.contactUuid)
                .subscribeObservableLogged(state::setValue)
        )

        // On each refresh, isEmpty receives true when events or selectionState hold unsaved
        // changes.
        addToCompositeDisposable(
            refreshSignal
                .map { hasSelectionChanges() }
                .subscribeObservableLogged(::pushLoadingValue)
        )

        addToCompositeDisposable(
            tagClickSubject
                .subscribeObservableLogged { item -> toggleTagSelection(item) }
        )

        // With switchMapCompletable, a newer item list cancels a save that is still running.
        // onErrorComplete keeps this subscription alive after a failed save.
        addToCompositeDisposable(
            tagsSubject
                .switchMapCompletable { tags ->
                    buildSaveCompletable(tags)
                        .onErrorComplete()
                        .subscribeOnDefault()
                }
                .subscribeCompletableComplete { }
        )
    }

    fun getView(): TagEditDialogs? {
        return view
    }

    fun getSelectionState(): EditTagListState {
        return selectionState
    }

    override fun onTagRemoved(tag: SyncableEntity) {
        // The tag is deleted only after the user confirms in the dialog.
        view?.showRemoveConfirm {
            removeSelectedTag(tag)
        }
    }


    /**
     * Fetches the current workspace tags so the rename flow can check the new title against them.
     */
    override fun onTagSelected(tag: SyncableEntity) {
        addToCompositeDisposable(
            tagsUseCase.getTags(workspaceManager.getActiveWorkspaceIdValue())
                .subscribeSingleLogged { allTags ->
                    handleDeleteAction(tag, allTags)
                }
        )
    }

    fun toggleTagSelection(item: TaggedCountable) {
        // Toggling happens only for a contact. The cast throws if the item is not a TagListItem.
        if (arguments.contactUuid != null) {
            events.toggleWithState(
                uuid = item.tag.uuid,
                item = item as TagListItem,
                isSelected = item.isSelected
            )

            // The reload makes loadTags re-apply the toggled state from events.
            emitRefreshAndReload()
        }
    }

    private fun removeSelectedTag(tag: SyncableEntity) {
        addToCompositeDisposable(
            tagsUseCase.deleteTag(tag)
                .subscribeCompletableComplete {
                    ContactActionSource.ActionFrom.trackDeleted(analyticsTracker, tag)
                }
        )
    }

    private fun hasSelectionChanges(): Boolean {
        // True when a contact selection toggle is pending or the list itself was edited.
        return events.hasEntries() || selectionState.hasChanges
    }


    private fun pushLoadingValue(value: Boolean) {
        isEmpty.value = value
    }

    private fun emitRefreshAndReload() {
        // The refresh updates isEmpty first, then the reload re-runs the tag load.
        refreshSignal.accept(Unit)
        reloadSignal.accept(Unit)
    }


    fun updateTagInList(
        newName: String,
        newColor: String,
        tag: Tag
    ) {
        // An unchanged name and color skip the rename entirely. Changing only the color still goes
        // through.
        if (tag.title == newName && tag.color == newColor) {
            HttpTelemetry.ErrorLogger.logInfo("EditTagListViewModel", "onNameAndColorChanged -> skiped")
            return
        }

        val entity = SelectableTag(tag.uuid, tag.title, tag.color)

        // renameTag receives both the old values and a copy carrying the new title and color.
        val updatedTag = entity.copy(
            title = newName,
            color = newColor
        )

        addToCompositeDisposable(
            tagsUseCase.renameTag(entity, updatedTag)
                .subscribeCompletableComplete {
                    ContactActionSource.ActionFrom.trackRenamed(analyticsTracker, newName, newColor, tag)
                }
        )
    }


    private fun addNewTagToList(tag: Tag2, allTags: List<CollabTag>) {
        // A case-insensitive clash closes the dialog without creating anything. For example,
        // "work" is rejected when "Work" already exists.
        for (collabTag in allTags) {
            if (collabTag.title.equals(tag.name, ignoreCase = true)) {
                view?.closeTagDialog()
                return
            }
        }

        val contactUuid = arguments.contactUuid

        addToCompositeDisposable(
            tagsUseCase.createTag(SelectableTag(tag.uuid.orEmpty(), tag.name, tag.color)).flatMapCompletable { createdTag ->
                if (contactUuid != null) {
                    tagsUseCase.exportContactsWithTag(contactUuid, createdTag, null, arguments.actionFrom)
                } else {
                    Completable.complete()
                }
            }
                .subscribeCompletableComplete {
                    trackAddTagList()
                }
        )
    }

    private fun handleDeleteAction(
        tag: SyncableEntity,
        allTags: List<CollabTag>,
    ) {
        // The tag being renamed is left out of the list, so keeping its own title, or changing
        // only its case, does not count as a clash.
        val availableTags = ArrayList<CollabTag>()
        allTags.forEach {
            if (it.uuid != tag.uuid) {
                availableTags.add(it)
            }
        }


        view?.openRenameTagDialog(tag.title) {
            checkIfTagExist(availableTags, tag, it)
        }
    }

    private fun checkIfTagExist(availableTags: List<CollabTag>, tag: SyncableEntity, title: String) {
        // A clash closes the dialog; otherwise the color dialog opens through updateTag.
        for (availableTag in availableTags) {
            if (title.equals(availableTag.title, ignoreCase = true)) {
                view?.closeTagDialog()
                return
            }
        }
        updateTag(title, tag)
    }


    fun buildSelectionCompletable(): Completable {
        // Deferred so that contactUuid and events are read when the chain runs, not when it is
        // built. It is skipped when there is no contact or nothing was toggled.
        return Completable.defer {
            val contactUuid = arguments.contactUuid
            if (contactUuid == null || !events.hasEntries()) {
                Completable.complete()
            } else {
                changeContactTagsUseCase.updateTags(
                    contactUuid,
                    events.selectedItems,
                    events.deselectedItems,
                    selectedCountSubject.value ?: -1,
                    arguments.actionFrom
                )
            }
        }
    }

    fun resetSelectionCompletable(): Completable {
        // fromAction makes the clear happen only when the chain reaches this step, after both
        // saves succeeded.
        return Completable.fromAction { events.clear() }
    }

    private fun refreshView() {
        // The picked tag is checked against a freshly fetched tag list before it is created.
        view?.openTagPicker {
            loadAndSaveTag(it)
        }
    }

    private fun trackAddTagList() {
        analyticsTracker.trackEvent(ADD_TAG_LIST)
    }

    private fun loadAndSaveTag(tag: Tag2) {
        addToCompositeDisposable(
            tagsUseCase.getTags(workspaceManager.getActiveWorkspaceIdValue())
                .subscribeSingleLogged { allTags ->
                    addNewTagToList(tag, allTags)
                }
        )
    }

    /**
     * The order is contact selection first, then list edits, then clearing the selection. The
     * refresh only fires on success, so isEmpty is recomputed with the selection already empty.
     */
    fun buildSaveCompletable(items: List<TagListItem>): Completable {
        return buildSelectionCompletable()
            .andThen(saveTags(items))
            .andThen(resetSelectionCompletable())
            .doOnComplete {
                emitRefresh()
            }.onErrorCompleteLogged()
    }

    private fun emitRefresh() {
        refreshSignal.accept(Unit)
    }

    fun saveTags(items: List<TagListItem>): Completable {
        // Deferred and skipped when the list has no edits. distinct drops repeated entities, and
        // entities that toEditableTag cannot convert are not saved.
        return Completable.defer {
            if (selectionState.hasChanges.not()) {
                Completable.complete()
            } else {
                val tagsToSave = items.map(TagListItem::tag)
                    .distinct()
                    .mapNotNull(::toEditableTag)

                tagsUseCase.saveTags(tagsToSave)
            }
        }
    }

    /**
     * SelectedCollabTag is checked first and converted with a fresh SyncStatus. Any other entity
     * type gives null and is not saved.
     */
    fun toEditableTag(tag: SyncableEntity): CollabTag? = when (tag) {
        is SelectedCollabTag -> tag.toSyncedItem(SyncStatus())
        is CollabTag -> tag
        else -> null
    }


    fun updateTag(newName: String, tag: Tag) {
        // The color dialog opens with the tag's current color. The chosen color and the new name
        // then go to updateTagInList.
        view?.openEditTagColorDialog(tag.color) { newColor ->
            updateTagInList(newName, newColor, tag)
        }
    }

    override fun onItemClicked(item: TaggedCountable) {
        // The cast throws for any item that is not a TagListItem.
        tagClickSubject.accept(item as TagListItem)
    }

    override fun onItemsAdded(items: List<TagListItem>) {
        // Stores the edited list in selectionState, then refreshes isEmpty and reloads so the
        // edits are applied to the next emission.
        selectionState.tagList = items
        emitRefreshAndReload()
    }

    override fun onItemsUpdated(items: List<TagListItem>) {
        // Hands the list to the save pipeline built in init.
        tagsSubject.accept(items)
    }

    override fun onEditModeChanged(editMode: Boolean) {}

    override fun onDismiss() {}

    fun loadTags(contactUuid: String?): Observable<TagList2> {
        // The outer switchMap restarts on each workspace id and the inner one on each reload, so
        // only the newest load stays subscribed.
        return queryRelay.switchMap { workspaceId ->
            reloadSignal
                .doOnNext { HttpTelemetry.ErrorLogger.logDebug("EditTagListViewModel", "onReload") }
                .switchMap {
                    // With a contact the contact's tags are loaded, otherwise all tags of the workspace
                    Observable.defer<List<TagListItem>> {
                        // Without a contact, every workspace tag is mapped. With a contact, the
                        // selected count is recorded before mapping.
                        if (contactUuid == null) {
                            tagsUseCase.observeTags(workspaceId)
                                .mapObservableList { collabTag -> mapper.fromCollabTag(collabTag) }
                        } else {
                            tagsUseCase.observeContactTagLists(contactUuid)
                                .doOnNext { contactTags ->
                                    selectedCountSubject.accept(contactTags.count { it.isSelected })
                                }
                                .mapObservableList { contactTag -> mapper.fromContactTag(contactTag) }
                        }
                    }
                        .subscribeOnIo()
                        .doOnNext { items -> selectionState.setOriginalList(items) }
                        .map(selectionState::applyTo)
                        .map { entities ->
                            if (contactUuid != null) events.applyOverrides(entities) else entities
                        }
                        .map { TagList2(it) }
                        .distinctUntilChanged()
                        .doOnNext(stateSubject::accept)
                        .doOnNext { refreshSignal.accept(Unit) }
                }
        }
            .doOnNext { tagList ->
                HttpTelemetry.ErrorLogger.logDebug(
                    "EditTagListViewModel",
                    "observeTagList: NEXT: ${tagList.tags.map { it.isSelected }}"
                )
            }

    }

    /**
     * Attaching null detaches the view, which stops every dialog flow.
     */
    override fun onAction(view: TagEditDialogs?) {
        this.view = view
    }

    /**
     * Both refresh and dismiss only emit navigation.
     */
    override fun refresh() {
        navigation.emit()
    }

    override fun dismiss() {
        navigation.emit()
    }

    /**
     * The click is tracked right away. The picker opens only after the tag count has been fetched
     * and tracked.
     */
    override fun onAddClicked() {
        analyticsTracker.trackEvent("CLICK_ADD_TAG")

        addToCompositeDisposable(
            tagsUseCase.countTags()
                .subscribeSingleLogged { count ->
                    trackTagCount(count)
                }
        )
    }

    private fun trackTagCount(count: Int) {
        analyticsTracker.trackEventParams(TAGS_COUNT, mapOf("Amount" to count.toString()))
        refreshView()
    }

    /**
     * Event names used for analytics tracking.
     */
    companion object {
        private const val ADD_TAG_LIST = "ADD_TAG_LIST"
        private const val TAGS_COUNT = "TAGS_COUNT"
    }
}
