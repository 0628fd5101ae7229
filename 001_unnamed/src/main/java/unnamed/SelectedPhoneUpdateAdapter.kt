/*
 * Room update adapter for selected_phone that finds the row by contactUuid and phoneNumber. UPDATE
 * OR ABORT stops the statement on a constraint violation.
 */
package unnamed

import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class SelectedPhoneUpdateAdapter : EntityDeleteOrUpdateAdapter<SelectedPhoneDTO>() {
    public override fun createQuery(): String = "UPDATE OR ABORT `selected_phone` SET `contact_uuid` = ?,`phone_number` = ? WHERE `contact_uuid` = ? AND `phone_number` = ?"

    public override fun bind(statement: SQLiteStatement, entity: SelectedPhoneDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.phoneNumber)
        // The WHERE placeholders take the same two entity values that the SET placeholders take.
        statement.bindText(3, entity.contactUuid)
        statement.bindText(4, entity.phoneNumber)
    }
}
