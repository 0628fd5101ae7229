/*
 * Keeps the tag list for one contact, or for all tags when no contact uuid is given, in a
 * LiveData. Each edit (create, rename, recolour, delete, attach) runs in the repository first, and
 * only then is the change patched into the local list. Editing goes through dialogs on the
 * attached view, whose callbacks call back into this class. The loading LiveData is fed from the
 * workspace's can-edit-tags stream.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.fullreport.purchases.IBillingManager
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class TagsViewModel(
    private val tagUseCase: TagRepository,
    private val arguments: ContactArguments,
    private val analyticsTracker: AnalyticsTracker,
    private val billingManager: IBillingManager,
    workspaceStateManager: PermissionsStore
) : BaseViewModel(), BoardItemsViewModel {

    var view: TagEditDialogs? = null
        private set

    private val loading = MutableLiveData<Boolean>()
    private val tags = MutableLiveData<List<TagItem>>()

    init {
        // The contact's tags are loaded only when contactUuid is non-null; otherwise every tag is
        // loaded, mapped with Action.CONFIRM.
        arguments.contactUuid?.let { loadContactTags(it) } ?: loadAllTags()
        addToCompositeDisposable(workspaceStateManager.canEditTagsObservable().subscribeLogged(loading::setValue))
    }

    override fun onTagClick(tagItem: TagItem) {
        // Fetches the current tags so that the rename prompt can check the new name against them.
        addToCompositeDisposable(tagUseCase.getAllTags().subscribeLogged { removeTagFromContact(tagItem, it) })
    }

    override fun onAddTagClick() {
        addToCompositeDisposable(tagUseCase.countTags().subscribeLogged { onTagCountChanged(it) })
    }

    override fun onTagSelect(tagItem: TagItem) {
        view?.openRenameTagDialog { deleteTag(tagItem) }
    }

    override fun onTagRemove(tagItem: TagItem) {
        // With no contact uuid, nothing happens.
        arguments.contactUuid?.let { attachTagToContact(tagItem, it) }
    }

    private fun onTagCountChanged(count: Int) {
        // The count is not used, so the new-tag picker always opens.
        promptNewTag()
    }

    private fun promptNewTag() {
        view?.openTagPicker(::loadTagsAndCheck)
    }

    private fun loadTagsAndCheck(newTag: TagEntity) {
        addToCompositeDisposable(tagUseCase.getAllTags().subscribeLogged {
            // The match ignores case: if "VIP" exists, a new tag named "vip" only closes the
            // dialog and nothing is created.
            if (it.any { tag -> tag.title.equals(newTag.name, ignoreCase = true) }) {
                view?.closeTagDialog()
            } else {
                addToCompositeDisposable(tagUseCase.createTag(newTag).subscribeLogged { createTagOk(it) })
            }
        })
    }

    private fun createTagOk(tagEntity: Tag) {
        val newTag = tagEntity.toDomain(Action.CONFIRM)
        // If the list was never loaded (null), it stays null and the new tag is not shown.
        tags.value = tags.value?.plus(newTag)
        analyticsTracker.track("TAG_ADD_NEW")
    }

    override fun onTagDelete(tagItem: TagItem) {
        view?.openEditTagColorDialog(tagItem.color) { color ->
            changeTagColor(color, tagItem)
        }
    }

    private fun deleteTag(tagItem: TagItem) {
        addToCompositeDisposable(tagUseCase.deleteTag(tagItem.toEntity())
            .subscribeLogged {
                tags.value = tags.value?.minus(tagItem)
            })
    }

    fun attachTagToContact(tagItem: TagItem, contactUuid: String) {
        // A RETRY tag goes through attachTag and becomes CONFIRM. Any other tag goes through
        // createContactTag and, on success, becomes RETRY.
        if (tagItem.type == Action.RETRY) {
            addToCompositeDisposable(tagUseCase.attachTag(contactUuid, tagItem.toEntity())
                .subscribeLogged {
                    tags.value =
                        tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.CONFIRM))
                })
        } else {
            addToCompositeDisposable(tagUseCase.createContactTag(
                uuid = contactUuid, tag = tagItem.toEntity(), source = ContactActionSource.ActionFrom.ContactDetails
            ).observeOnMain().subscribeOnDefault().subscribeBy(onError = {
                when (it) {
                    is ContactTagsManager.TagLimitReachedException -> {
                        // When the contact's tag limit is reached, the view is asked to show a
                        // dialog instead of the tag being added; other errors are only logged.
                        view?.showRemoveConfirm()
                    }
                    else -> AppLogger.e("Error", "Error", it)
                }
            }, onComplete = {
                analyticsTracker.track("Add_label", mapOf("screen" to "edit_contact"))
                tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.RETRY))
            }))

        }
    }

    fun loadContactTags(contactUuid: String) {
        addToCompositeDisposable(tagUseCase.getContactTags(contactUuid)
            .subscribeLogged(tags::setValue))
    }

    fun loadAllTags() {
        addToCompositeDisposable(tagUseCase.getAllTags()
            .mapList { it.toDomain(Action.CONFIRM) }
            .subscribeLogged(tags::setValue))
    }

    override fun observeLoading(): MutableLiveData<Boolean> {
        return loading
    }

    override fun setListener(view: TagEditDialogs?) {
        this.view = view
    }

    private fun removeTagFromContact(tagItem: TagItem, it: List<CollabTag>) {
        // Titles are compared with the tag's text exactly here, but the check against the new name
        // below ignores case. So with "Work" and "Home", renaming "Work" to "home" closes the
        // dialog.
        val newTags = it.filter { it.title != tagItem.text }
        view?.handleRemove(tagItem.text) { newName ->
            if (newTags.any { newName.equals(it.title, true) }) {
                view?.closeTagDialog()
            } else {
                renameTag(newName, tagItem)
            }
        }
    }

    fun renameTag(newName: String, tagItem: TagItem) {
        val entity = tagItem.toEntity()
        // The repository swaps the old entity for a copy that differs only in its name.
        addToCompositeDisposable(tagUseCase.replaceTag(
            entity, entity.copy(name = newName)
        ).subscribeLogged {
            tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(text = newName))
            analyticsTracker.track("TAG_EDIT_NAME")
        })
    }

    override fun observeBoardItems(): MutableLiveData<List<TagItem>> {
        return tags
    }

    fun changeTagColor(newColor: String, tagItem: TagItem) {
        // Both entities are built from the item, so only the colour differs between them.
        addToCompositeDisposable(tagUseCase.replaceTag(
            tagItem.toEntity(), tagItem.copy(color = newColor).toEntity()
        ).subscribeLogged {
            tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(color = newColor))
            analyticsTracker.track("TAG_EDIT_COLOR")
        })
    }
}
