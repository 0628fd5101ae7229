/*
 * Declares an empty marker type.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local

/**
 * Has no members and is visible only within its module.
 */
internal class ContactLocalFtsDTO
