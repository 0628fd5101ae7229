/*
 * Two Room update adapters for the `contact_email` table, one per entity type. Each matches a row
 * by contact UUID and e-mail and sets those two columns. OR ABORT makes a constraint violation
 * abort the statement and undo its changes.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO as CurrentContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
    public override fun createQuery(): String = "UPDATE OR ABORT `contact_email` SET `contact_uuid` = ?,`email` = ? WHERE `contact_uuid` = ? AND `email` = ?"

    /**
     * The SET values (1, 2) and the WHERE values (3, 4) come from the same fields, so a matched
     * row ends with the values it already had. If nothing matches, the statement changes zero rows
     * and raises no error.
     */
    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
        statement.bindText(3, entity.contactUuid)
        statement.bindText(4, entity.email)
    }
}

/** [Update adapter][androidx.room.EntityDeleteOrUpdateAdapter] for contact e-mails, for the current database's entity. */
class ContactEmailDTOUpdateAdapter() : EntityDeleteOrUpdateAdapter<CurrentContactEmailDTO>() {
	protected override fun createQuery(): String =
		"UPDATE OR ABORT `contact_email` SET `contact_uuid` = ?,`email` = ? WHERE `contact_uuid` = ? AND `email` = ?"

	protected override fun bind(statement: SQLiteStatement, entity: CurrentContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
		statement.bindText(3, entity.contactUuid)
		statement.bindText(4, entity.email)
	}
}
