package ai.sync.calls.common.data.contacts.local.email

/**
 * The app's ContactEmailDTO entity; it is the class that the stored database defines.
 */
typealias ContactEmailDTO = ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
