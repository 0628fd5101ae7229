/*
 * Supplies a list of disabled lookup key DTOs.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.remove.DisabledLookupKeyLocalDTO

interface DisabledLookupKeyProvider {
    fun getDisabledLookupKeys(): List<DisabledLookupKeyLocalDTO>
}
