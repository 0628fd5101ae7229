package ai.sync.calls.common.data.contacts.local.url

/**
 * The app's ContactUrlDTO entity; it is the class that the stored database defines.
 */
typealias ContactUrlDTO = ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO
