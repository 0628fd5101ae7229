/*
 * Loads one contact by uuid and turns it into an EditCallInfo snapshot, which is stored both as
 * the original and as the current copy and published through contactState. Once the contact is
 * stored, its tag items are loaded. Each setter copies the edit into a plain field, the current
 * snapshot and the published state, then records whether the value is non-empty. save compares the
 * plain fields with the original snapshot and sends only the ones that differ. Tag calls to the
 * repository rewrite the matching tag item's type and the VIP avatar border when they complete,
 * and refreshTags and onDiscard work as a pair to reload tags.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.Logging
import ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class ContactEditViewModel(
    private val args: ContactEditInfoViewModel.Arguments,
    private val contactUseCase: ContactRepository4,
    private val tagUseCase: TagRepository,
    private val context: Context,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val analyticsTracker: EventTracker2,
) : BaseViewModel(), ContactFormState {
    /**
     * Published snapshot that the screen renders. The setters patch it with updateItem, while VIP
     * and error changes replace it with setItem.
     */
    private val contactState = WrappedLiveData<EditCallInfo>()
    /**
     * Each of these three flags holds whether its field is non-empty and is set only by that
     * field's setter. They are exposed as isLoading, isValid and isSaveEnabled respectively.
     */
    private val jobTitleFilled = MutableLiveData<Boolean>()
    private val companyFilled = MutableLiveData<Boolean>()
    private val nameFilled = MutableLiveData<Boolean>()
    /**
     * Loaded tag items followed by a trailing add-tag entry. It stays null until loadTags first
     * completes.
     */
    override val tags = MutableLiveData<List<TagItem>>()
    /**
     * Emits the contact uuid when refreshTags runs, and is exposed as nameErrors.
     */
    private val notes = SingleLiveEvent<String?>()
    private val events = UnitSignal()

    /**
     * currentContact follows edits and avatar changes, while originalContact is the loaded
     * snapshot that the isXChanged checks compare against. Both start as the same instance, but
     * every update goes through copy, so the original is never altered.
     */
    private var currentContact: EditCallInfo? = null
    private var originalContact: EditCallInfo? = null

    /**
     * Assigned only when the load in init completes. Tag calls and updateVipState read it, so they
     * must not run before then, because reading an unassigned lateinit throws.
     */
    private lateinit var contact: Contact
    private var name: String = ""
    override var jobTitle: String = ""
        private set
    private var company: String = ""

    /**
     * Set by refreshTags and cleared by onDiscard once it has reloaded the tags.
     */
    private var needsReload: Boolean = false

    /**
     * Steps run in this order: fetch the contact, build and publish the snapshot, seed the plain
     * edit fields, then load tags. loadTags reads contact, so it must come after the assignment.
     */
    init {
        addToCompositeDisposable(
            contactUseCase.getContactByUuid(args.contactUuid).subscribeSingleLogged { contact ->
                this.contact = contact

                val editContactInfo = EditCallInfo(
                    contactUuid = contact.uuid,
                    avatar = contactDisplayUtils.contactItemFor(contact),
                    name = contact.getDisplayName(),
                    jobTitle = contact.getDisplayJobTitle(),
                    company = contact.getDisplayCompany(),
                    isBigSpammer = contact.isBigSpammer,
                )
                currentContact = editContactInfo
                originalContact = editContactInfo
                contactState.setItem(editContactInfo)

                // Name goes through updateName, while jobTitle and company are assigned directly.
                // None of these touch the three flags, so those hold no value until the user edits
                // a field.
                updateName(currentContact?.name ?: "")
                jobTitle = currentContact?.jobTitle ?: ""
                company = currentContact?.company ?: ""

                loadTags()
            }
        )
    }

    private fun loadTags() {
        addToCompositeDisposable(
            tagUseCase.getContactTagItems(contact.uuid).subscribeSingleLogged { tagItems ->
                val isVipChecked = tagItems.any {
                    it.text.equals("Vip", true) && it.type == Action.Retry
                }
                updateVipState(isVipChecked)
                // The add-tag entry, of type Dismiss, goes after the loaded items, so two loaded
                // tags give three items.
                tags.value = tagItems + TagItem(text = context.getLocalizedString(R.string.add_tag), type = Action.Dismiss)
            }
        )
    }

    /**
     * Does nothing before the contact has loaded. Changed fields are sent and the rest as null;
     * for example, editing only the company calls updateContactInfo(uuid, null, null, company).
     * With no changes, no call is made, and the original snapshot is not updated after saving.
     */
    override fun save() {
        val contactUuid = currentContact?.contactUuid ?: return

        val isNameChanged = isNameChanged()
        val isJobTitleChanged = isJobTitleChanged()
        val isCompanyChanged = isCompanyChanged()

        if (isNameChanged || isJobTitleChanged || isCompanyChanged) {
            addToCompositeDisposable(
                contactUseCase.updateContactInfo(
                        contactUuid,
                        if (isNameChanged) name else null,
                        if (isJobTitleChanged) jobTitle else null,
                        if (isCompanyChanged) company else null,
                    ).subscribeIoAndObserveMain()
            )
        }
    }

    /**
     * Compares with the loaded value, not the previous edit, so a name that is changed and then
     * typed back counts as unchanged.
     */
    fun isNameChanged() = name != originalContact?.name

    fun isJobTitleChanged() = jobTitle != originalContact?.jobTitle

    fun isCompanyChanged() = company != originalContact?.company

    override val isEditMode = false

    override val state get() = contactState

    /**
     * Only the name must be non-empty; job title and company may be blank.
     */
    override fun validate(): Boolean = name.isNotEmpty()

    /**
     * Runs removeTagFromContact for this contact. On completion, onTagRemoved turns the item into
     * a Confirm copy and clears VIP if the tag is Vip.
     */
    override fun addTag(tagItem: TagItem) {
        addToCompositeDisposable(
            tagUseCase.removeTagFromContact(
                    contactUuid = contact.uuid,
                    tag = tagItem.toTag(),
                ).subscribeCompletableComplete {
                onTagRemoved(tagItem)
            }
        )
    }

    /**
     * Runs exportContactsWithTag for this contact with ContactDetails as the source, on the
     * default scheduler with results observed on main. Completion goes to onTagAdded and errors go
     * to onTagError.
     */
    override fun removeTag(tagItem: TagItem) {
        val tagDto = tagItem.toTag()
        addToCompositeDisposable(
            tagUseCase.exportContactsWithTag(contact.uuid, tagDto, null, ContactActionSource.ActionFrom.ContactDetails)
                .subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(
                    onError = ::onTagError,
                    onComplete = { onTagAdded(tagItem) }
                )
        )
    }

    override val navigator: UnitSignal get() = events

    override val isSaveEnabled: MutableLiveData<Boolean> get() = nameFilled

    override val isLoading: MutableLiveData<Boolean> get() = jobTitleFilled

    override val isValid: MutableLiveData<Boolean> get() = companyFilled

    /**
     * Reloads tags once for each refreshTags call; without such a call, discarding leaves the tags
     * unchanged.
     */
    override fun onDiscard() {
        if (needsReload) {
            loadTags()
            needsReload = false
        }
    }

    /**
     * Each setter updates the plain field that save reads, the current snapshot, and the published
     * state when there is one, then sets its flag. Before load, both snapshot and state are null,
     * so only the field and the flag change.
     */
    override fun setJobTitle(value: String) {
        jobTitle = value
        currentContact = currentContact?.copy(jobTitle = value)
        val state = contactState.item
        if (state != null) {
            contactState.updateItem(state.copy(jobTitle = value))
        }
        jobTitleFilled.value = value.isNotEmpty()
    }

    override fun setCompany(value: String) {
        company = value
        currentContact = currentContact?.copy(company = value)
        val state = contactState.item
        if (state != null) {
            contactState.updateItem(state.copy(company = value))
        }
        companyFilled.value = value.isNotEmpty()
    }

    override fun setName(value: String) {
        updateName(value)
        currentContact = currentContact?.copy(name = value)
        val state = contactState.item
        if (state != null) {
            contactState.updateItem(state.copy(name = value))
        }
        nameFilled.value = value.isNotEmpty()
    }

    /**
     * Publishes with setItem and leaves currentContact alone, so a later updateVipState
     * republishes currentContact, whose showNameValidationError this method never sets.
     */
    override fun setShowError(value: Boolean) {
        val state = contactState.item
        if (state != null) {
            contactState.setItem(state.copy(showNameValidationError = value))
        }
    }

    override val nameErrors: SingleLiveEvent<String?> get() = notes

    /**
     * Marks tags for reload on the next onDiscard and posts the contact uuid on notes, or null
     * before load.
     */
    override fun refreshTags() {
        needsReload = true
        val uuid = currentContact?.contactUuid
        notes.value = uuid
    }

    /**
     * Sets only the name field; unlike setName, it leaves the snapshot, the state and the flag
     * untouched.
     */
    fun updateName(value: String) {
        name = value
    }

    /**
     * Tracks Add_label with screen edit_contact before updating VIP and the tag list.
     */
    private fun onTagAdded(tagItem: TagItem) {
        analyticsTracker.trackEvent(
            "Add_label",
            value = null,
            params = mapOf("screen" to "edit_contact")
        )

        if (tagItem.text.equals("Vip", ignoreCase = true)) {
            updateVipState(true)
        }

        // tags stays null if it was never loaded; otherwise the item is replaced by a Retry
        // (selected) copy.
        tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.Retry))
    }

    private fun onTagRemoved(tagItem: TagItem) {
        if (tagItem.text.equals("Vip", ignoreCase = true)) {
            updateVipState(false)
        }

        // Swaps the item for a Confirm copy, which loadTags does not count as VIP.
        tags.value = tags.value?.replaceElement(tagItem, tagItem.copy(type = Action.Confirm))
    }

    /**
     * A tag limit error emits the navigator signal; every other error is only logged.
     */
    private fun onTagError(e: Throwable) {
        if (e is ContactTagsManager.TagLimitReachedException) {
            events.emit()
        } else {
            Logging.Logger.logError("Error", "Error", e)
        }
    }

    /**
     * When VIP is set, the thumbnail gets a gold border; otherwise it is plain. The whole current
     * snapshot, edits included, is then republished with setItem, and before load currentContact
     * is null so nothing is published.
     */
    private fun updateVipState(isVipChecked: Boolean) {
        currentContact = currentContact?.copy(
            avatar = if (isVipChecked) {
                IconState.UrlWithBorder(
                    contact.thumbnailUrl,
                    contact.getDisplayName(),
                    ContextCompat.getColor(context, R.color.gold)
                )
            } else {
                IconState.Url(
                    contact.thumbnailUrl,
                    contact.getDisplayName()
                )
            }
        )
        currentContact?.let { contactState.setItem(it) }
    }
}
