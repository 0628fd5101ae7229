package unnamed

import ai.sync.calls.HttpTelemetry
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the tag list screen state: tags, edit mode and create requests are pushed to LiveData,
 * while filter calls go straight to filterByAssignedDelegate.
 */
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

    private val tagsLiveData = MutableLiveData<TagList2>()
    private val isLoading = MutableLiveData<Boolean>()
    private val editModeLiveData = MutableLiveData<Boolean>()
    private val createTagRequest = MutableLiveData<Boolean>()

    // Each emission reloads the tags for the current workspace and filter.
    private val refreshTrigger = BehaviorRelay2.createDefault<Unit>(Unit)

    /**
     * Binds the assigned-member filter for the tag list and starts the tag load and the
     * canEditTags stream for the life of the view model.
     */
    init {
        disposeOnCleared(filterByAssignedDelegate.bindFilter(ProposalFilter.TAG_LIST))
        addToCompositeDisposable(
            subscribeObservableLogged(loadTags(), tagsLiveData::setValue)
        )
        addToCompositeDisposable(
            subscribeObservableLogged(observeWorkspaceChanges(), isLoading::setValue)
        )
    }

    /**
     * Analytics are tracked only after the delete completes.
     */
    private fun deleteTag(tag: Tag) {
        addToCompositeDisposable(
            subscribeCompletableComplete(
                tagsUseCase.deleteTag(toTag(tag))
            ) {
                trackTagDeleted(tag)
            }
        )
    }

    private fun trackTagDeleted(tag: Tag) {
        ContactActionSource.ActionFrom.trackDeleted(analyticsTracker, tag)
    }

    /**
     * Names are compared ignoring case, so "Work" clashes with "work". On a clash the dialog
     * closes with no change; otherwise the flow goes on to colour picking.
     */
    private fun checkTitleConflict(currentTags: List<Tag2>, tag: Tag, newName: String) {
        if (currentTags.any { it.title.equals(newName, true) }) {
            view?.dismissDialog()
        } else {
            pickTagColor(newName, tag)
        }
    }

    /**
     * The edited tag is left out of the list by uuid, so keeping its own name never counts as a
     * clash.
     */
    private fun prepareTitleCheck(tag: Tag, tagList: List<Tag2>) {
        view?.changeName(tag.title) {
            checkTitleConflict(
                tagList.filter { it.uuid != tag.uuid }, tag, it
            )
        }
    }

    /**
     * The colour is asked for after the name, and nothing is saved until both are chosen.
     */
    private fun pickTagColor(newTitle: String, tag: BaseTag) {
        view?.changeColor(tag.color) {
            renameTag(newTitle, tag, it)
        }
    }

    private fun noOp() {

    }

    private fun observeWorkspaceChanges(): Observable<Boolean> {
        return workspaceStateManager.canEditTags
            .K()
    }

    /**
     * Each workspace id is paired with the selected filter ids, and TagItemsLoader turns
     * refreshTrigger emissions into a load for that pair. refreshTrigger is created with a default
     * Unit.
     */
    fun loadTags(): Observable<TagList2> {
        return workspaceManager.workspaceId
            .b0 { workspaceId ->
                filterByAssignedDelegate.observeSelectedIds()
                    .map { ids -> Pair(workspaceId, ids) }
            }.d1 { (id, ids) ->
                refreshTrigger.d1(TagItemsLoader(id, ids))
            }
    }

    override fun refresh() {
        view?.showColorPicker()
    }

    override fun clearFilter() {
        filterByAssignedDelegate.clearFilter()
    }

    override fun setSelectedMembers(membersEmails: List<String>) {
        filterByAssignedDelegate.setSelectedMembers(membersEmails)
    }

    override fun observeState(): Observable<FilterState> = filterByAssignedDelegate.observeState()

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


    /**
     * The tag is deleted only after the user confirms.
     */
    override fun onTagRemoved(tag: Tag) {
        view?.confirmRemove {
            deleteTag(tag)
        }
    }

    override fun onRefresh() {
        refreshTrigger.accept(Unit)
    }

    /**
     * The clash check runs against the tags from tagsUseCase, not the list on screen.
     */
    override fun onTagSelected(tag: Tag) {
        addToCompositeDisposable(
            tagsUseCase.getTags().subscribeSingleLogged {
                prepareTitleCheck(
                    tag,
                    it
                )
            })
    }

    private fun trackTagRenamed(name: String, color: String, tag: BaseTag) {
        ContactActionSource.ActionFrom.trackRenamed(analyticsTracker, name, color, tag)
    }

    private fun renameTag(title: String, tag: BaseTag, color: String) {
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
     * counts as an empty list. Every tag must be a Tag2, or the cast throws.
     */
    override fun onItemsUpdated(values: List<TagListItem>) {
        val tags = values.map { it.tag }.toList()
        val currentTags = observeState2().value?.tags?.map { it.tag } ?: emptyList()
        if (currentTags == tags) return

        addToCompositeDisposable(
            subscribeCompletableComplete(tagsUseCase.saveTags(
                tags.map { it as Tag2 }
            ).handleCompletableDefault(), { noOp() })
        )
    }

    override fun onEditModeChanged(mode: Boolean) {
        observeAvailability().value = mode
    }

    override fun onAddClicked() {
        createTagRequest.value = true
    }

    override fun onItemClicked(item: TagRow) {
        view?.removeTagByUuid(item.tag.uuid)
    }

    /**
     * The save and tracking are skipped only when both title and colour are unchanged.
     */
    private fun updateTag(name: String, color: String, tag: BaseTag) {
        if (tag.title == name && tag.color == color) {
            HttpTelemetry.Logger.logDebug("TagListViewModel", "onNameAndColorChanged -> skiped")
            return
        }

        val originalTag = toTagEntity(tag)
        val updatedTag = originalTag.copy(title = name, color = color)
        addToCompositeDisposable(
            subscribeCompletableComplete(tagsUseCase.saveTagChange(originalTag, updatedTag)) {
                trackTagRenamed(name, color, tag)
            }
        )
    }

    /**
     * An empty list gives (items, true, false), because editing needs at least one tag and
     * workspace permission.
     */
    class TagStateMapper(private val tagListViewModel: TagListViewModel) : Function<List<TagListItem>, TagList2>{
        override fun apply(items: List<TagListItem>): TagList2 {
            return TagList2(items, items.isEmpty(), items.isNotEmpty() && tagListViewModel.workspaceStateManager.isTagEditingAllowed)
        }
    }

    inner class TagItemsLoader(private val workspaceId: String, private val tagIds: HashSet<String>) : Function<Unit, ObservableSource<TagList2>> {
        override fun apply(t: Unit): ObservableSource<TagList2> {
            return tagsUseCase.tagInfos(workspaceId, tagIds.toList())
                    .mapObservableList { createTagItem(it) }
                    .map(TagStateMapper(this@TagListViewModel))
                    .K()
        }
        /**
         * info.tag must be a Tag2, or the cast throws.
         */
        private fun createTagItem(info: TagInfo): TagListItem = mapper.createTag(info.tag as Tag2, info.details)

    }

    companion object {
    }

}
