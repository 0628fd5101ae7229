/*
 * Two Room insert adapters for the `contact_email` table, one per entity type, that write a
 * contact UUID and e-mail pair. Because of OR IGNORE, a row that would break a uniqueness or key
 * constraint is skipped without raising an error.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO as CurrentContactEmailDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailInsertIgnoreAdapter : EntityInsertAdapter<ContactEmailDTO>() {
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

    /**
     * Values are bound in the column order listed in the INSERT, UUID at index 1 and e-mail at
     * index 2; a skipped insert reports no row id.
     */
    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}

/** [Insert adapter][EntityInsertAdapter] for contact e-mails that ignores conflicting rows, for the current database's entity. */
class ContactEmailDTOInsertIgnoreAdapter() : EntityInsertAdapter<CurrentContactEmailDTO>() {
	protected override fun createQuery(): String =
		"INSERT OR IGNORE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

	protected override fun bind(statement: SQLiteStatement, entity: CurrentContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
	}
}
