/*
 * Backs the tag dialog for a call: it follows the current call, shows a title and the contact's
 * tags, and changes tags through the tag manager. Each call info emission stores the call, sets
 * the title and reloads the tag list. When the member has EDIT permission, an add-tag item is
 * appended to the list. Adding a tag runs in two steps through the navigation view: a name first,
 * then a color. After that the tag is created when no tag with that title exists yet, attached to
 * the contact, and the list is rebuilt. Changed tag lists are passed to the tag dao, and the close
 * and done signals are emitted for the view.
 */
package unnamed

import ai.sync.calls.logging.Logger
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallTagViewModel(
    private val tagUseCase: ContactTagsManager,
    private val loadInfoUseCase: CallRepository,
    private val navigation: ContactActionsView,
    private val tagChangeListener: TagDao,
    private val context: Context,
    private val analyticsTracker: EventTracker2,
    private val workspaceStateManager: PermissionsStore
) : BaseViewModel2(), BoardTagsViewModelContract {

    private val tags = MutableLiveData<List<TagItem>>()
    private val title = MutableLiveData<String>()
    /**
     * Exposed as tagsSource; emitted when the tag limit is reached.
     */
    private val closeEvent = UnitSignal()
    /**
     * Exposed as selectedTagsSource; emitted after a new tag has been added.
     */
    private val doneEvent = UnitSignal()

    /**
     * Set only by setCallInfo; editTag, removeTag and tag creation read it, so they need a call
     * info emission to have arrived first.
     */
    private lateinit var callInfo: CallFullInfo
    private var isCloseRequested = false

    init {
        observeCallInfo()
        // take(1) means only the first permission value shows or hides the add-tag item; later
        // changes are picked up only when the list is rebuilt.
        val editPermissionObservable = workspaceStateManager.getPermissionsObservable()
            .map { it.contains(MemberPermission.EDIT) }
            .take(1)
        disposeOnCleared(editPermissionObservable.subscribeObservableLogged {
            toggleAddTagItem(it)
        })
    }

    /**
     * The tag limit error closes the dialog instead of being logged.
     */
    private fun onError(throwable: Throwable) {
        if (throwable is ContactTagsManager.TagLimitReachedException) {
            tagsSource.emit()
        } else {
            Logger.logError("Error", "Error", throwable)
        }
    }

    private fun onCallInfoLoaded(info: CallFullInfo) {
        setCallInfo(info)
        if (callInfo.hasAnyName()) {
            tagTitle.value = getLocalizedString(context, R.string.tag_for_caller, callInfo.getCallTitle())
        } else {
            tagTitle.value = getLocalizedString(context, R.string.tags)
        }
        loadTags()
    }

    private fun applyTagList(list: List<TagItem>) {
        tagItems.value = if (workspaceStateManager.getPermissions().contains(MemberPermission.EDIT)) {
            list + TagItem(getLocalizedString(context, R.string.add_tag), Action.Dismiss)
        } else {
            list
        }
    }

    /**
     * Detection relies on TagItem equality with a freshly built add-tag item. If the list is not
     * loaded yet, it stays null and applyTagList adds the item later.
     */
    private fun toggleAddTagItem(show: Boolean) {
        val tags = tagItems.value
        if (tags != null) {
            val addTagItem = TagItem(getLocalizedString(context, R.string.add_tag), Action.Dismiss)
            tagItems.value = when {
                show && !tags.contains(addTagItem) -> tags + addTagItem
                !show && tags.contains(addTagItem) -> tags - addTagItem
                else -> tags
            }
        } else {
            tagItems.value = null
        }
    }

    private fun observeCallInfo() {
        addToCompositeDisposable(loadInfoUseCase.observeCalls().subscribeObservableLogged { onCallInfoLoaded(it) })
    }

    private fun loadTags() {
        addToCompositeDisposable(tagUseCase.getContactTagItems(callInfo.contact.uuid).subscribeSingleLogged { applyTagList(it) })
    }

    override val tagItems: MutableLiveData<List<TagItem>> get() = tags

    override val tagTitle: MutableLiveData<String> get() = title

    override val tagsDialogState: CallFullInfo get() = callInfo

    override val tagsSource: UnitSignal get() = closeEvent

    override val selectedTagsSource: UnitSignal get() = doneEvent

    override fun editTag(tagItem: TagItem) {
        // toSingle turns the completed removal into a value so the caller's tag list can be
        // fetched next.
        val single = tagUseCase.removeTagFromContact(callInfo.contact.uuid, tagItem.toTag())
            .toSingle { true }
            .flatMap { tagUseCase.getCallerTags(callInfo.contact.uuid) }
        val disposable = single.subscribeSingleLogged { onTagSaved(tagItem, it) }
        addToCompositeDisposable(disposable)
    }

    private fun onTagSaved(tagItem: TagItem, tagList: List<CollabTag>) {
        tagChangeListener.saveTags(tagList)
        // Only the edited item changes, and its type becomes Confirm; the rest of the list is
        // kept.
        tagItems.value = tagItems.value?.replaceElement(tagItem, tagItem.copy(type = Action.Confirm))
    }

    override fun removeTag(tagItem: TagItem) {
        // Runs on the io scheduler and delivers on main, so onTagAttached can write LiveData.
        // Errors go to onError, where the tag limit error closes the dialog.
        val disposable = tagUseCase.exportContactsWithTag(callInfo.contact.uuid, tagItem.toTag(), null, null)
            .toSingle { true }
            .flatMap { tagUseCase.getCallerTags(callInfo.contact.uuid) }
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { onTagAttached(tagItem, it) }
            )
        addToCompositeDisposable(disposable)
    }

    private fun onTagAttached(tagItem: TagItem, tagList: List<CollabTag>) {
        analyticsTracker.trackEvent("Add_label", null, mapOf("screen" to "during_call"))
        tagChangeListener.saveTags(tagList)
        // The matching item is marked Retry, the type syncTagsAndFinish later filters on.
        tagItems.value = tagItems.value?.replaceElement(tagItem, tagItem.copy(type = Action.Retry))
    }

    override fun clearSelection() {
        isCloseRequested = true
        // Flow: bindApplyCallback supplies a name, then bindApplyListener supplies a color, and only
        // then is the tag created.
        navigation.bindApplyCallback {
            tagItemClicked(it)
        }
    }

    private fun tagItemClicked(name: String) {
        navigation.bindApplyListener { addTagManually(name, it) }
    }

    private fun addTagManually(input: String, color: String) {
        val tag = Tag2(input, color)
        addToCompositeDisposable(tagUseCase.getTags(null).subscribeSingleLogged {
            addTagIfAbsent(tag, it)
        })
    }

    private fun addTagIfAbsent(tag: Tag2, tags: List<CollabTag>) {
        // Titles are compared ignoring case, so a new "lead" matches an existing "Lead" and the
        // dialogs are just dismissed.
        if (tags.any { it.title.equals(tag.name, true) }) {
            navigation.dismissAll()
        } else {
            // The new tag is attached to the contact, and then the caller tags are reloaded to rebuild
            // the list.
            val tagsListObservable = tagUseCase.createTag(SelectableTag(tag.uuid.orEmpty(), tag.name, tag.color))
                .flatMapCompletable {
                    tagUseCase.exportContactsWithTag(callInfo.contact.uuid, it, null, null)
                }
                .andThen(tagUseCase.getContactTagItems(callInfo.contact.uuid))
            addToCompositeDisposable(tagsListObservable.subscribeSingleLogged { syncTagsAndFinish(it) })
        }
    }

    private fun syncTagsAndFinish(tags: List<TagItem>) {
        tagItems.value = if (workspaceStateManager.getPermissions().contains(MemberPermission.EDIT)) {
            tags + TagItem(getLocalizedString(context, R.string.add_tag), Action.Dismiss)
        } else {
            tags
        }
        // Only items of type Retry are saved to the tag dao; the add-tag item is Dismiss and so is
        // left out.
        tagChangeListener.saveTags(tags.filter { it.type == Action.Retry }.map { it.toTag() })
        selectedTagsSource.emit()
        analyticsTracker.trackEvent("TAG_ADD_NEW")
    }

    fun setCallInfo(callInfo: CallFullInfo) {
        this.callInfo = callInfo
    }

    override fun clear() {
        // Calls the interface's clear, not the one from BaseViewModel2.
        super<BoardTagsViewModelContract>.clear()
    }
}
