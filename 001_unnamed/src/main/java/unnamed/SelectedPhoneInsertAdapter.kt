/*
 * Room insert adapter for selected_phone rows that binds contactUuid and phoneNumber to the two
 * placeholders in column order. INSERT OR IGNORE skips a conflicting row instead of failing.
 */
package unnamed

import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class SelectedPhoneInsertAdapter : EntityInsertAdapter<SelectedPhoneDTO>() {
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `selected_phone` (`contact_uuid`,`phone_number`) VALUES (?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SelectedPhoneDTO) {
        statement.bindText(1, entity.contactUuid)
        statement.bindText(2, entity.phoneNumber)
    }
}
