package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.BusinessDetailsLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BusinessDetailsInsertAdapter : EntityInsertAdapter<BusinessDetailsLocalDTO>() {
    /**
     * nullif(?, 0) maps id 0 to NULL so a new row gets an auto-assigned id. Any other id replaces
     * an existing row with that id under OR REPLACE.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `price_proposal_business_details` (`id`,`uuid`,`price_proposal_settings_id`,`logo_uri`,`name`,`description`,`phone`,`fax`,`email`,`address`,`website`,`more_details`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Every column except id is nullable, and each one binds NULL when the field is null.
     */
    override fun bind(statement: SQLiteStatement, entity: BusinessDetailsLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        val uuid = entity.uuid
        if (uuid == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, uuid)
        }
        val priceProposalSettingsId = entity.priceProposalSettingsId
        if (priceProposalSettingsId == null) {
            statement.bindNull(3)
        } else {
            // The settings id is bound as an integer. When it is NULL, this row is not tied to any
            // settings row.
            statement.bindLong(3, priceProposalSettingsId)
        }
        val logoUri = entity.logoUri
        if (logoUri == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, logoUri)
        }
        val name = entity.name
        if (name == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, name)
        }
        val description = entity.description
        if (description == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, description)
        }
        val phone = entity.phone
        if (phone == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, phone)
        }
        val fax = entity.fax
        if (fax == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, fax)
        }
        val email = entity.email
        if (email == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, email)
        }
        val address = entity.address
        if (address == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, address)
        }
        val website = entity.website
        if (website == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, website)
        }
        val moreDetails = entity.moreDetails
        if (moreDetails == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, moreDetails)
        }
    }
}
