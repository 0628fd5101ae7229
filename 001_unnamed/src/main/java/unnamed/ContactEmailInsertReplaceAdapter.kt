/*
 * Two Room insert adapters for the `contact_email` table, one per entity type, that write a
 * contact UUID and e-mail pair. With OR REPLACE, SQLite deletes any existing row that conflicts on
 * a uniqueness or key constraint and then inserts the new one, so no conflict error is raised.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO as CurrentContactEmailDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailInsertReplaceAdapter : EntityInsertAdapter<ContactEmailDTO>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

    /**
     * Indices follow the column list in the INSERT: 1 is the contact UUID and 2 is the e-mail.
     */
    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}

/** [Insert adapter][EntityInsertAdapter] for contact e-mails that replaces conflicting rows, for the current database's entity. */
class ContactEmailDTOInsertReplaceAdapter() : EntityInsertAdapter<CurrentContactEmailDTO>() {
	protected override fun createQuery(): String =
		"INSERT OR REPLACE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: CurrentContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
	}
}
