/*
 * Backs a tag list screen: it loads tags for the active workspace and the assigned-member filter,
 * exposes them and several flags as LiveData, and sends rename, recolor, delete and reorder saves
 * to the repository. Loading is a chain of switchMaps from workspace id to selected ids to refresh
 * signals, so a newer upstream value replaces the older load. Renaming runs as a dialog chain:
 * fetch tags, ask for a name, reject case-insensitive duplicates, ask for a color, then save.
 * Subscriptions are added to the base view model's disposables, and the dialog steps run only
 * while a view is attached.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TagListViewModel(
    private val tagsUseCase: TagRepository,
    private val mapper: TagFactory,
    private val filterByAssignedDelegate: FilterBinder,
    private val syncProgress: SyncStatusManager,
    private val workspaceStateManager: PermissionsStore,
    private val workspaceManager: WorkspacePrefs,
    private val analyticsTracker: EventTracker2
) : BaseViewModel(), SyncContactView, SearchContract, FlagSource {

    var view: TagEditDialog? = null
        private set
    private var listener: RxPermissions? = null

    /**
     * Latest tag list state, filled by loadTags and exposed through observeState2.
     */
    private val tagsLiveData = MutableLiveData<TagList2>()
    /**
     * Receives the canEditTags stream, despite the name, and is exposed as observeSyncing.
     */
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Edit mode flag, set by onEditModeChanged and exposed as observeAvailability.
     */
    private val editModeLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true by both onAddClicked and onSyncRequested, and exposed as observeLoading.
     */
    private val createTagRequest = MutableLiveData<Boolean>()

    // Each emission reloads the tags for the current workspace and filter.
    private val refreshTrigger = BehaviorRelay2.createDefault<Unit>(Unit)

    /**
     * Binds the filter for the tag list, then subscribes the tag load and the edit permission
     * stream into their LiveData for the view model's lifetime.
     */
    init {
        disposeOnCleared(filterByAssignedDelegate.bindFilter(ProposalFilter.TAG_LIST))
        addToCompositeDisposable(
            loadTags().subscribeObservableLogged(tagsLiveData::setValue)
        )
        addToCompositeDisposable(
            observeWorkspaceChanges().subscribeObservableLogged(isLoading::setValue)
        )
    }

    private fun deleteTag(tag: Tag) {
        addToCompositeDisposable(
            tagsUseCase.deleteTag(tag).subscribeCompletableComplete {
                trackTagDeleted(tag)
            }
        )
    }

    private fun trackTagDeleted(tag: Tag) {
        ContactActionSource.ActionFrom.trackDeleted(analyticsTracker, tag)
    }

    /**
     * Matching ignores case, so renaming to "work" when "Work" exists dismisses the dialog; any
     * other name goes on to the color picker.
     */
    private fun checkTitleConflict(currentTags: List<CollabTag>, tag: Tag, newName: String) {
        if (currentTags.any { it.title.equals(newName, true) }) {
            view?.dismissDialog()
        } else {
            pickTagColor(newName, tag)
        }
    }

    /**
     * The tag itself is filtered out of the list, so keeping its current name, in any case, is not
     * a conflict.
     */
    private fun prepareTitleCheck(tag: Tag, tagList: List<CollabTag>) {
        view?.changeName(tag.title) {
            checkTitleConflict(
                tagList.filter { it.uuid != tag.uuid }, tag, it
            )
        }
    }

    private fun pickTagColor(newTitle: String, tag: Tag) {
        view?.changeColor(tag.color) {
            renameTag(newTitle, tag, it)
        }
    }

    private fun noOp() {

    }

    private fun observeWorkspaceChanges(): Observable<Boolean> {
        return workspaceStateManager.canEditTagsObservable
    }

    /**
     * Each switchMap drops the previous inner stream: a new workspace id restarts the filter
     * stream, a new id set restarts the refresh stream, and each refreshTrigger emission reruns
     * TagItemsLoader for the current pair.
     */
    fun loadTags(): Observable<TagList2> {
        return workspaceManager.workspaceIdObservable
            .switchMap { workspaceId ->
                filterByAssignedDelegate.observeSelectedIds()
                    .map { ids -> Pair(workspaceId, ids) }
            }.switchMap { (id, ids) ->
                refreshTrigger.switchMap(TagItemsLoader(id, ids))
            }
    }

    override fun refresh() {
        view?.showColorPicker()
    }

    override fun clearSelection() {
        filterByAssignedDelegate.clearSelection()
    }

    override fun isSelectionMode(): Boolean = filterByAssignedDelegate.isSelectionMode()

    override fun onMembersEmails(membersEmails: List<String>?) {
        filterByAssignedDelegate.onMembersEmails(membersEmails)
    }

    override fun observeState(): Observable<FilterMode> = filterByAssignedDelegate.observeState()

    override fun observeEnabled(): Observable<Boolean> = syncProgress.observeEnabled()

    override fun observeSyncing(): MutableLiveData<Boolean> = isLoading

    override fun observeLoading(): MutableLiveData<Boolean> = createTagRequest

    override fun observeAvailability(): MutableLiveData<Boolean> = editModeLiveData

    override fun observeSelectedIds(): Observable<HashSet<String>> =
        filterByAssignedDelegate.observeSelectedIds()


    override fun observeState2(): MutableLiveData<TagList2> = tagsLiveData

    override fun setListener(context: TagEditDialog?) {
        view = context
    }

    override fun submitRequest(value: RxPermissions?) {
        listener = value
    }

    override fun getAllKeys(): HashSet<String> = filterByAssignedDelegate.getAllKeys()


    override fun onTagRemoved(tag: SyncableEntity) {
        // Deletion starts only after the dialog confirms, and it is tracked only after the
        // repository completes it.
        view?.confirmRemove {
            deleteTag(tag)
        }
    }

    override fun onRefresh() {
        refreshTrigger.accept(Unit)
    }

    /**
     * Loads the active workspace's tags once, then opens the rename dialog with them so the new
     * name can be checked for conflicts.
     */
    override fun onTagSelected(tag: SyncableEntity) {
        addToCompositeDisposable(
            tagsUseCase.getTags(workspaceManager.getActiveWorkspaceIdValue()).subscribeSingleLogged {
                prepareTitleCheck(
                    tag,
                    it
                )
            })
    }

    private fun trackTagRenamed(name: String, color: String, tag: Tag) {
        ContactActionSource.ActionFrom.trackRenamed(analyticsTracker, name, color, tag)
    }

    private fun renameTag(title: String, tag: Tag, color: String) {
        updateTag(title, color, tag)
    }

    override fun onSyncRequested() {
        createTagRequest.value = true
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onPause() {}

    override fun onResume() {}

    /**
     * The save is skipped when the tags equal the shown ones in the same order. No shown value
     * counts as an empty list. Every tag must be a CollabTag, or the cast throws.
     */
    override fun onItemsUpdated(values: List<TagListItem>) {
        val tags = values.map { it.tag }.toList()
        val currentTags = observeState2().value?.tags?.map { it.tag } ?: emptyList()
        if (currentTags == tags) return

        // Save errors go through onErrorCompleteLogged, and a completed save triggers nothing
        // further.
        addToCompositeDisposable(
            tagsUseCase.saveTags(
                tags.map { it as CollabTag }
            ).onErrorCompleteLogged().subscribeCompletableComplete { noOp() }
        )
    }

    override fun onEditModeChanged(mode: Boolean) {
        observeAvailability().value = mode
    }

    override fun onAddClicked() {
        createTagRequest.value = true
    }

    /**
     * Clicking an item only asks the attached dialog to remove that tag by uuid.
     */
    override fun onItemClicked(item: TaggedCountable) {
        view?.removeTagByUuid(item.tag.uuid)
    }

    private fun updateTag(name: String, color: String, tag: Tag) {
        // Skips when both fields match, for example title "Home" and the same color; a change in
        // either one goes on to save.
        if (tag.title == name && tag.color == color) {
            HttpTelemetry.ErrorLogger.logDebug("TagListViewModel", "onNameAndColorChanged -> skiped")
            return
        }

        // The cast throws for a Tag that is not a CollabTag; copy keeps every other field of the
        // original.
        val originalTag = tag as CollabTag
        val updatedTag = originalTag.copy(title = name, color = color)
        addToCompositeDisposable(
            tagsUseCase.renameTag(originalTag, updatedTag).subscribeCompletableComplete {
                // Tracked only after the rename completes, with the new name and color and the
                // original tag.
                trackTagRenamed(name, color, tag)
            }
        )
    }

    /**
     * Builds the screen state from the items: the second argument is true for an empty list, and
     * the third is true only when items exist and the workspace allows tag editing, so three items
     * without permission give false and false.
     */
    class TagStateMapper(private val tagListViewModel: TagListViewModel) : Function<List<TagListItem>, TagList2>{
        override fun apply(items: List<TagListItem>): TagList2 {
            return TagList2(items, items.isEmpty(), items.isNotEmpty() && tagListViewModel.workspaceStateManager.canEditTags)
        }
    }

    /**
     * Inner so it can reach the repository and mapper. The Unit from refreshTrigger is ignored,
     * the selected ids go to the query as a list, and distinctUntilChanged drops a state equal to
     * the previous one.
     */
    inner class TagItemsLoader(private val workspaceId: String, private val tagIds: HashSet<String>) : Function<Unit, ObservableSource<TagList2>> {
        override fun apply(t: Unit): ObservableSource<TagList2> {
            return tagsUseCase.getContactsByEmails(workspaceId, tagIds.toList())
                    .mapObservableList { createTagItem(it) }
                    .map(TagStateMapper(this@TagListViewModel))
                    .distinctUntilChanged()
        }
        /**
         * info.tag is the CollabTag the repository stored; info.count its contacts.
         */
        private fun createTagItem(info: TagInfo<CollabTag>): TagListItem = mapper.createTag(info.tag, info.count)

    }

    companion object {
    }

}
