/*
 * Builds the raw SQLite queries for the call log as SimpleSQLiteQuery objects with positional
 * arguments. Each builder starts from a fixed SELECT that joins calls to contacts through
 * contact_number and to the assigned member. It then appends WHERE fragments, adding their values
 * to queryList in the same order, so each ? matches its argument by position. Every builder keeps
 * non-deleted calls whose number resolves to a contact that is not pending removal and belongs to
 * the given workspace or to none, then adds the shared SIM filter. The private buildSimFilter
 * takes a render callback: the query builders use it to emit placeholders and collect arguments,
 * while the public overload writes escaped literals into the text.
 */
package unnamed

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Holds no state; every builder creates its own argument list and SQL string on each call.
 */
object CallLogQueryBuilder {

    /**
     * Returns one row per contact rather than per call: rows are grouped by contact.uuid,
     * call_count counts the joined rows in each group and max_call_date holds the group's latest
     * call_date, which also drives the descending order. Null offset and limit mean no paging, and
     * a null notShow or null or empty SIM lists add no filter.
     */
    fun buildCallsQuery(
        offset: Int?, limit: Int?,
        notShow: Boolean?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        workspaceId: String,
    ): SupportSQLiteQuery {

        // Arguments in bind order. Every fragment appended to query must add its values here at
        // the same point, because SimpleSQLiteQuery binds them to the ? marks from left to right.
        var queryList: MutableList<Any> = mutableListOf()

        // Besides the call and contact columns, this variant also joins the contact's board item
        // and column and its price proposal. The member name falls back from display_name to
        // full_name to email, with NULLIF turning empty strings into NULL so COALESCE skips them.
        // The string ends inside the WHERE clause so every later fragment can start with AND.
        var query = "\n                    SELECT\n                          \n    call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer ,\n        \n    collab_board_column.uuid AS board_column_uuid,\n    collab_board_column.title AS board_column_title,\n    price_proposal.uuid AS proposal_id,\n    price_proposal.attr_not_show AS proposal_attr_not_show,\n    \n    COUNT(contact.uuid) AS call_count,\n    MAX(call.call_date) AS max_call_date\n\n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n                          LEFT JOIN collab_board_item ON collab_board_item.contact_uuid = contact.uuid\n                          LEFT JOIN collab_board_column ON collab_board_column.uuid = collab_board_item.column_uuid\n                          LEFT JOIN price_proposal ON price_proposal.relation_id = contact.uuid\n WHERE deleted == 0 "


        // notShow is a Boolean argument, which SimpleSQLiteQuery binds as 1 or 0; the condition
        // refers to the call_attr_not_show result alias.
        if (notShow != null) {
            query += " AND call_attr_not_show = ? "
            queryList.add(notShow)
        }

        // Calls whose number has no contact are dropped here even though the joins are LEFT JOINs,
        // and so are contacts marked for removal. Contacts with a NULL workspace_id still pass,
        // and workspaceId is always bound exactly once.
        query += " " + " AND contact.uuid is not null AND (contact_pending_action is null or contact_pending_action != 'remove') " + " AND (contact.workspace_id = ? OR contact.workspace_id is null) "
        queryList.add(workspaceId)

        // Each SIM value is added to queryList and replaced by a ?, in the order the filter text
        // is built, which keeps placeholders and arguments aligned.
        query += buildSimFilter(simSubIds, simPhones, allSimSubIds, allSimPhones) { value ->
            queryList.add(value)
            "?"
        }

        // Grouping must follow every WHERE fragment and precede LIMIT/OFFSET, so any new filter
        // has to be appended above this line.
        query += " GROUP BY contact.uuid \n ORDER BY max_call_date DESC "

        limit?.let {
            query += " LIMIT ? "
            queryList.add(it)
        }

        offset?.let {
            // SQLite accepts OFFSET only after a LIMIT, so with no limit the query uses LIMIT -1,
            // which SQLite treats as unlimited. Example: limit null and offset 40 give LIMIT -1
            // OFFSET 40 with argument 40; limit 20 and offset 40 give LIMIT 20 OFFSET 40 with
            // arguments 20 then 40.
            query += if (limit == null) " LIMIT -1 OFFSET ? " else " OFFSET ? "
            queryList.add(it)
        }

        // toTypedArray keeps the list order, which is the placeholder order.
        return SimpleSQLiteQuery(query, queryList.toTypedArray())
    }

    /**
     * Returns one row per call, newest first, with optional call type, time range, notShow and SIM
     * filters, plus the same limit/offset paging as buildCallsQuery. It does not group, so a
     * contact with many calls yields many rows.
     */
    fun buildCallLogQuery(
        offset: Int?, limit: Int?,
        startTime: Long?, endTime: Long?,
        callType: CallType?,
        notShow: Boolean?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        workspaceId: String,
    ): SupportSQLiteQuery {

        var queryList: MutableList<Any> = mutableListOf()

        // call_total_count is a correlated subquery. The inner derived table counts non-deleted
        // calls per normalized_phone together with the matching contact uuid, and the outer SELECT
        // picks the count whose uuid equals this row's contact. It excludes only deleted calls, so
        // the outer time, type, workspace and SIM filters do not change the count.
        var query = "\n          SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                          \n        (\n        SELECT _call_count FROM (\n\t\t\t\t\t\t\t\t\tSELECT contact.uuid AS _contact_uuid, count(contact.uuid)  AS _call_count\n\t\t\t\t\t\t\t\t\tFROM call \n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n\t\t\t\t\t\t\t\t\tWHERE call.deleted == 0 \n\t\t\t\t\t\t\t\t\t\tGROUP BY call.normalized_phone\n\t\t\t\t\t\t\t\t\t\tORDER BY call.call_date DESC\n\t\t\t\t\t\t\t\t\t\tLIMIT -1\n\t\t\t\t\t\t\t) WHERE _contact_uuid == contact.uuid\n    ) AS call_total_count\n    \n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n     WHERE deleted == 0 "

        // The call type is compared as its toString() text.
        callType?.let {
            query += " AND type = ? "
            queryList.add(it.toString())
        }

        // The range applies only when both bounds are given; a single bound is ignored. Both ends
        // are inclusive, and both values pass through millisToSeconds before binding.
        if (startTime != null && endTime != null) {
            query += " AND call_date >= ? AND call_date <= ? "
            queryList.add(millisToSeconds(startTime))
            queryList.add(millisToSeconds(endTime))
        }

        // This fragment has no placeholder, so nothing is added to queryList here.
        query += " AND contact.uuid is not null AND (contact_pending_action is null or contact_pending_action != 'remove') "

        notShow?.let {
            query += " AND call_attr_not_show = ? "
            queryList.add(it)
        }

        // Appended after notShow, so the workspaceId argument follows the notShow argument when
        // one is present.
        query += " AND (contact.workspace_id = ? OR contact.workspace_id is null) "
        queryList.add(workspaceId)

        query += buildSimFilter(simSubIds, simPhones, allSimSubIds, allSimPhones) { value ->
            queryList.add(value)
            "?"
        }

        // Rows are not grouped here, so ordering uses each call's own date.
        query += "\n ORDER BY call_date DESC "

        limit?.let {
            query += " LIMIT ? "
            queryList.add(it)
        }

        // Same LIMIT -1 rule as in buildCallsQuery.
        offset?.let {
            query += if (limit == null) " LIMIT -1 OFFSET ? " else " OFFSET ? "
            queryList.add(it)
        }

        return SimpleSQLiteQuery(query, queryList.toTypedArray())
    }

    /**
     * Fetches up to limit calls strictly before startTime, newest first. Here maxTime bounds from
     * below: when it is set, only calls with call_date between maxTime and startTime, both
     * exclusive, are kept. limit is always applied and there is no offset.
     */
    fun buildOlderCallsQuery(
        startTime: Long,
        maxTime: Long?,
        limit: Int,
        callType: CallType?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        notShow: Boolean?,
        workspaceId: String,
    ): SupportSQLiteQuery {

        var queryList: MutableList<Any> = mutableListOf()
        // startTime is bound first because its placeholder sits in the base WHERE clause, ahead of
        // every appended fragment.
        queryList.add(millisToSeconds(startTime))

        // Same columns and call_total_count subquery as buildCallLogQuery; only the opening WHERE
        // condition differs.
        var query = "\n          SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                          \n        (\n        SELECT _call_count FROM (\n\t\t\t\t\t\t\t\t\tSELECT contact.uuid AS _contact_uuid, count(contact.uuid)  AS _call_count\n\t\t\t\t\t\t\t\t\tFROM call \n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n\t\t\t\t\t\t\t\t\tWHERE call.deleted == 0 \n\t\t\t\t\t\t\t\t\t\tGROUP BY call.normalized_phone\n\t\t\t\t\t\t\t\t\t\tORDER BY call.call_date DESC\n\t\t\t\t\t\t\t\t\t\tLIMIT -1\n\t\t\t\t\t\t\t) WHERE _contact_uuid == contact.uuid\n    ) AS call_total_count\n    \n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n     WHERE call_date < ? AND deleted == 0"


        // The base string ends at deleted == 0 with no trailing space, so these fragments start
        // with one. Example with converted values S=1000 and M=400: the arguments start [1000,
        // 400] and the filter keeps 400 < call_date < 1000.
        maxTime?.let {
            query += " AND call_date > ?"
            queryList.add(millisToSeconds(it))
        }


        callType?.let {
            query += " AND type = ?"
            queryList.add(it.toString())
        }

        query += " AND contact.uuid is not null AND (contact_pending_action is null or contact_pending_action != 'remove') "

        notShow?.let {
            query += " AND call_attr_not_show = ? "
            queryList.add(it)
        }

        query += " AND (contact.workspace_id = ? OR contact.workspace_id is null) "
        queryList.add(workspaceId)

        // Appended before ORDER BY, so the SIM arguments come before limit.
        query += buildSimFilter(simSubIds, simPhones, allSimSubIds, allSimPhones) { value ->
            queryList.add(value)
            "?"
        }

        // LIMIT comes last, so limit is the final argument. The descending order puts the calls
        // nearest to startTime first.
        query += " ORDER BY call_date DESC LIMIT ?"
        queryList.add(limit)

        return SimpleSQLiteQuery(query, queryList.toTypedArray())
    }


    /**
     * Mirrors buildOlderCallsQuery: it selects calls strictly after startTime, with maxTime as an
     * exclusive upper bound, and sorts them ascending so the calls closest to startTime come first
     * and the limit cuts off the newest ones.
     */
    fun buildNewerCallsQuery(
        startTime: Long,
        maxTime: Long?,
        limit: Int,
        callType: CallType?,
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        notShow: Boolean?,
        workspaceId: String,
    ): SupportSQLiteQuery {

        var queryList: MutableList<Any> = mutableListOf()
        // Bound first for the call_date > ? condition in the base WHERE clause.
        queryList.add(millisToSeconds(startTime))

        var query = "\n          SELECT\n                          call.uuid AS call_uuid ,\n                          call.thumbnail AS call_thumbnail,\n                          call.job_title AS call_job_title,\n                          call.duration AS call_duration,\n                          call.name AS call_name,\n                          call.formatte_phone AS call_formatte_phone,\n                          call.normalized_phone AS call_normalized_phone,\n                          call.phone_number AS call_phone_number,\n                          call.type AS call_type,\n                          call.call_date AS call_date,\n                          call.attr_not_show AS call_attr_not_show,\n                          call.sim_subscription_id AS call_sim_subscription_id,\n                          call.sim_number AS call_sim_number,\n                          call.created_at AS call_created_at,\n                          call.updated_at AS call_updated_at,\n                          call.sync_status AS call_sync_status,\n                          call.is_synced AS call_is_synced,\n                          contact.uuid AS contact_uuid,\n                          contact.anchor_contact_id AS contact_anchor_uuid,\n                          contact.workspace_id AS contact_workspace_id,\n                          contact.assigned_to AS contact_assigned_to,\n                          member.email AS contact_assigned_to_email,\n                          COALESCE(NULLIF(member.display_name, ''), NULLIF(member.full_name, ''), member.email) AS contact_assigned_to_full_name,\n                          contact.pending_action AS contact_pending_action,\n                          contact.job_title AS caller_job_title,\n                          contact.name AS caller_name,\n                          contact.attr_not_show AS caller_do_not_show,\n                          contact.is_archived AS caller_is_archived,\n                          contact.thumbnail AS caller_thumbnail,\n                          contact.big_spammer AS caller_big_spammer,\n                          contact.spam AS caller_spam,\n                          contact.suggestion_name AS caller_suggestion_name,\n                          contact.suggestion_job_title AS caller_suggestion_job_title_name,\n                          contact.attrs_spammer AS caller_attrs_spammer,\n                          \n        (\n        SELECT _call_count FROM (\n\t\t\t\t\t\t\t\t\tSELECT contact.uuid AS _contact_uuid, count(contact.uuid)  AS _call_count\n\t\t\t\t\t\t\t\t\tFROM call \n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n\t\t\t\t\t\t\t\t\t\tLEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n\t\t\t\t\t\t\t\t\tWHERE call.deleted == 0 \n\t\t\t\t\t\t\t\t\t\tGROUP BY call.normalized_phone\n\t\t\t\t\t\t\t\t\t\tORDER BY call.call_date DESC\n\t\t\t\t\t\t\t\t\t\tLIMIT -1\n\t\t\t\t\t\t\t) WHERE _contact_uuid == contact.uuid\n    ) AS call_total_count\n    \n                    FROM\n                          call\n                          LEFT JOIN contact_number ON call.normalized_phone = contact_number.phone\n                          LEFT JOIN contact ON contact.uuid = contact_number.contact_uuid\n                          LEFT JOIN member ON contact.assigned_to = member.uuid\n     WHERE call_date > ? AND deleted == 0"


        // Example with converted values S=1000 and M=1600: the arguments start [1000, 1600] and
        // the filter keeps 1000 < call_date < 1600.
        maxTime?.let {
            query += " AND call_date < ?"
            queryList.add(millisToSeconds(it))
        }


        callType?.let {
            query += " AND type = ?"
            queryList.add(it.toString())
        }

        query += " AND contact.uuid is not null AND (contact_pending_action is null or contact_pending_action != 'remove') "

        notShow?.let {
            query += " AND call_attr_not_show = ? "
            queryList.add(it)
        }

        query += " AND (contact.workspace_id = ? OR contact.workspace_id is null) "
        queryList.add(workspaceId)

        query += buildSimFilter(simSubIds, simPhones, allSimSubIds, allSimPhones) { value ->
            queryList.add(value)
            "?"
        }

        // The ascending order makes LIMIT keep the calls immediately after startTime, and rows
        // arrive oldest first.
        query += " ORDER BY call_date ASC LIMIT ?"
        queryList.add(limit)

        return SimpleSQLiteQuery(query, queryList.toTypedArray())
    }



    /**
     * Returns the same SIM condition as the query builders, but with the values written into the
     * SQL text instead of bound. Strings are wrapped in single quotes with each embedded quote
     * doubled, and other values use toString(). For example, sim numbers ["a'b"] render as
     * call_sim_number IN ('a''b'), and sub ids [3, 7] render as IN (3, 7).
     */
    fun buildSimFilter(
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
    ): String =
        buildSimFilter(simSubIds, simPhones, allSimSubIds, allSimPhones) { value ->
            if (value is String) "'" + value.replace("'", "''") + "'" else value.toString()
        }

    /**
     * render turns each value into its SQL text and is called in the order the text is written:
     * simSubIds, then allSimSubIds, then simPhones, then allSimPhones, each in list order. The
     * query builders rely on that order when their render records arguments.
     */
    private fun buildSimFilter(
        simSubIds: List<Int>?,
        simPhones: List<String>?,
        allSimSubIds: List<Int>?,
        allSimPhones: List<String>?,
        render: (Any) -> String,
    ): String {
        // Empty lists count as absent. The sub-id block exists when either sub-id list has
        // entries, independent of the phone lists, and the phone block works the same way.
        val hasSubFilter = !simSubIds.isNullOrEmpty() || !allSimSubIds.isNullOrEmpty()
        val hasPhoneFilter = !simPhones.isNullOrEmpty() || !allSimPhones.isNullOrEmpty()

        // With all four lists null or empty, no condition is added and calls from every SIM pass.
        if (!hasSubFilter && !hasPhoneFilter) return ""

        return buildString {
            // All branches sit inside one parenthesised group joined by OR, so a row passes if it
            // matches any block, and the leading AND ties the group to the caller's WHERE clause.
            // Example: simSubIds [1], allSimSubIds [1, 2] and no phones give AND ( ( id IN (1) OR
            // id NOT IN (1, 2) ) OR (both NULL) ). That keeps sub id 1, ids outside {1, 2} such as
            // 3, and untagged calls, but not id 2.
            append(" AND  ( ")

            // ── sub_ids block ──────────────────────────────────────────
            if (hasSubFilter) {
                append(" ( ")
                if (!simSubIds.isNullOrEmpty()) {
                    append(" call_sim_subscription_id IN (${simSubIds.joinToString(", ", transform = render)}) ")
                }
                if (!allSimSubIds.isNullOrEmpty()) {
                    // The NOT IN list is joined by OR, so it widens the IN list by also admitting
                    // subscription ids outside the known set.
                    if (!simSubIds.isNullOrEmpty()) append(" OR ")
                    append(" call_sim_subscription_id NOT IN (${allSimSubIds.joinToString(", ", transform = render)}) ")
                }
                append(" ) ")
            }

            // ── phone_numbers block ────────────────────────────────────
            if (hasPhoneFilter) {
                // The phone block is joined to the sub-id block by OR, so a call passes if either
                // its subscription id or its SIM number matches.
                if (hasSubFilter) append(" OR ( ") else append(" ( ")
                if (!simPhones.isNullOrEmpty()) {
                    append(" call_sim_number IN (${simPhones.joinToString(", ", transform = render)}) ")
                }
                if (!allSimPhones.isNullOrEmpty()) {
                    if (!simPhones.isNullOrEmpty()) append(" OR ")
                    append(" call_sim_number NOT IN (${allSimPhones.joinToString(", ", transform = render)}) ")
                }
                append(" ) ")
            }

            // ── allow rows with no tag at all ──────────────────────────
            append(" OR (call_sim_subscription_id is NULL AND call_sim_number is NULL) ")
            // Closes the group opened by the leading AND. A NULL id makes both IN and NOT IN
            // unknown, and the last clause also needs a NULL number, so a call with a NULL id and
            // a non-NULL number can pass only through the phone block.
            append(" ) ")
        }
    }

    /**
     * Joins the values with a comma and a space using toString() alone, with no quoting or
     * escaping, unlike the render of the public buildSimFilter. As a member extension it is in
     * scope only inside CallLogQueryBuilder or with the object as receiver.
     */
    fun List<Any>.join(): String =
        joinToString(", ") { it.toString() }
}
