package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO

/**
 * Contact rows and their numbers, emails, addresses and URLs kept as separate flat lists; any list
 * may be empty.
 */
data class ContactDbData2(
    val contactDTOs: List<ContactDTO>,
    val contactNumberDTOS: List<ContactNumberDTO>,
    val contactEmailDTOs: List<ContactEmailDTO>,
    val contactAddressDTOS: List<ContactAddressDTO>,
    val contactUrlDTOS: List<ContactUrlDTO>
)
