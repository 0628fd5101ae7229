package ai.sync.calls.common.data.contacts.local.address

/**
 * The app's ContactAddressDTO entity; it is the class that the stored database defines.
 */
typealias ContactAddressDTO = ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
