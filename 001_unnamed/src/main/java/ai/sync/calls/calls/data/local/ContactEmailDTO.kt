package ai.sync.calls.calls.data.local

/**
 * A contact's e-mail row as the call-info queries read it; the same entity as the contact e-mail
 * table's.
 */
typealias ContactEmailDTO = ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
