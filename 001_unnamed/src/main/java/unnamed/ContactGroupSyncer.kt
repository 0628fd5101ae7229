package unnamed

import ai.sync.calls.AppLogger
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract

class ContactGroupSyncer(
    private val context: Context,
    private val getAllGroupsUseCase: ContactGroupsReader,
) {

    /**
     * Create groups which does not exist in [account].
     * If account contains all [groups] -> do nothing.
     * Returns synced groups, should match input [groups] set if successful.
     */
    fun syncContactGroups(groups: List<String>, account: SystemContactsAccount): List<DeviceContactGroup> {
        val currentGroups = getAllGroupsUseCase.getAllGroups(account)
        val mapping = HashMap<Int, String>()

        val groupsToCreate = groups
            .mapNotNull { title ->
                val group = currentGroups.firstOrNull { it.title == title }
                if (group != null) {
                    mapping[group.id] = group.title
                    null
                } else {
                    title
                }
            }

        // When nothing is missing, this returns only the requested groups from the account.
        if (groupsToCreate.isEmpty()) {
            return currentGroups.filter { groups.contains(it.title) }
        }

        val contentValues = groupsToCreate.map { title ->
            ContentValues().apply {
                put(ContactsContract.Groups.TITLE, title)
                put(ContactsContract.Groups.SHOULD_SYNC, true)
                put(ContactsContract.Groups.ACCOUNT_TYPE, account.type)
                put(ContactsContract.Groups.ACCOUNT_NAME, account.name)
            }
        }.toTypedArray()

        // Insert failures are only logged. The re-read below then lacks any group that failed to
        // insert.
        try {
            if (contentValues.isNotEmpty()) {
                context.contentResolver.bulkInsert(ContactsContract.Groups.CONTENT_URI, contentValues)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError("Contacts", "bulkInsert error", e)
        }

        // This filter needs an exact title match, like the check above.
        val syncedGroups = getAllGroupsUseCase.getAllGroups(account)
            .filter { groups.contains(it.title) }

        return syncedGroups
    }
}
