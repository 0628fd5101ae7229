/*
 * Rewrites one existing contact row with UPDATE OR ABORT, setting all 28 columns from a ContactDTO
 * and matching the row by uuid. bind fills the SET placeholders 1 to 28 in column-list order, then
 * binds uuid again as parameter 29 for the WHERE clause. If no row has that uuid, nothing changes.
 * A constraint violation aborts the statement and raises an error instead of skipping it. Nullable
 * fields bind SQL NULL and booleans bind 1 or 0.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactDTO>() {
    /**
     * SET order fixes indexes 1 to 28, and the WHERE placeholder is last at 29. Adding a column
     * moves the WHERE index too.
     */
    protected override fun createQuery(): String =
      "UPDATE OR ABORT `contact` SET `uuid` = ?,`server_id` = ?,`name` = ?,`suggestion_name` = ?,`job_title` = ?,`suggestion_job_title` = ?,`company` = ?,`suggestion_company` = ?,`thumbnail` = ?,`big_spammer` = ?,`spam` = ?,`geospace_country` = ?,`geospace_region` = ?,`attrs_spammer` = ?,`attr_not_show` = ?,`is_attr_not_sync` = ?,`extended_data` = ?,`need_load_info` = ?,`is_personal` = ?,`is_archived` = ?,`has_meetings` = ?,`pending_action` = ?,`anchor_contact_id` = ?,`workspace_id` = ?,`created_at` = ?,`updated_at` = ?,`first_activity_at` = ?,`assigned_to` = ? WHERE `uuid` = ?"
    protected override fun bind(statement: SQLiteStatement, entity: ContactDTO) {
      // uuid is also written into its own SET slot, so it is rewritten with the same value it is
      // matched on.
      statement.bindText(1, entity.uuid)
      // A null server_id binds NULL.
      val _tmpServerId: String? = entity.server_id
      if (_tmpServerId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpServerId)
      }
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.suggestName)
      statement.bindText(5, entity.jobTitle)
      statement.bindText(6, entity.suggestJobTitle)
      statement.bindText(7, entity.company)
      statement.bindText(8, entity.suggestionCompany)
      statement.bindText(9, entity.thumbnail)
      // isBigSpammer true binds 1 and false binds 0; the other non-null flags follow the same
      // rule.
      val _tmp: Int = if (entity.isBigSpammer) 1 else 0
      statement.bindLong(10, _tmp.toLong())
      statement.bindLong(11, entity.spamReportCount.toLong())
      val _tmpCountry2: String? = entity.country
      if (_tmpCountry2 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpCountry2)
      }
      val _tmpRegion: String? = entity.region
      if (_tmpRegion == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpRegion)
      }
      val _tmpAttrsSpammer: Boolean? = entity.attrsSpammer
      // attrsSpammer and attrsNotShow keep null distinct from false: null binds NULL, and false
      // binds 0.
      val _tmp_1: Int? = _tmpAttrsSpammer?.let { if (it) 1 else 0 }
      if (_tmp_1 == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmp_1.toLong())
      }
      val _tmpAttrsNotShow: Boolean? = entity.attrsNotShow
      val _tmp_2: Int? = _tmpAttrsNotShow?.let { if (it) 1 else 0 }
      if (_tmp_2 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_2.toLong())
      }
      val _tmp_3: Int = if (entity.isAttrNotSync) 1 else 0
      statement.bindLong(16, _tmp_3.toLong())
      statement.bindText(17, entity.extendedData)
      val _tmp_4: Int = if (entity.needLoadInfo) 1 else 0
      statement.bindLong(18, _tmp_4.toLong())
      val _tmp_5: Int = if (entity.isPersonal) 1 else 0
      statement.bindLong(19, _tmp_5.toLong())
      val _tmp_6: Int = if (entity.isArchived) 1 else 0
      statement.bindLong(20, _tmp_6.toLong())
      val _tmp_7: Int = if (entity.hasMeetings) 1 else 0
      statement.bindLong(21, _tmp_7.toLong())
      val _tmpPendingAction: String? = entity.pendingAction
      if (_tmpPendingAction == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpPendingAction)
      }
      val _tmpAnchorContactId: String? = entity.anchorContactId
      if (_tmpAnchorContactId == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpAnchorContactId)
      }
      val _tmpLabel3: String? = entity.workspaceId
      if (_tmpLabel3 == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpLabel3)
      }
      // createdAt is overwritten too, so the DTO must carry the row's original value to keep it.
      statement.bindLong(25, entity.createdAt)
      statement.bindLong(26, entity.updatedAt)
      val _tmpFirstActivityAt: Long? = entity.firstActivityAt
      if (_tmpFirstActivityAt == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, _tmpFirstActivityAt)
      }
      // accessToken supplies column assigned_to.
      val _tmpAccessToken: String? = entity.accessToken
      if (_tmpAccessToken == null) {
        statement.bindNull(28)
      } else {
        statement.bindText(28, _tmpAccessToken)
      }
      // Parameter 29 is the WHERE uuid and matches parameter 1, so the row's key never changes.
      statement.bindText(29, entity.uuid)
    }
  }
