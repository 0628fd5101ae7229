package unnamed

import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** [Update adapter][androidx.room.EntityDeleteOrUpdateAdapter] for contact e-mails. */
class ContactEmailUpdateAdapter() : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
	/**
	 * OR ABORT cancels just this statement if it breaks a constraint.
	 */
	protected override fun createQuery(): String =
		"UPDATE OR ABORT `contact_email` SET `contact_uuid` = ?,`email` = ? WHERE `contact_uuid` = ? AND `email` = ?"

	/**
	 * Indexes 1–2 fill SET and 3–4 fill WHERE, all taken from the same entity.
	 */
	protected override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
		statement.bindText(1, entity.contactUuid)
		statement.bindText(2, entity.email)
		statement.bindText(3, entity.contactUuid)
		statement.bindText(4, entity.email)
	}
}
