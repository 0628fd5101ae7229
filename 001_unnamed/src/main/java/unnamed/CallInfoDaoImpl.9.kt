package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Room-backed access to the call table. Reads return RxJava Singles that run their query only when
 * subscribed. Writes run on the calling thread and block it until done.
 */
class CallInfoDaoImpl(
    @JvmField val `database`: RoomDatabase,
    @JvmField val `deleteOrUpdateAdapter`: EntityDeleteOrUpdateAdapter<CallInfoDTO>,
) : CallInfoDao {
  /**
   * Single newest row by call_date. Calls with equal dates come back in no set order.
   */
  override fun getLatestCall(): Single<CallInfoDTO> = RxRoom.createSingle(database, true, false) { _connection ->
      queryCallInfo("""SELECT  * FROM call ORDER BY call_date DESC LIMIT 1""", _connection)
    }

  /**
   * Single oldest row by call_date, the mirror of getLatestCall.
   */
  override fun getEarliestCall(): Single<CallInfoDTO> = RxRoom.createSingle(database, true, false) { _connection ->
      queryCallInfo2("SELECT  * FROM call ORDER BY call_date ASC LIMIT 1", _connection)
    }

  /**
   * The SQL is built per call because the placeholder count follows contactUuids. Each uuid takes
   * one bound parameter, so the list length counts toward SQLite's bound-parameter limit. An empty
   * list yields IN (), which SQLite accepts and which matches no row.
   */
  override fun getCallsForContacts(contactUuids: List<String>): Single<List<CallWithContact>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // contact_assigned_to_full_name takes display_name, then full_name, treating empty strings as
    // missing, and falls back to email. deleted == 0 hides rows marked by markCallsDeleted.
    _stringBuilder.append("""
                    
                    SELECT
                          call.uuid AS call_uuid ,
                          call.thumbnail AS call_thumbnail,
                          call.job_title AS call_job_title,
                          call.duration AS call_duration,
                          call.name AS call_name,
                          call.formatte_phone AS call_formatte_phone,
                          call.normalized_phone AS call_normalized_phone,
                          call.phone_number AS call_phone_number,
                          call.type AS call_type,
                          call.call_date AS call_date,
                          call.attr_not_show AS call_attr_not_show,
                          call.sim_subscription_id AS call_sim_subscription_id,
                          call.sim_number AS call_sim_number,
                          call.created_at AS call_created_at,
                          call.updated_at AS call_updated_at,
                          call.sync_status AS call_sync_status,
                          call.is_synced AS call_is_synced,
                          contact.uuid AS contact_uuid,
                          contact.anchor_contact_id AS contact_anchor_uuid,
                          contact.workspace_id AS contact_workspace_id,
                          contact.assigned_to AS contact_assigned_to,
                          member.email AS contact_assigned_to_email,
                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                          contact.pending_action AS contact_pending_action,
                          contact.job_title AS caller_job_title,
                          contact.name AS caller_name,
                          contact.attr_not_show AS caller_do_not_show,
                          contact.is_archived AS caller_is_archived,
                          contact.thumbnail AS caller_thumbnail,
                          contact.big_spammer AS caller_big_spammer,
                          contact.spam AS caller_spam,
                          contact.suggestion_name AS caller_suggestion_name,
                          contact.suggestion_job_title AS caller_suggestion_job_title_name,
                          contact.attrs_spammer AS caller_attrs_spammer
                    FROM
                          call
                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                          LEFT JOIN member ON contact.assigned_to = member.uuid

                    WHERE deleted == 0 AND contact_uuid IN (""")
    val _inputSize: Int = contactUuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                     ORDER BY call_date DESC")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createSingle(database, true, true) { _connection ->
      queryCallsByIds(_sql, contactUuids, this@CallInfoDaoImpl, _connection)
    }
  }

  /**
   * Returns the newest call of each of the `amount` most-called numbers since startDate. The five
   * placeholders run in this order: workspace, start date, workspace again, popularCount, amount.
   * HAVING is strict, so popularCount 2 keeps only numbers with 3 or more calls. The inner query
   * uses plain JOINs, so only numbers linked to a contact are counted, and it leaves out deleted
   * calls and spam contacts. In the outer GROUP BY, SQLite takes the bare columns from the row
   * holding MAX(call_date), so each number yields its latest call.
   */
  override fun getPopularCalls(
    startDate: Int,
    amount: Int,
    popularCount: Int,
    workspaceId: String,
  ): Single<List<CallWithContact>> = RxRoom.createSingle(database, true, false) { _connection ->
      queryCallsByTextAndRange(
          """
            SELECT
                  call.uuid AS call_uuid ,
                          call.thumbnail AS call_thumbnail,
                          call.job_title AS call_job_title,
                          call.duration AS call_duration,
                          call.name AS call_name,
                          call.formatte_phone AS call_formatte_phone,
                          call.normalized_phone AS call_normalized_phone,
                          call.phone_number AS call_phone_number,
                          call.type AS call_type,
                          call.call_date AS call_date,
                          call.attr_not_show AS call_attr_not_show,
                          call.sim_subscription_id AS call_sim_subscription_id,
                          call.sim_number AS call_sim_number,
                          call.created_at AS call_created_at,
                          call.updated_at AS call_updated_at,
                          call.sync_status AS call_sync_status,
                          call.is_synced AS call_is_synced,
                          contact.uuid AS contact_uuid,
                          contact.anchor_contact_id AS contact_anchor_uuid,
                          contact.workspace_id AS contact_workspace_id,
                          contact.assigned_to AS contact_assigned_to,
                          member.email AS contact_assigned_to_email,
                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                          contact.pending_action AS contact_pending_action,
                          contact.job_title AS caller_job_title,
                          contact.name AS caller_name,
                          contact.attr_not_show AS caller_do_not_show,
                          contact.is_archived AS caller_is_archived,
                          contact.thumbnail AS caller_thumbnail,
                          contact.big_spammer AS caller_big_spammer,
                          contact.spam AS caller_spam,
                          contact.suggestion_name AS caller_suggestion_name,
                          contact.suggestion_job_title AS caller_suggestion_job_title_name,
                          contact.attrs_spammer AS caller_attrs_spammer,
                  MAX(call_date) as max_call_date
            FROM
                  call
                  LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                  LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                  LEFT JOIN member ON contact.assigned_to = member.uuid
            WHERE (contact.workspace_id = ? or contact.workspace_id is null)
            AND  normalized_phone in (
                SELECT call_uuid FROM (
                    (SELECT count(call.normalized_phone) AS call_number, call.normalized_phone as call_uuid FROM call 
                        JOIN contact_number ON call.normalized_phone = contact_number.phone
                        JOIN contact ON contact.uuid = contact_number.contact_uuid
                        WHERE call_date >= ? AND call.deleted != 1  AND contact.spam != 1 AND contact.attrs_spammer != 1 AND (contact.workspace_id = ? or contact.workspace_id is null)
                        GROUP BY call.normalized_phone
                        HAVING  call_number > ?
                        ORDER BY call_number DESC
                        LIMIT ?)
                )
            )
            GROUP BY normalized_phone
            ORDER BY call_date DESC        
    """,
          workspaceId, startDate, popularCount, amount, this@CallInfoDaoImpl, _connection)
    }

  override fun updateCallsStatus(
    uuids: List<String>,
    notShow: Boolean,
    isSynced: Boolean,
    updatedAt: Long,
  ): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE call SET updated_at=?, attr_not_show =?, is_synced = ? WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // Rows whose attr_not_show already equals notShow are skipped. They keep their old updated_at
    // and is_synced and are not counted in the returned number.
    _stringBuilder.append(") AND attr_not_show != ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    // Bind positions are 1 updatedAt, 2 notShow, 3 isSynced, then one per uuid, then notShow
    // again. With 2 uuids they take indices 4 and 5, and the trailing notShow goes to index 6
    // (inputSize + 4).
    val _result: Int = performBlocking(database, false, true) { _connection ->
      updateCallsByIds(_sql, updatedAt, notShow, isSynced, uuids, _inputSize, _connection)
    }
    return _result
  }

  /**
   * Blocks the calling thread until the write is done. Room refuses this on the main thread unless
   * main-thread queries are allowed.
   */
  override fun saveCall(call: CallInfoDTO) {
    performBlocking(database, false, true) { _connection ->
      updateCallInfo(this@CallInfoDaoImpl, call, _connection)
    }
  }

  /**
   * One blocking call in a transaction for the whole list, so the rows are written together.
   */
  override fun saveCalls(calls: List<CallInfoDTO>) {
    performBlocking(database, false, true) { _connection ->
      insertCallInfos(this@CallInfoDaoImpl, calls, _connection)
    }
  }

  /**
   * Soft delete: rows stay in the table with deleted = 1, and the contact call lists filter them
   * out. The returned count includes rows that were already marked.
   */
  override fun markCallsDeleted(uuids: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE call SET deleted = 1 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _result: Int = performBlocking(database, false, true) { _connection ->
      updateRowsByUuids(_sql, uuids, _connection)
    }
    return _result
  }

  /**
   * SQLite treats a negative limit as no cap, so -1 returns every call of the contact.
   */
  override fun getCallsForContact(limit: Int, contactUuid: String): Single<List<CallWithContact>> {
    val _sql: String = """
                    
                    SELECT
                          call.uuid AS call_uuid ,
                          call.thumbnail AS call_thumbnail,
                          call.job_title AS call_job_title,
                          call.duration AS call_duration,
                          call.name AS call_name,
                          call.formatte_phone AS call_formatte_phone,
                          call.normalized_phone AS call_normalized_phone,
                          call.phone_number AS call_phone_number,
                          call.type AS call_type,
                          call.call_date AS call_date,
                          call.attr_not_show AS call_attr_not_show,
                          call.sim_subscription_id AS call_sim_subscription_id,
                          call.sim_number AS call_sim_number,
                          call.created_at AS call_created_at,
                          call.updated_at AS call_updated_at,
                          call.sync_status AS call_sync_status,
                          call.is_synced AS call_is_synced,
                          contact.uuid AS contact_uuid,
                          contact.anchor_contact_id AS contact_anchor_uuid,
                          contact.workspace_id AS contact_workspace_id,
                          contact.assigned_to AS contact_assigned_to,
                          member.email AS contact_assigned_to_email,
                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,
                          contact.pending_action AS contact_pending_action,
                          contact.job_title AS caller_job_title,
                          contact.name AS caller_name,
                          contact.attr_not_show AS caller_do_not_show,
                          contact.is_archived AS caller_is_archived,
                          contact.thumbnail AS caller_thumbnail,
                          contact.big_spammer AS caller_big_spammer,
                          contact.spam AS caller_spam,
                          contact.suggestion_name AS caller_suggestion_name,
                          contact.suggestion_job_title AS caller_suggestion_job_title_name,
                          contact.attrs_spammer AS caller_attrs_spammer
                    FROM
                          call
                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone
                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid
                          LEFT JOIN member ON contact.assigned_to = member.uuid

                    WHERE deleted == 0 AND contact_uuid = ?
                    ORDER BY call_date DESC LIMIT ?
                    """
    return RxRoom.createSingle(database, true, true) { _connection ->
      queryCallsWithRelations(_sql, contactUuid, limit, this@CallInfoDaoImpl, _connection)
    }
  }

  /**
   * One row per contact on the tag board. SQLite fills tag and sim_subscription_id from the row
   * holding MAX(call.call_date), so the SIM is the one used on the newest call. The IS NULL test
   * is needed because NULL != 'remove' is not true, and contacts with no pending action would
   * otherwise drop out. Contacts with no calls get a NULL last_call_date, which SQLite sorts last
   * under DESC.
   */
  override fun getTagBoardContacts(): Single<List<ContactTagItem>> {
    val _sql: String = """
        
     SELECT
			contact.uuid AS contact_uuid,
            collab_tag_board_column.uuid AS tag_uuid,
		    collab_tag_board_column.title AS tag,
            call.sim_subscription_id AS sim_subscription_id,
			MAX(call.call_date) AS last_call_date
 FROM	
			collab_tag_board_item
            LEFT JOIN collab_tag_board_column ON collab_tag_board_item.column_uuid = collab_tag_board_column.uuid
			LEFT JOIN contact ON collab_tag_board_item.contact_uuid = contact.uuid
		    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid
		    LEFT JOIN call ON contact_number.phone = call.normalized_phone

        WHERE  (contact.pending_action IS NULL OR  contact.pending_action != 'remove')
	    GROUP BY contact.uuid 
        ORDER BY last_call_date DESC
    """
    return RxRoom.createSingle(database, true, false) { _connection ->
      queryCallSummaries(_sql, _connection)
    }
  }

  override fun getRawCalls(query: SupportSQLiteQuery): Single<List<CallWithContact>> {
    // The caller's SQL and bound arguments are copied into Room's query type, so later changes to
    // the passed query do not reach this read.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return RxRoom.createSingle(database, true, true) { _connection ->
      queryRawCallsWithContacts(_sql, _internalQuery, this@CallInfoDaoImpl, _connection)
    }
  }

  /**
   * Same grouping and pending_action rule as getTagBoardContacts. Here the board column and SIM
   * come from the row with the newest call.
   */
  override fun getBoardContacts(): Single<List<ContactTagItem>> {
    val _sql: String = """
        
        SELECT
             contact.uuid AS contact_uuid,
             collab_board_item.column_uuid AS board_column_uuid,
             call.sim_subscription_id AS sim_subscription_id,
             MAX(call.call_date) AS last_call_date
        FROM	
			collab_board_item 
			LEFT JOIN collab_board_column ON collab_board_column.uuid = collab_board_item.column_uuid
			LEFT JOIN contact ON collab_board_item.contact_uuid = contact.uuid
		    LEFT JOIN contact_number ON contact.uuid = contact_number.contact_uuid
		    LEFT JOIN call ON contact_number.phone = call.normalized_phone

        WHERE  (contact.pending_action IS NULL OR  contact.pending_action != 'remove')
	    GROUP BY contact.uuid 
        ORDER BY last_call_date DESC
    """
    return RxRoom.createSingle(database, true, false) { _connection ->
      queryAllUuidWithValue(_sql, _connection)
    }
  }

  override fun getRawCallsWithUpdates(query: SupportSQLiteQuery): Single<List<CallWithContact>> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return RxRoom.createSingle(database, true, true) { _connection ->
      queryCallInfos(_sql, _internalQuery, this@CallInfoDaoImpl, _connection)
    }
  }

  /**
   * Both date bounds are inclusive. With startDate 100 and endDate 200, calls at exactly 100 and
   * 200 are returned.
   */
  override fun getCallStats(
    startDate: Long,
    endDate: Long,
    phones: List<String>,
  ): Single<List<CallRecord>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT \n")
    _stringBuilder.append("            call.normalized_phone AS normalized_phone,\n")
    _stringBuilder.append("            call.duration AS duration,\n")
    _stringBuilder.append("            call.type AS type,\n")
    _stringBuilder.append("            call.call_date AS call_date\n")
    _stringBuilder.append("        FROM call\n")
    _stringBuilder.append("        WHERE call.call_date >= ? AND call.call_date <= ? AND call.normalized_phone IN (")
    val _inputSize: Int = phones.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // In SQLite a negative LIMIT means no limit, so every matching row is returned.
    _stringBuilder.append("        ORDER BY call_date DESC LIMIT -1")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    return RxRoom.createSingle(database, true, true) { _connection ->
      queryByIdRangeAndUuids(_sql, startDate, endDate, phones, _connection)
    }
  }

  /**
   * This DAO declares no further classes that Room must supply to build it.
   */
  public companion object {
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
