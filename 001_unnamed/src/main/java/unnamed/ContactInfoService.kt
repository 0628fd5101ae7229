/*
 * Adapts repository contacts into TaskCallerInfo for ContactStatusSource. Single and multiple
 * lookups both query getContactsMapByUuids and convert each contact with buildContact.
 * deleteContact only delegates to syncContact.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class ContactInfoService(
    private val contactInfoUseCase: ContactRepository4,
    private val contactRepository: ContactsRepository,
    private val phoneNumberHelper: PhoneNumberHelper
) : ContactStatusSource {

    /**
     * The formatted phone string shows at most two numbers. joinToString adds the separator before
     * the truncation text, so three numbers give "A, B, , ...".
     */
    private fun Contact.buildContact() = TaskCallerInfo(
        contactUuid = uuid,
        photoUrl = thumbnailUrl,
        name = suggestName.orDefaultString(name),
        jobTitle = suggestJobTitle.orDefaultString(jobTitle),
        phoneNumbers = phones,
        formattedPhoneNumber = phones.map { phone ->
            phoneNumberHelper.formatNumber(phone)
        }.joinToString(", ", limit = 2, truncated = ", ..."),
        tagList = tags.map { it.toDomain(Action.Retry) },
        doNotShow = isAttrNotShow,
        deleted = isDeleted,
    )

    override fun deleteContact(contactUuid: String): Completable = contactInfoUseCase.syncContact(
        contactUuid = contactUuid,
    )

    override fun getContactStatus(contactUuid: String): Single<TaskCallerInfo> = contactRepository
        .getContactsMapByUuids(listOf(contactUuid))
        .map { contactMap ->
            val contact = contactMap[contactUuid] ?: throw Exception("Contact is not found")
            contact.buildContact()
        }

    override fun getContactStatusMap(contactUuids: List<String>): Maybe<Map<String, TaskCallerInfo>> =
        contactRepository.getContactsMapByUuids(contactUuids.distinct())
            .map { contactMap ->
                contactMap.mapValues { (_, contact) -> contact.buildContact() }
            }
            .toMaybe()
}
