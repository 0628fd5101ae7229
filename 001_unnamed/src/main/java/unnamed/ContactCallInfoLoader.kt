/*
 * Loads a contact's display info by zipping three RxJava Singles and mapping the resulting triple
 * to ContactInfo3. The three sources are the contact, its extended data, and either a specific
 * local call or the contact's last call log. The call uuid decides where the last-used SIM
 * subscription id comes from. Both mappers share toContactCard to convert phones. The zip emits
 * only after all three sources succeed, and it fails if any of them fails.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

class ContactCallInfoLoader(
    private val contactInfoUseCase: ContactInfoUseCase,
    private val localCallRepository: CallRepository2
) {

    fun loadContactInfo(contactId: String, callUuid: String?): Single<ContactInfo3> {
        // Without a call uuid, the SIM subscription id comes from the contact's last call log
        // instead.
        if (callUuid == null) {
            return loadContactInfoWithoutCall(contactId)
        }

        // Singles.zip subscribes to all three sources and emits a Triple in argument order,
        // matching the destructuring in the mapper.
        return Singles.zip(
            contactInfoUseCase.getContactByUuid(contactId),
            contactInfoUseCase.getContactExtendedData(contactId),
            localCallRepository.getLocalCallByUuid(callUuid).toOutcomeSingle()
        ).map(ContactInfoWithCallMapper(contactId, this))
    }

    fun loadContactInfoWithoutCall(contactId: String): Single<ContactInfo3> {
        return Singles.zip(
            contactInfoUseCase.getContactByUuid(contactId),
            contactInfoUseCase.getContactExtendedData(contactId),
            localCallRepository.getContactWithLastCallLog(contactId)
        ).map(ContactInfoWithLocalCallMapper(contactId, this))
    }

    class ContactInfoWithCallMapper(
        private val contactId: String,
        private val loader: ContactCallInfoLoader
    ) : Function<Triple<Contact, ContactExtendedData, Optional<LocalCall>>, ContactInfo3> {
        override fun apply(t: Triple<Contact, ContactExtendedData, Optional<LocalCall>>): ContactInfo3 {
            // The uuid in the result is the requested contactId, not a value read from the loaded
            // contact.
            val (contact, fullContact, localCall) = t
            return ContactInfo3(
                uuid = contactId,
                name = contact.getDisplayName(),
                phones = fullContact.phones.map { loader.toContactCard(it) },
                lastCallSimSubscriptionId = localCall.getValueOrNull()?.simSubscriptionId
            )
        }
    }

    class ContactInfoWithLocalCallMapper(
        private val contactId: String,
        private val loader: ContactCallInfoLoader
    ) : Function<Triple<Contact, ContactExtendedData, Optional<ContactLastCallInfo>>, ContactInfo3> {
        override fun apply(t: Triple<Contact, ContactExtendedData, Optional<ContactLastCallInfo>>): ContactInfo3 {
            val (contact, fullContact, localCall) = t

            return ContactInfo3(
                uuid = contactId,
                name = contact.getDisplayName(),
                phones = fullContact.phones.map { loader.toContactCard(it) },
                lastCallSimSubscriptionId = localCall.getValueOrNull()?.lastCallSimSubscriptionId
            )
        }
    }

    /**
     * A field-for-field copy of type, raw number, normalized number and the address-book flag.
     */
    fun toContactCard(phone: ContactExtendedData.Phone): PhoneNumberInfo {
        return PhoneNumberInfo(
            type = phone.type,
            phone = phone.phone,
            normalizedPhoneNumber = phone.normalizedPhoneNumber,
            isAddressBookNumber = phone.isAddressBookNumber
        )
    }

}
