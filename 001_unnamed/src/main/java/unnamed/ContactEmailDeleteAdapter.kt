package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
    /**
     * A row is removed only when both the contact and the email match, so other emails stay.
     */
    public override fun createQuery(): String = "DELETE FROM `contact_email` WHERE `contact_uuid` = ? AND `email` = ?"

    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}
