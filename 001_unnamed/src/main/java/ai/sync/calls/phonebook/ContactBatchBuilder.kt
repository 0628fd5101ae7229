/*
 * Turns a contact, its parsed extended data and its device groups into ContentProviderOperation
 * lists for the contacts provider. Each contact becomes one raw contact insert followed by data
 * row inserts for name, company, phones, emails, notes, addresses, websites and group memberships.
 * Every data row points back to the raw contact insert by that insert's index in the batch. The
 * single-contact path assumes that index is 0. The chunked path tracks the running position inside
 * the current chunk and rebuilds a contact's operations at index 0 when the contact starts a new
 * chunk.
 */
package ai.sync.calls.phonebook

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import unnamed.Contact
import unnamed.ContactExtendedData
import unnamed.ContactExtendedData.Address
import unnamed.ContactExtendedData.Phone
import unnamed.ContactExtendedData.Url
import unnamed.ContactsRepository
import unnamed.DeviceContactGroup
import unnamed.NameParser
import unnamed.PhoneNumberHelper
import unnamed.PhoneType2
import unnamed.StringNullUtils
import unnamed.SystemContactsAccount

/**
 * Builds ContentProviderOperation batches for inserting contacts
 * in the device's contacts database.
 */
class ContactBatchBuilder(
  private val context: Context,
  private val localContactRepository: ContactsRepository,
  private val phoneNumberHelper: PhoneNumberHelper,
) {

  /**
   * Back reference 0 is correct only when these operations are applied as a batch of their own,
   * because the raw contact insert sits at index 0 of the returned list. Extended data is parsed
   * only when the stored string is not blank; otherwise it stays null.
   */
  fun buildInsertOperations(
    contact: Contact,
    groups: List<DeviceContactGroup>,
    account: SystemContactsAccount
  ) = buildAccountContactOperations(
    contactInfo = ContactInfo(
      contact = contact,
      groups = groups,
      contactExtendedData = contact.extendedData.takeIf { it.isNotBlank() }
        ?.let { localContactRepository.parseContactData(it) },
    ),
    systemContactsAccount = account,
    backContactReferenceOpId = 0
  )

  /**
   * Builds operations for batch import, split into chunks.
   */
  fun buildChunkedOperations(
    contacts: List<Pair<InsertContactUseCase.ContactWithExtendedData, List<DeviceContactGroup>>>,
    account: SystemContactsAccount,
    chunkSize: Int
  ): List<List<ContentProviderOperation>> {
    // Finished chunks go into result.
    val result = mutableListOf<List<ContentProviderOperation>>()
    // Collects operations for the chunk being filled; its size is the index that the next
    // contact's raw contact insert will take.
    var current = mutableListOf<ContentProviderOperation>()

    contacts.map { (contactWithData, contactGroups) ->
      val (contact, contactExtendedData) = contactWithData
      // Extended data passed in by the caller takes precedence. Only when it is null is the
      // contact's own stored string parsed, and a blank string leaves it null.
      ContactInfo(
        contact = contact,
        contactExtendedData = contactExtendedData ?: contact.extendedData.takeIf { it.isNotBlank() }
          ?.let { localContactRepository.parseContactData(it) },
        groups = contactGroups
      )
    }.forEach { contact ->
      val contactOps = buildAccountContactOperations(
        contactInfo = contact,
        systemContactsAccount = account,
        backContactReferenceOpId = current.size
      )

      // Contacts are never split across chunks. Example: with chunkSize 10, current holding 8
      // operations and a contact needing 4, 8 + 4 > 10, so the 8 are flushed and the contact
      // starts a new chunk. A contact needing more than chunkSize operations still lands whole in
      // one chunk, which then exceeds chunkSize.
      if (current.size + contactOps.size > chunkSize) {
        // A copy is stored because current is cleared and reused right after.
        result.add(ArrayList(current))
        current.clear()
        // Rebuild with offset 0 since it's a fresh batch
        current.addAll(
          buildAccountContactOperations(
            contactInfo = contact,
            systemContactsAccount = account,
            backContactReferenceOpId = 0
          )
        )
      } else {
        // These operations were built with back reference current.size, which matches where their
        // raw contact insert lands. Example: the first contact adds 3 operations at indices 0 to
        // 2, so the second contact's data rows refer back to index 3.
        current.addAll(contactOps)
      }
    }

    // Flushes the last, partly filled chunk; with no contacts the result is an empty list.
    if (current.isNotEmpty()) {
      result.add(ArrayList(current))
      current.clear()
    }
    return result
  }

  /**
   * Holds everything one contact's operations are built from; contactExtendedData is null when no
   * extended data was supplied or stored.
   */
  private data class ContactInfo(
    val contact: Contact,
    val groups: List<DeviceContactGroup>,
    val contactExtendedData: ContactExtendedData?,
  )

  /**
   * The raw contact insert is always first, so backContactReferenceOpId must equal the position
   * where this list will start in the applied batch.
   */
  private fun buildAccountContactOperations(
    contactInfo: ContactInfo,
    systemContactsAccount: SystemContactsAccount,
    backContactReferenceOpId: Int
  ): List<ContentProviderOperation> {
    return listOf(
      buildRawContactOperation(account = systemContactsAccount),
      *buildContactOperations(
        contactInfo = contactInfo,
        backContactReferenceOpId = backContactReferenceOpId
      ).toTypedArray()
    )
  }

  /**
   * Creates the raw contact under the given account type and name. Its result supplies the
   * RAW_CONTACT_ID that every data row of the contact references.
   */
  private fun buildRawContactOperation(account: SystemContactsAccount) =
    ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
      .withValue(RawContacts.ACCOUNT_TYPE, account.type)
      .withValue(RawContacts.ACCOUNT_NAME, account.name)
      .build()

  private fun buildContactOperations(
    contactInfo: ContactInfo,
    backContactReferenceOpId: Int
  ): List<ContentProviderOperation> {
    // The order is fixed: the name row always comes first, then the company if not blank, then one
    // row per non-blank phone, email, note, address and website, and one per titled group.
    // Counting the raw contact insert, each contact therefore yields at least two operations.
    return listOf(
      // name operations
      buildNameOperation(contactInfo, backContactReferenceOpId),
      // organization operation
      *listOfNotNull(buildOrganizationOperation(contactInfo, backContactReferenceOpId)).toTypedArray(),
      // phone number operation
      *mergePhoneNumbers(contactInfo)
        .filter { phone -> phone.phone.isNotBlank() }
        .map { phone -> buildPhoneOperation(phone, backContactReferenceOpId) }
        .toTypedArray(),
      // email operation
      *extractExtraValues(contactInfo)
        .filter { value -> value.isNotBlank() }
        .map { value ->
          buildEmailOperation(value, backContactReferenceOpId)
        }.toTypedArray(),
      // note operation
      *buildNoteOperations(contactInfo, backContactReferenceOpId).toTypedArray(),
      // address operation
      *extractPostalAddresses(contactInfo)
        .filter { address -> address.address.isNotBlank() }
        .map { address -> buildPostalAddressOperation(address, backContactReferenceOpId) }.toTypedArray(),
      // website operation
      *extractWebsites(contactInfo)
        .filter { website ->
          website.url.isNotBlank()
        }
        .map { website -> website.url }
        .map { website -> buildWebsiteOperation(url = website, backContactReferenceOpId) }.toTypedArray(),
      // group operation
      *buildGroupMembershipOperations(contactInfo, backContactReferenceOpId).toTypedArray()
    )
  }

  private fun buildNameOperation(
    contactInfo: ContactInfo,
    backContactReferenceOpId: Int
  ): ContentProviderOperation {
    val displayName = contactInfo.contact.getDisplayName()
    // FAMILY_NAME is built from last name and suffix joined by a space and trimmed. Example: last
    // name "A", no suffix gives "A"; both missing gives "", stored as null.
    val parsedName = NameParser.ParsedName.parse(displayName, add = true)
    // When parsedName is null, the given, middle and family names are all written as null, and
    // only DISPLAY_NAME carries the name.
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.Data.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
      .withValue(
        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
        displayName
      )
      .withValue(
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        parsedName?.givenName
      )
      .withValue(
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
        StringNullUtils.emptyToNull(((parsedName?.lastName ?: "") + ' ' + (parsedName?.suffix ?: "")).trim())
      )
      .withValue(
        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
        parsedName?.middleName
      ).build()
  }

  /**
   * Returns null for a blank company, which listOfNotNull drops. The company is written to the
   * COMPANY column.
   */
  private fun buildOrganizationOperation(
    contactInfo: ContactInfo,
    backContactReferenceOpId: Int
  ) = contactInfo.contact.company.takeUnless { it.isBlank() }?.let { company ->
    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(
        ContactsContract.CommonDataKinds.Organization.MIMETYPE,
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
      )
      .withValue(
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        contactInfo.contact.company
      )
      .build()
  }

  /**
   * Each phone on the contact reuses the extended-data entry whose normalizedPhoneNumber equals
   * the raw phone string; otherwise it gets a new entry with its digits and a mobile or land-line
   * type. The extended phones are then appended, and distinct removes the reused repeats. Example:
   * contact phones ["123"] with extended entries for "123" and "999" give [entry123, entry123,
   * entry999], which is reduced to [entry123, entry999].
   */
  private fun mergePhoneNumbers(contactInfo: ContactInfo): List<Phone> {
    val existingPhones = contactInfo.contactExtendedData?.phones.orEmpty()
    return contactInfo.contact.phones.map { phone ->
      existingPhones.find {
        it.normalizedPhoneNumber == phone
      } ?: phoneNumberHelper.toDigits(phone).let { normalizedNumber ->
        Phone(
          type = resolvePhoneType(normalizedNumber),
          phone = phone,
          normalizedPhoneNumber = normalizedNumber
        )
      }
    }.plus(existingPhones).distinct()
  }

  /**
   * Only MOBILE or LAND_LINE comes out of here, so FAX can appear only through extended data.
   */
  private fun resolvePhoneType(phone: String) = if (phoneNumberHelper.isMobileNumber(phone)) {
    PhoneType2.MOBILE
  } else {
    PhoneType2.LAND_LINE
  }

  private fun buildPhoneOperation(
    phone: Phone,
    backContactReferenceOpId: Int
  ): ContentProviderOperation {
    // The stored NUMBER is the helper's formatting of the raw phone with internationalOnly set,
    // not the normalized digits. TYPE comes from the mapping below.
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
      )
      .withValue(
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        phoneNumberHelper.formatWithOptions(phone.phone, internationalOnly = true)
      )
      .withValue(
        ContactsContract.CommonDataKinds.Phone.TYPE,
        phone.type.toPhoneTypeCode()
      )
      .build()
  }

  /**
   * LAND_LINE is stored as the provider's home type and FAX as work fax. This when is an
   * expression with no else branch, so a new PhoneType2 value needs a branch here.
   */
  private fun PhoneType2.toPhoneTypeCode() = when (this) {
    PhoneType2.LAND_LINE -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME
    PhoneType2.MOBILE -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
    PhoneType2.FAX -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
  }

  /**
   * Only the email addresses are taken; with no extended data the list is empty.
   */
  private fun extractExtraValues(contactInfo: ContactInfo): List<String> {
    return contactInfo.contactExtendedData?.emails?.map { email -> email.address }.orEmpty()
  }

  private fun buildEmailOperation(
    email: String,
    backContactReferenceOpId: Int
  ): ContentProviderOperation {
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
      )
      .withValue(
        ContactsContract.CommonDataKinds.Email.ADDRESS,
        email
      )
      .build()
  }

  private fun buildNoteOperations(
    contactInfo: ContactInfo,
    backContactReferenceOpId: Int
  ): List<ContentProviderOperation> {
    // Notes with null or blank content are dropped, so a contact whose notes are all empty gets no
    // note rows.
    return contactInfo.contact.notes
      .map { note -> note.content }
      .filter { note: String? ->
        note.isNullOrBlank().not()
      }.map { note: String? ->
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
          .withValueBackReference(
            ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID,
            backContactReferenceOpId
          )
          .withValue(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
          )
          .withValue(
            ContactsContract.CommonDataKinds.Note.NOTE,
            note
          )
          .build()
      }
  }

  private fun buildPostalAddressOperation(
    address: Address,
    backContactReferenceOpId: Int
  ): ContentProviderOperation {
    // The whole address string goes into FORMATTED_ADDRESS; no street, city or postal parts are
    // split out.
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
      )
      .withValue(
        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
        address.address
      )
      .build()
  }

  /**
   * Empty when there is no extended data; blank addresses are filtered out by the caller.
   */
  private fun extractPostalAddresses(contactInfo: ContactInfo): List<Address> {
    return contactInfo.contactExtendedData?.address.orEmpty()
  }

  private fun buildWebsiteOperation(
    url: String,
    backContactReferenceOpId: Int
  ): ContentProviderOperation {
    // Only the URL is written; no website type is set.
    return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
      .withValueBackReference(
        ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID,
        backContactReferenceOpId
      )
      .withValue(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
      )
      .withValue(ContactsContract.CommonDataKinds.Website.URL, url)
      .build()
  }

  private fun extractWebsites(contactInfo: ContactInfo): List<Url> {
    val website = contactInfo.contactExtendedData?.urls.orEmpty()
    return website
  }

  private fun buildGroupMembershipOperations(
    contactInfo: ContactInfo,
    backContactReferenceOpId: Int
  ): List<ContentProviderOperation> {
    // Groups with a blank title are skipped. The rest are linked by group.id through GROUP_ROW_ID,
    // so that id has to be a group row already present on the device.
    return contactInfo.groups.filter { group -> group.title.isNotBlank() }.map { group ->
      ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
        .withValueBackReference(
          ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID,
          backContactReferenceOpId
        )
        .withValue(
          ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE,
          ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
        )
        .withValue(
          ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
          group.id
        )
        .build()
    }
  }
}
