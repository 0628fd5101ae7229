package ai.sync.calls.common.data.contacts.remove

/**
 * The app's DisabledLookupKeyLocalDTO entity; it is the class that the stored database defines.
 */
typealias DisabledLookupKeyLocalDTO = ai.sync.calls.stream.migration.database.dao.contacts.remove.DisabledLookupKeyLocalDTO
