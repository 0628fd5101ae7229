package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactEmailInsertReplaceAdapter : EntityInsertAdapter<ContactEmailDTO>() {
    /**
     * On a primary-key or unique constraint conflict, the stored row is deleted and this row
     * inserted instead.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.email)
    }
}
