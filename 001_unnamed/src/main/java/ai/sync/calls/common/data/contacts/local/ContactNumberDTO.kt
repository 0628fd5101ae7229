/*
 * Pairs a contact uuid with one phone string; both are non-null.
 */
package ai.sync.calls.common.data.contacts.local

data class ContactNumberDTO(
    val contactUuid: String,
    val phone: String,
)
