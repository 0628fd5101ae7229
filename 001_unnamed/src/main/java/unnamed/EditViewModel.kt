/*
 * Holds the form state for creating a contact: name, job title, company and tag choices. Each
 * setter mirrors its value into state and updates one LiveData flag. Tags are loaded from
 * TagRepository at start, and an extra add-tag item is appended. Items toggle between
 * Action.Confirm and Action.Retry, and save builds a new Contact from the Retry items and hands it
 * to createContactViewModel.showContact. refreshTags only marks a reload, which the next onDiscard
 * performs.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import java.util.UUID
import ai.sync.base.ui.custom_views.contact.IconState.UnknownIcon

class EditViewModel(
    private val tagUseCase: TagRepository,
    private val context: Context,
    private val createContactViewModel: ContactEditContract
) : BaseViewModel(), ContactFormState {

    /**
     * Set by refreshTags and cleared by onDiscard after reloading, so repeated discards do not
     * reload again.
     */
    private var needsReload = false

    override val state: WrappedLiveData<EditCallInfo> = WrappedLiveData()
    override val isValid = MutableLiveData<Boolean>()
    override val isLoading = MutableLiveData<Boolean>()
    override val isSaveEnabled = MutableLiveData<Boolean>()

    override val tags = MutableLiveData<List<TagItem>>()
    override val nameErrors = SingleLiveEvent<String?>()
    override val navigator = UnitSignal()

    /**
     * The empty EditCallInfo gives the setters a base to copy. Without it, state.item would be
     * null and their updates would be skipped.
     */
    init {
        loadTags()
        state.setItem(
            EditCallInfo(
                "",
                UnknownIcon,
                "",
                "",
                "",
                false
            )
        )
    }

    /**
     * Every repository tag starts as Action.Confirm. The localized add-tag entry is always last
     * and typed Action.Dismiss.
     */
    private fun mapTagsToItems(it: List<Tag>) {
        tags.value = (it.map {
            it.toDomain(Action.Confirm)
        } + TagItem(context.getLocalizedString(R.string.add_tag), Action.Dismiss))
    }

    fun loadTags() {
        addToCompositeDisposable(tagUseCase.getTags(null).subscribeSingleLogged { mapTagsToItems(it) })
    }

    /**
     * True as soon as any one of the three text fields is non-empty.
     */
    override val isEditMode get() = jobTitle.isNotEmpty() || contactName.isNotEmpty() || company.isNotEmpty()

    var contactName = ""
    override var jobTitle = ""
        private set
    private var company = ""

    override fun refreshTags() {
        needsReload = true
        nameErrors.value = null
    }

    override fun onDiscard() {
        if (needsReload) {
            loadTags()
            needsReload = false
        }
    }

    override fun setName(name: String) {
        contactName = name
        state.item?.let { state.updateItem(it.copy(
            name = name
        )) }
        // The save flag follows only the name.
        isSaveEnabled.value = name.isNotEmpty()
    }

    override fun setJobTitle(jobTitle: String) {
        this.jobTitle = jobTitle
        state.item?.let { state.updateItem(it.copy(
            jobTitle = jobTitle
    )) }
        isLoading.value = jobTitle.isNotEmpty()
    }

    override fun setCompany(company: String) {
        this.company = company
        state.item?.let { state.updateItem(it.copy(
                company = company
        )) }
        isValid.value = company.isNotEmpty()
    }

    override fun save() {

        // Only items switched to Action.Retry by removeTag are saved. If tags have not loaded yet,
        // the contact gets an empty tag list.
        val newTags = tags.value?.filter { it.type == Action.Retry }?.map { it.toTag() }.orEmpty()

        val contact = Contact.create().copy(
            uuid = UUID.randomUUID().toString(),
                name = contactName,
                jobTitle = jobTitle,
                company = company,
                tags = newTags
        )
        createContactViewModel.showContact(contact)
    }

    override fun removeTag(tagItem: TagItem) {
        // At most three items can be in Retry. With three already marked, a further call emits
        // navigator and leaves the list unchanged.
        if ((tags.value?.filter { it.type == Action.Retry }?.count() ?: 0) >= 3) {
            navigator.emit()
            return
        }
        tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.Retry))
    }

    override fun addTag(tagItem: TagItem) {
        tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.Confirm))
    }

}
