/*
 * Wipes the AppDatabase tables inside one transaction, then checkpoints the write-ahead log and
 * vacuums the file. Foreign-key checks are deferred until commit, so tables can be emptied without
 * regard to parent and child order. The has_meetings_contact_uuid table is cleared only when
 * clearHasMeetings is true. If any delete fails, the transaction rolls back, but the checkpoint
 * and VACUUM in finally still run before the exception propagates.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase

internal fun AppDatabase.clearAllData(clearHasMeetings: Boolean) {
    openHelper.writableDatabase.run {
        try {
            beginTransaction()

            // With deferred enforcement, a parent row may be deleted before its children, because
            // the check runs once at commit, when the referencing rows are already gone.
            execSQL("PRAGMA defer_foreign_keys = TRUE")
            execSQL("DELETE FROM `call`")
            execSQL("DELETE FROM `contact`")
            execSQL("DELETE FROM `contact_fts`")
            execSQL("DELETE FROM `contact_number`")
            execSQL("DELETE FROM `enrichment`")
            execSQL("DELETE FROM `missed_call`")
            execSQL("DELETE FROM `assistant_disable_caller`")
            execSQL("DELETE FROM `business_card_assistant_disable_caller`")
            execSQL("DELETE FROM `sms_send_time`")
            execSQL("DELETE FROM `collab_board`")
            execSQL("DELETE FROM `collab_board_item`")
            execSQL("DELETE FROM `collab_board_column`")
            execSQL("DELETE FROM `collab_tag_board`")
            execSQL("DELETE FROM `collab_tag_board_item`")
            execSQL("DELETE FROM `collab_tag_board_column`")
            execSQL("DELETE FROM `collab_tag_fts`")
            execSQL("DELETE FROM `price_proposal_business_details`")
            execSQL("DELETE FROM `price_proposal`")
            execSQL("DELETE FROM `price_proposal_item`")
            execSQL("DELETE FROM `price_proposal_settings`")
            execSQL("DELETE FROM `price_proposal_settings_for_workspace`")
            execSQL("DELETE FROM `price_proposal_business_details_for_workspace`")
            execSQL("DELETE FROM `proforma_invoice`")
            execSQL("DELETE FROM `business_card`")
            execSQL("DELETE FROM `business_card_message`")
            execSQL("DELETE FROM `selected_phone`")
            execSQL("DELETE FROM `personal_note`")
            execSQL("DELETE FROM `personal_note_fts`")
            execSQL("DELETE FROM `contact_note`")
            execSQL("DELETE FROM `contact_note_fts`")
            execSQL("DELETE FROM `contact_disable_lookup_key`")
            execSQL("DELETE FROM `contact_email`")
            execSQL("DELETE FROM `contact_email_fts`")
            execSQL("DELETE FROM `contact_address`")
            execSQL("DELETE FROM `contact_address_fts`")
            execSQL("DELETE FROM `contact_url`")
            execSQL("DELETE FROM `contact_url_fts`")
            execSQL("DELETE FROM `board_proposal_sort`")
            execSQL("DELETE FROM `workspace`")
            execSQL("DELETE FROM `task`")
            execSQL("DELETE FROM `reminder`")
            execSQL("DELETE FROM `task_fts`")
            execSQL("DELETE FROM `member`")
            execSQL("DELETE FROM `role`")
            execSQL("DELETE FROM `notification`")
            execSQL("DELETE FROM `token`")
            execSQL("DELETE FROM `filter_member`")
            execSQL("DELETE FROM `file`")
            execSQL("DELETE FROM `file_upload_status`")
            execSQL("DELETE FROM `file_download_link`")
            execSQL("DELETE FROM `file_fts`")

            // When false, these rows survive the wipe.
            if (clearHasMeetings) {
                execSQL("DELETE FROM `has_meetings_contact_uuid`")
            }

            execSQL("DELETE FROM `custom_field`")
            execSQL("DELETE FROM `custom_field_value`")

            // Without this mark, endTransaction rolls back every delete above.
            setTransactionSuccessful()

        } finally {
            // Commits or rolls back, depending on whether setTransactionSuccessful was reached.
            endTransaction()

            // A FULL checkpoint moves write-ahead log content into the main database file. The
            // returned cursor is closed immediately.
            query("PRAGMA wal_checkpoint(FULL)").close()

            // SQLite rejects VACUUM inside a transaction, so it is skipped while the connection
            // still holds an enclosing one.
            if (!inTransaction()) {
                execSQL("VACUUM")
            }
        }
    }
}
