/*
 * Pairs a contact uuid with one phone string.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local

/**
 * Both fields are var, so they stay mutable after construction.
 */
data class ContactNumbersDTO(
    var contactUuid: String,
    var phone: String
)
