package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailInsertIgnoreAdapter : EntityInsertAdapter<ContactEmailDTO>() {
    /**
     * A row that would break a primary-key or unique constraint is skipped, leaving the stored row
     * unchanged.
     */
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}
