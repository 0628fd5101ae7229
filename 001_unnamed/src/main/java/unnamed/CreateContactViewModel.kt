/*
 * Backs a create-contact form and saves the entered contact. On creation it shows a placeholder
 * list, then replaces it with the full form once custom field definitions arrive, prefilling the
 * phone passed in args. showContact merges the form's phones, emails, addresses and urls into the
 * contact and runs every save as one sequential chain, logging each step. When the whole chain
 * completes, the contact's uuid is posted to the event returned by observePhoneNumbers, which
 * signals navigation to the new contact.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import ai.sync.calls.calls.info.contact.edit.ContactEditViewModel
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.sentry.android.core.SentryLogcatAdapter

class CreateContactViewModel(
    private val contactInfoUseCase: ContactRepository4,
    customFieldRepository: ContactItemStore,
    private val tagUseCase: TagRepository,
    private val saveCustomFieldsUseCase: CustomFieldsRepository,
    private val analyticsTracker: EventTracker2,
    private val syncUseCase: SyncUseCase,
    phoneNumberHelper: PhoneNumberHelper,
    args: Args?
) : ContactEditViewModel(
    phoneNumberHelper = phoneNumberHelper
), ContactEditContract {

    override val closeSignal = UnitSignal()
    private val contactUuidLiveData = SingleLiveEvent<String>()

    init {
        loadInitialState()
        val phone = args?.phoneNumber
        addToCompositeDisposable(
            customFieldRepository.getItems()
                .map { buildContactFields(phone, it) }
                .subscribeSingleLogged(onSuccess = ::onFieldsLoaded)
        )
    }

    /**
     * True as soon as the form holds any phone, email, address or url entry, or any custom field
     * value. A form with only an email therefore counts.
     */
    override fun hasPhoneNumbers(): Boolean {
        val extendedData = buildContactData()
        val customFields = savedFields()

        return extendedData.phones.isNotEmpty() ||
                extendedData.emails.isNotEmpty() ||
                extendedData.address.isNotEmpty() ||
                extendedData.urls.isNotEmpty() ||
                customFields.values.isNotEmpty()

    }

    override fun showContact(contact: Contact) {
        val extendedData = buildContactData()
        val customFields = savedFields()
        // Phones are saved by their normalized number rather than as typed.
        val phones = extendedData.phones.map { it.normalizedPhoneNumber }
        val emails = extendedData.emails.map { it.address }
        val addresses = extendedData.address.map { it.address }
        val urls = extendedData.urls.map { it.url }

        val convertedContact = contact.copy(
            phones = phones,
            emails = emails,
            addresses = addresses,
            urls = urls
        )

        // andThen chains one export per tag, so the exports run one after another. With no tags
        // the result is Completable.complete(). The analytics event fires here, once per tag,
        // while the chain is built and before any save runs.
        val contactTagsCompletable = contact.tags.fold(Completable.complete()) { stream, tag ->
            analyticsTracker.trackEvent("Add_label", null, mapOf("screen" to "create_contact"))

            stream.andThen(
                    tagUseCase.exportContactsWithTag(
                        contactUuid = contact.uuid,
                        tag = tag,
                        targetUuid = null,
                        action = ContactActionSource.ActionFrom.ContactDetails
                    )
                )
        }

        Log.d("CREATE_CONTACT", "save: uuid=${contact.uuid.take(8)}, phones=$phones, ws=${convertedContact.workspaceId?.take(8) ?: "null"}")

        // Each andThen step waits for the previous one. The base contact is created first, and
        // then its extended data, tags and custom fields are written against that uuid. An error
        // skips the remaining steps and the completion callback, and ContactSaveErrorConsumer logs
        // it.
        addToCompositeDisposable(
            contactInfoUseCase.saveContact(convertedContact, true)
                .doOnComplete { logCreateContactDone(contact) }
                .andThen(
                    contactInfoUseCase.updateContact(contact.uuid, extendedData, false)
                        .doOnSubscribe(ContactSaveStartConsumer(contact))
                        .doOnComplete { logSaveExtendedDone(contact) }
                )
                .andThen(contactTagsCompletable)
                .andThen(saveCustomFieldsUseCase.saveCustomFields(contact.uuid, customFields))
                .doOnComplete { logFullSaveDone(contact) }
                .doOnError(ContactSaveErrorConsumer(contact))
                .syncBefore(syncUseCase)
                .subscribeCompletableComplete(
                    onComplete = {
                        navigateToContact(contact, this)
                    }
                )
        )
    }

    override fun save() {
        // Not implemented
    }

    override fun observePhoneNumbers(): SingleLiveEvent<String> = contactUuidLiveData

    /** The form's header row (name, job title, company), shown before the fields load. */
    private fun baseItems(): List<ContactItem> = listOf(ContactItem.EmptyItem)

    private fun loadInitialState() {
        items.value = baseItems()
    }

    private fun onFieldsLoaded(list: List<ContactItem>) {
        items.value = list
        updateItems()
    }

    private fun logCreateContactDone(contact: Contact) {
        Log.d("CREATE_CONTACT", "createContact DONE: uuid=${contact.uuid.take(8)} — pendingAction='create'")
    }

    private fun logSaveExtendedDone(contact: Contact) {
        SentryLogcatAdapter.i("CREATE_CONTACT", "saveExtendedData DONE: uuid=${contact.uuid.take(8)}")
    }

    private fun logFullSaveDone(contact: Contact) {
        Log.d("CREATE_CONTACT", "full save chain DONE: uuid=${contact.uuid.take(8)} — triggering sync")
    }

    private fun navigateToContact(
        contact: Contact,
        vm: CreateContactViewModel
    ) {
        Log.d("CREATE_CONTACT", "setupAndSubscribe onNext: uuid=${contact.uuid.take(8)} — navigating to contact")
        // Posting the uuid is the navigation signal. The caller passes this same instance as vm.
        vm.observePhoneNumbers().value = contact.uuid
    }

    /**
     * For phone "555" and no custom fields, this yields EmptyItem, then a Divider before each of
     * PhoneItem("555"), EmailItem, WebsiteItem, AddressItem and DateItem, and a trailing Divider:
     * 12 items. Each custom field instead adds a Divider and its item, so two fields give 15 items
     * with no trailing Divider.
     */
    private fun buildContactFields(phoneArg: String?, customFields: List<CustomField3>): List<ContactItem> {
        val divider = ContactItem.DividerItem
        var items = baseItems().asSequence() +
                divider +
                (if (phoneArg != null) ContactItem.PhoneItem(phoneArg) else ContactItem.PhoneItem()) +
                divider +
                ContactItem.EmailItem() +
                divider +
                ContactItem.WebsiteItem() +
                divider +
                ContactItem.AddressItem() +
                divider +
                ContactItem.DateItem()
        if (customFields.isNotEmpty()) {
            customFields.forEach { customField ->
                items = items + ContactItem.DividerItem + ContactItem.CustomFieldItem(customField)
            }
        } else {
            items += divider
        }
        return items.toList()
    }
}
