/*
 * Loads a contact's extended data and its custom-field values, builds an editable list of form
 * rows from them, and on save compares the edited state with what was loaded so that only the
 * differences are sent. The init block zips the two loads and hands the pair to applyLoadedData on
 * the main thread. That method stores extendedData and originalFields and appends the rows. save
 * reads those stored values, so before a load has succeeded it subscribes nothing. loadContactData
 * builds the custom-field list, and ContactItemMerger and SortOrderComparator combine linked
 * values with the full field set.
 */
package ai.sync.calls.calls.info.contact.edit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.Args
import unnamed.ContactEntry
import unnamed.ContactExtendedData
import unnamed.ContactInfo
import unnamed.ContactInfoUseCase
import unnamed.ContactItemStore
import unnamed.ContactLinkRepository
import unnamed.Comparators
import unnamed.CustomField3
import unnamed.CustomFieldValuesList
import unnamed.CustomFieldsData
import unnamed.PhoneNumberHelper
import unnamed.SyncUseCase
import unnamed.UnitSignal
import unnamed.emptyToNull
import unnamed.filterNonBlank
import unnamed.mapSingleList
import unnamed.observeOnMainSingle
import unnamed.onErrorCompletableDefaults
import unnamed.sameAddressBookNumbers
import unnamed.subscribeIoAndObserveMain
import unnamed.subscribeOnDefaultSingle
import unnamed.syncBefore

class ContactEditInfoViewModel(
  private val contactInfoUseCase: ContactInfoUseCase,
  private val customFieldRepository: ContactItemStore,
  private val customFieldValueRepository: ContactLinkRepository,
  private val editCustomFieldsUseCase: CustomFieldsData,
  private val syncUseCase: SyncUseCase,
  arguments: Arguments,
  phoneNumberHelper: PhoneNumberHelper,
  args: Args?
) : ContactEditViewModel(phoneNumberHelper){

  /**
   * Returned as closeSignal; no other code in this class touches it.
   */
  private val disposables = UnitSignal()
  private val contactUuid: String = arguments.contactUuid
  /**
   * Stays null until applyLoadedData runs; while it is null, save returns early and
   * hasExtendedDataChanged reports false.
   */
  private var extendedData: ContactExtendedData? = null
  /**
   * Stays null until loaded; save then treats the custom fields as unchanged and skips their edit
   * request.
   */
  private var originalFields: CustomFieldValuesList? = null
  /**
   * Taken from args; when present it fills the trailing blank phone row instead of an empty
   * PhoneItem.
   */
  private val prefilledName = args?.phoneNumber


  override val closeSignal: UnitSignal
    get() = disposables

  /**
   * initFields runs first so the list is set before loading. The zipped load runs off the main
   * thread. A failure in either source goes to ignoreError, which leaves only the initial row and
   * extendedData null.
   */
  init {
    initFields()
    addToCompositeDisposable(Singles.zip(
        contactInfoUseCase.getContactExtendedData(contactUuid),
        loadContactData(contactUuid)
      )
      .subscribeOnDefaultSingle()
      .observeOnMainSingle()
      .subscribeBy(::ignoreError, ::applyLoadedData))
  }

  /**
   * The first argument is stored as the entry's third value; loadContactData passes the contact
   * uuid here.
   */
  private fun toContactItem(customFieldUuid: String, contactInfo: ContactInfo): ContactEntry {
    return ContactEntry(contactInfo.customField, contactInfo.contactData.value, customFieldUuid)
  }

  private fun toCustomFieldItem(customFieldUuid: String, customField: CustomField3): ContactEntry {
    return ContactEntry(customField, null, customFieldUuid)
  }

  /** The form's header row (name, job title, company) comes first; the loaded fields follow it. */
  private fun initFields() {
    items.value = listOf(ContactEditContract.ContactItem.EmptyItem)
  }

  private fun ignoreError(throwable: Throwable){
    //ignore error
  }

  /**
   * Rows are appended after currentItems(), so whatever initFields placed is kept. Each section is
   * its existing rows, each followed by a SeparatorItem, then one blank row and a DividerItem. For
   * example, two emails give Email, Separator, Email, Separator, blank Email.
   */
  private fun applyLoadedData(data: Pair<ContactExtendedData, CustomFieldValuesList>){
    val contactExtendedData = data.first
    val savedFields = data.second
    extendedData = contactExtendedData
    originalFields = savedFields

    items.value = currentItems()
      .asSequence()
      .plus(ContactEditContract.ContactItem.DividerItem)
      .plus(contactExtendedData.phones
        .mapIndexed { index, componentData ->
          // a leading all-zero number is a placeholder
          val last = index == 0 && componentData.phone == "00000000000000000000"
          ContactEditContract.ContactItem.PhoneItem(
            componentData.phone,
            componentData.type,
            !last, !componentData.isAddressBookNumber && !last)
        }
        .flatMap { listOf(it, ContactEditContract.ContactItem.SeparatorItem) }
      )
      .plus(prefilledName?.let { ContactEditContract.ContactItem.PhoneItem(it) } ?: ContactEditContract.ContactItem.PhoneItem())
      .plus(ContactEditContract.ContactItem.DividerItem)
      .plus(contactExtendedData.emails
        .map { ContactEditContract.ContactItem.EmailItem(it.address) }
        .flatMap { listOf(it, ContactEditContract.ContactItem.SeparatorItem) }
      )
      .plus(ContactEditContract.ContactItem.EmailItem())
      .plus(ContactEditContract.ContactItem.DividerItem)
      .plus(contactExtendedData.urls
          .map { ContactEditContract.ContactItem.WebsiteItem(it.url) }
          .flatMap { listOf(it, ContactEditContract.ContactItem.SeparatorItem) }
      )
      .plus(ContactEditContract.ContactItem.WebsiteItem())
      .plus(ContactEditContract.ContactItem.DividerItem)
      .plus(contactExtendedData.address
          .map { ContactEditContract.ContactItem.AddressItem(it.address, it.type) }
          .flatMap { listOf(it, ContactEditContract.ContactItem.SeparatorItem) }
      )
      .plus(ContactEditContract.ContactItem.AddressItem())
      .plus(ContactEditContract.ContactItem.DividerItem)
      .plus(contactExtendedData.events
          .map { ContactEditContract.ContactItem.DateItem(it.type, it.day, it.month, it.year) }
          .flatMap { listOf(it, ContactEditContract.ContactItem.SeparatorItem) }
      )
      .plus(ContactEditContract.ContactItem.DateItem())
      .run {
        // Each custom field gets a DividerItem placed before it, and a null value shows as an
        // empty string; with no fields a single DividerItem closes the list.
        val values = savedFields.values
        if (values.isNotEmpty()) {
          plus(values
            .map { ContactEditContract.ContactItem.CustomFieldItem(it.customField, it.value ?: "") }
            .flatMap { listOf(ContactEditContract.ContactItem.DividerItem, it) }
          )
        } else {
          plus(ContactEditContract.ContactItem.DividerItem)
        }
      }
      .toList()
    updateItems()
  }

  /**
   * Fetches the linked values and the full field set, turns both into ContactEntry lists and
   * merges them, so a field with a stored value keeps it and every other field gets a null value.
   */
  fun loadContactData(contactUuid: String): Single<CustomFieldValuesList> =
    customFieldValueRepository.getLinks(contactUuid)
      .mapSingleList { toContactItem(contactUuid, it) }
      .zipWith(customFieldRepository.getItems()
        .mapSingleList { toCustomFieldItem(contactUuid, it) },
        ContactItemMerger())
      .map(FieldListMapper::toFieldList)

  /**
   * Returns false when nothing was loaded or the data is equal. Otherwise the result is the
   * negation of sameAddressBookNumbers, so unequal data for which that returns true counts as
   * unchanged.
   */
  fun hasExtendedDataChanged(changedExtendedData: ContactExtendedData): Boolean {
    val originalExtendedData = extendedData ?: return false
    if (changedExtendedData == originalExtendedData) {
      return false
    }
    return !originalExtendedData.sameAddressBookNumbers(changedExtendedData)
  }


  /**
   * The custom-field request is built first but only runs as the tail of whichever chain is
   * subscribed below.
   */
  override fun save() {
    var contactExtendedData = buildContactData()
    val savedFields = savedFields()
    val savedCustomFields = originalFields?.filterNonBlank()
    // Compares the non-blank edited list with the non-blank loaded list; a null loaded list means
    // unchanged.
    val customFieldsChanged = if (savedCustomFields == null) false else savedFields != savedCustomFields
    val completable: Completable = if (customFieldsChanged) {
      editCustomFieldsUseCase.editCustomFields(contactUuid, savedFields)
        .onErrorCompletableDefaults()
    } else {
      Completable.complete()
    }


    val isExtendedInfoChanged = hasExtendedDataChanged(contactExtendedData)

    // With no loaded extended data this returns before anything is subscribed, including the
    // custom-field request.
    val originContactExtendedData = extendedData ?: return

    if (isExtendedInfoChanged) {
      val oldData = originContactExtendedData

      val oldPhones = oldData.phones.map { it.normalizedPhoneNumber }
      var newPhones = contactExtendedData.phones.map { it.normalizedPhoneNumber }.toMutableList()

      val oldEmails = oldData.emails.map { it.address }
      val newEmails = contactExtendedData.emails.map { it.address }

      val oldAddresses = oldData.address.map { it.address }
      val newAddresses = contactExtendedData.address.map { it.address }

      val oldUrls = oldData.urls.map { it.url }
      val newUrls = contactExtendedData.urls.map { it.url }

      // The sentinel first phone is dropped from both the normalized list and the data copy only
      // when another phone remains, so a lone sentinel is kept.
      if (newPhones.size > 1 && newPhones.first() == "00000000000000000000") {
        // remove placemark
        newPhones.removeFirst()
        contactExtendedData = contactExtendedData.copy(phones = contactExtendedData.phones.toMutableList().apply {
          removeAt(0)
        })
      }

      // The diffs are membership tests on normalized numbers. Old [a, b] and new [b, c] give added
      // [c] and removed [a]. Reordering alone yields empty lists.
      val addedPhones = newPhones.filterNot { oldPhones.contains(it) }
      val removedPhones = oldPhones.filterNot { newPhones.contains(it) }

      val addedEmails = newEmails.filterNot { oldEmails.contains(it) }
      val removedEmails = oldEmails.filterNot { newEmails.contains(it) }

      val addedAddresses = newAddresses.filterNot { oldAddresses.contains(it) }
      val removedAddresses = oldAddresses.filterNot { newAddresses.contains(it) }

      val addedUrls = newUrls.filterNot { oldUrls.contains(it) }
      val removedUrls = oldUrls.filterNot { newUrls.contains(it) }

      // The steps run in sequence: phones, emails, addresses, urls, then the full contact update
      // with sync off, then the custom-field request, all wrapped by syncBefore.
      // Completable.andThen stops the later steps after an error in an earlier one.
      addToCompositeDisposable(contactInfoUseCase.updatePhones(contactUuid, addedPhones, removedPhones)
        .andThen(contactInfoUseCase.updateEmails(contactUuid, addedEmails, removedEmails))
        .andThen(contactInfoUseCase.updateAddresses(contactUuid, addedAddresses, removedAddresses))
        .andThen(contactInfoUseCase.updateUrls(contactUuid, addedUrls, removedUrls))
        .andThen(contactInfoUseCase.updateContact(contactUuid, contactExtendedData, sync = false))
        .andThen(completable)
        .syncBefore(syncUseCase = syncUseCase)
        .subscribeIoAndObserveMain())

    } else {
      val oldData = originContactExtendedData
      val oldPhones = oldData.phones.map { it.normalizedPhoneNumber }.toMutableList()

      // Even without edits, a stored sentinel first phone followed by other phones is removed from
      // the contact.
      if (oldPhones.size > 1 && oldPhones.first() == "00000000000000000000") {
        // remove placemark
        val valueToRemove = oldPhones.removeAt(0)
        val updatedExtendedData = oldData.copy(phones = oldData.phones.toMutableList().apply {
          removeAt(0)
        })
        val removedPhones = listOf(valueToRemove)
        addToCompositeDisposable(contactInfoUseCase.updatePhones(contactUuid, listOf(), removedPhones)
          .andThen(contactInfoUseCase.updateContact(contactUuid, updatedExtendedData, sync = false))
          .andThen(completable)
          .syncBefore(syncUseCase = syncUseCase)
          .subscribeIoAndObserveMain())
      } else {

        // Only the custom-field request runs here, and sync is requested only when the custom
        // fields changed.
        addToCompositeDisposable(completable
          .syncBefore(syncUseCase = syncUseCase, sync = customFieldsChanged)
          .subscribeIoAndObserveMain())
      }
    }
  }

  data class Arguments(val contactUuid: String)

  /**
   * Used as the filter predicate in savedFields so that only CustomFieldItem rows reach the cast
   * that follows.
   */
  object ValueItemFilter : (ContactEditContract.ContactItem) -> Boolean {
    override fun invoke(p1: ContactEditContract.ContactItem): Boolean {
      return p1 is ContactEditContract.ContactItem.CustomFieldItem
    }
  }

  /**
   * Rows with empty data are dropped first, then rows that are not custom fields. toFieldItem
   * passes the data through emptyToNull, and isEmptyValue then drops null or blank values, so a
   * value of three spaces is removed.
   */
  override fun savedFields(): CustomFieldValuesList {
    return currentItems()
      .asSequence()
      .filter { it.data.isNotEmpty() }
      .filter(ValueItemFilter)
      .map { (it as ContactEditContract.ContactItem.CustomFieldItem) }
      .map(::toFieldItem)
      .filterNot(::isEmptyValue)
      .toList()
      .let(::CustomFieldValuesList)
      .filterNonBlank()
  }
  private fun isEmptyValue(it: ContactEntry): Boolean {
    // A null value counts as empty through the elvis default of true.
    return it.value?.isBlank() ?: true
  }
  private fun toFieldItem(customFieldItem: ContactEditContract.ContactItem.CustomFieldItem)
    = ContactEntry(customFieldItem.customField, customFieldItem.data.emptyToNull(), contactUuid)

  /**
   * t1 comes first, and distinctBy keeps the first entry for each field uuid, so a linked value
   * wins over the store's value-less entry. For example, linked A with x plus store A and B gives
   * A with x and B with null, which are then ordered by updatedAt.
   */
  class ContactItemMerger : BiFunction<List<ContactEntry>, List<ContactEntry>, List<ContactEntry>> {
    override fun apply(t1: List<ContactEntry>, t2: List<ContactEntry>): List<ContactEntry> {
      return t1.plus(t2)
        .distinctBy { it.customField.uuid }
        .sortedWith(SortOrderComparator())
    }
  }

  class SortOrderComparator : Comparator<ContactEntry> {

    override fun compare(x: ContactEntry, y: ContactEntry): Int {
      // Only updatedAt decides the order; compareNullable decides where null timestamps go.
      return Comparators.compareNullable(x.customField.updatedAt, y.customField.updatedAt)
    }
  }

  object FieldListMapper{
    fun toFieldList(values: List<ContactEntry>): CustomFieldValuesList {
      return CustomFieldValuesList(values)
    }
  }

}
