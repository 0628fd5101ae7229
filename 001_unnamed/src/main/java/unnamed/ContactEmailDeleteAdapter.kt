/*
 * Two Room delete adapters for the `contact_email` table, one for the migration-side entity and
 * one for the current one, with the same SQL and binding. Each deletes the single row matched by
 * both contact UUID and e-mail. Room uses createQuery for the statement text and then calls bind
 * once per entity.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO as CurrentContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
    public override fun createQuery(): String = "DELETE FROM `contact_email` WHERE `contact_uuid` = ? AND `email` = ?"

    /**
     * Placeholders are filled in WHERE-clause order, UUID first and then e-mail, so swapping them
     * would match no row.
     */
    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}

/** [Delete adapter][androidx.room.EntityDeleteOrUpdateAdapter] for contact e-mails, for the current database's entity. */
class ContactEmailDTODeleteAdapter() : EntityDeleteOrUpdateAdapter<CurrentContactEmailDTO>() {
	protected override fun createQuery(): String =
		"DELETE FROM `contact_email` WHERE `contact_uuid` = ? AND `email` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: CurrentContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
	}
}
