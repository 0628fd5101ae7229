package unnamed

import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** [Insert adapter][EntityInsertAdapter] for contact e-mails that replaces conflicting rows. */
class ContactEmailInsertReplaceAdapter() : EntityInsertAdapter<ContactEmailDTO>() {
	/**
	 * A row that breaks a table constraint is removed and this one inserted in its place.
	 */
	protected override fun createQuery(): String =
		"INSERT OR REPLACE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

	/**
	 * Indexes are 1-based and follow the column order in the query.
	 */
	protected override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
	}
}
