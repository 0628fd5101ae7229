package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
    public override fun createQuery(): String = "UPDATE OR ABORT `contact_email` SET `contact_uuid` = ?,`email` = ? WHERE `contact_uuid` = ? AND `email` = ?"

    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
        // Slots 3 and 4 repeat the entity's own values, so WHERE finds the row by the same values
        // that SET writes; a constraint violation aborts.
        statement.bindText(3, entity.contactUuid)
        statement.bindText(4, entity.email)
    }
}
