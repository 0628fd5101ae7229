package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

class ContactCallInfoLoader(
    private val contactInfoUseCase: ContactInfoUseCase,
    private val localCallRepository: CallRepository
) {

    /**
     * With a call uuid, the SIM id comes from that call record; without one, it comes from the
     * contact's last call.
     */
    fun loadContactInfo(contactId: String, callUuid: String?): Single<ContactInfo3> {
        if (callUuid == null) {
            return loadContactInfoWithoutCall(contactId)
        }

        // Any failing source fails the whole result. An empty call Optional only leaves
        // simSubscriptionId null.
        return Singles.zip(
            contactInfoUseCase.getContactByUuid(contactId),
            contactInfoUseCase.getContact(contactId),
            localCallRepository.getContactByUuid(contactId).toOutcomeSingle()
        ).z(ContactInfoWithCallMapper(contactId, this))
    }

    fun loadContactInfoWithoutCall(contactId: String): Single<ContactInfo3> {
        return Singles.zip(
            contactInfoUseCase.getContactByUuid(contactId),
            contactInfoUseCase.getContact(contactId),
            localCallRepository.getContactWithDetails(contactId)
        ).z(ContactInfoWithLocalCallMapper(contactId, this))
    }

    class ContactInfoWithCallMapper(
        private val contactId: String,
        private val loader: ContactCallInfoLoader
    ) : Function<Triple<Contact4, ContactData, Optional<LocalCall>>, ContactInfo3> {
        override fun apply(t: Triple<Contact4, ContactData, Optional<LocalCall>>): ContactInfo3 {
            val (contact, fullContact, localCall) = t
            return ContactInfo3(
                id = contactId,
                name = contact.displayName,
                phones = fullContact.phones.map { loader.toContactCard(it) },
                simSubscriptionId = localCall.getValueOrNull()?.simSubscriptionId
            )
        }
    }

    class ContactInfoWithLocalCallMapper(
        private val contactId: String,
        private val loader: ContactCallInfoLoader
    ) : Function<Triple<Contact4, ContactData, Optional<ContactLastCallInfo>>, ContactInfo3> {
        override fun apply(t: Triple<Contact4, ContactData, Optional<ContactLastCallInfo>>): ContactInfo3 {
            val (contact, fullContact, localCall) = t

            return ContactInfo3(
                id = contactId,
                name = contact.displayName,
                phones = fullContact.phones.map { loader.toContactCard(it) },
                simSubscriptionId = localCall.getValueOrNull()?.lastCallSimSubscriptionId
            )
        }
    }

    /**
     * Copies the four phone fields one-to-one; nothing is reformatted.
     */
    fun toContactCard(phone: ContactData.PhoneNumber): PhoneNumberInfo {
        return PhoneNumberInfo(
            type = phone.type,
            phone = phone.phone,
            normalizedPhoneNumber = phone.normalizedPhoneNumber,
            isAddressBookNumber = phone.isAddressBookNumber
        )
    }

}
