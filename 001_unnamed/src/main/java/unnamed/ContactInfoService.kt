package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class ContactInfoService(
    private val contactInfoUseCase: ContactRepository4,
    private val contactRepository: ContactsRepository,
    private val phoneNumberHelper: PhoneNumberHelper
) : ContactStatusSource {

    private fun Contact.buildContact() = TaskCallerInfo(
        uuid = uuid,
        thumbnail = thumbnailUrl,
        name = suggestName.orDefaultString(name),
        jobTitle = suggestJobTitle.orDefaultString(jobTitle),
        phones = phones,
        phonesFormatted = phones.map { phone ->
            phoneNumberHelper.formatPhoneNumber(phone)
        }.joinToString(", ", limit = 2, truncated = ", ..."),
        tags = tags.map { it.toDomain(TagType.Contacts) },
        isSystemContact = isAttrNotShow,
        isDeleted = isDeleted,
    )

    override fun deleteContact(contactUuid: String): Completable = contactInfoUseCase.syncContact(
        contactUuid = contactUuid,
    )

    override fun getContactStatus(contactUuid: String): Single<TaskCallerInfo> = contactRepository
        .getContactsWithDefaults(setOf(contactUuid))
        .map { contactMap ->
            val contact = contactMap[contactUuid] ?: throw Exception("Contact is not found")
            contact.buildContact()
        }

    override fun getContactStatusMap(contactUuids: List<String>): Maybe<Map<String, TaskCallerInfo>> =
        contactRepository.getContactsWithDefaults(contactUuids.toHashSet())
            .map { contactMap ->
                contactMap.mapValues { (_, contact) -> contact.buildContact() }
            }
            .M()
}
