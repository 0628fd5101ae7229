/*
 * Reads the device's contact groups for one account from the ContactsContract Groups table and
 * turns each usable row into a DeviceContactGroup. The query, the cursor walk and the row checks
 * all run inside one try block. A failure is logged instead of thrown, and the method returns
 * whatever groups it had collected by then.
 */
package unnamed

import ai.sync.calls.Logger
import android.content.Context
import android.provider.ContactsContract

class ContactGroupsReader(
    private val appContext: Context
) {

    fun getAllGroups(account: SystemContactsAccount): List<DeviceContactGroup> {
        val projection = mutableListOf<String>(
            ContactsContract.Groups._ID,
            ContactsContract.Groups.SOURCE_ID,
            ContactsContract.Groups.TITLE,
            ContactsContract.Groups.ACCOUNT_TYPE,
            ContactsContract.Groups.ACCOUNT_NAME,
        )

        // The two placeholders are filled in order from selectionArgs, first with the account type
        // and then with the account name. With a single clause, joining with " AND " leaves the
        // string unchanged.
        val selection = mutableListOf<String>(
            ContactsContract.Groups.ACCOUNT_TYPE + " = ? AND " + ContactsContract.Groups.ACCOUNT_NAME + " = ? "
        )

        val selectionArgs = mutableListOf<String>(
            account.type,
            account.name,
        )
        val result = mutableListOf<DeviceContactGroup>()
        try {
            // If the resolver returns a null cursor, the loop never runs and the result stays
            // empty. The use block closes the cursor even when reading throws.
            appContext.contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                projection.toTypedArray(),
                selection.joinToString(" AND "),
                selectionArgs.toTypedArray(),
                null
            )?.use {
                // getColumnIndex returns -1 for a column the cursor lacks, so the indices are
                // looked up once before the loop.
                val colUuid = it.getColumnIndex(ContactsContract.Groups._ID)
                val colSourceId = it.getColumnIndex(ContactsContract.Groups.SOURCE_ID)
                val colTitle = it.getColumnIndex(ContactsContract.Groups.TITLE)
                val colAccountType = it.getColumnIndex(ContactsContract.Groups.ACCOUNT_TYPE)
                val colAccountName = it.getColumnIndex(ContactsContract.Groups.ACCOUNT_NAME)
                while (it.moveToNext()) {
                    val uuid = it.getInt(colUuid)
                    val sourceId = it.getInt(colSourceId)
                    val title = it.getString(colTitle)
                    val accountType = it.getString(colAccountType)
                    val accountName = it.getString(colAccountName)
                    // A row is skipped when its title is null or blank, or when its account type
                    // or name is null.
                    if (uuid >= 0 && colSourceId >= 0 && !title.isNullOrBlank() && accountType != null && accountName != null) {
                        result.add(
                            DeviceContactGroup(
                                id = uuid,
                                sourceId = sourceId,
                                title = title,
                                accountType = accountType,
                                accountName = accountName
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Rows added before the exception stay in the result.
            Logger.Default.logError("GetAllGroupsUseCase", "getAllGroups error", e)
        }


        Logger.Default.logInfo("GetAllGroupsUseCase", " Got groups: " + result)
        return result
    }

    companion object {
    }

}
