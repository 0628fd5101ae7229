package unnamed

import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** [Delete adapter][androidx.room.EntityDeleteOrUpdateAdapter] for contact e-mails. */
class ContactEmailDeleteAdapter() : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
	/**
	 * A row is deleted only when contact_uuid and email both match.
	 */
	protected override fun createQuery(): String =
		"DELETE FROM `contact_email` WHERE `contact_uuid` = ? AND `email` = ?"

	/**
	 * Indexes are 1-based and follow the WHERE order.
	 */
	protected override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
	}
}
