/*
 * Turns a notification intent into download commands. It reads the namespace, download id, action
 * code, group id, group flag and a list of download notifications from the extras. It then calls
 * the matching method on the object that fetchNotificationManager returns for a namespace. Single
 * actions go to one download, while group actions are split by namespace and sent as id lists.
 */
package unnamed

import android.content.Context
import android.content.Intent

fun handleNotificationIntent(
    context: Context?,
    intent: Intent?,
    fetchNotificationManager: DownloadQueue,
) {
    if (context == null) return
    if (intent == null) return
    val namespace = intent.getStringExtra("com.tonyodev.fetch2.extra.NAMESPACE")
    val downloadId = intent.getIntExtra("com.tonyodev.fetch2.extra.DOWNLOAD_ID", -1)
    val action = intent.getIntExtra("com.tonyodev.fetch2.extra.ACTION_TYPE", -1)
    intent.getIntExtra("com.tonyodev.fetch2.extra.NOTIFICATION_ID", -1)
    val notificationGroupId =
        intent.getIntExtra("com.tonyodev.fetch2.extra.NOTIFICATION_GROUP_ID", -1)
    val isGroupAction = intent.getBooleanExtra("com.tonyodev.fetch2.extra.GROUP_ACTION", false)
    val downloadNotifications = intent
        .getParcelableArrayListExtra<DownloadNotification>("con.tonyodev.fetch2.extra.DOWNLOAD_NOTIFICATIONS")
        .orEmpty()
    if (!isGroupAction) {
        // The single path needs a non-empty namespace and both a download id and an action code.
        // -1 is the default when an extra is absent, so a missing extra ends handling here.
        if (namespace?.isNotEmpty() != true) return
        if (downloadId == -1 || action == -1) return
        val fetch = fetchNotificationManager.getFetchForNamespace(namespace)
        if (fetch.isClosed) return
        // Codes 0, 1, 2, 4 and 5 each call one per-id method. Any other code, including 3, does
        // nothing.
        when (action) {
            0 -> {
                fetch.pauseById(downloadId)
            }
            1 -> {
                fetch.resumeById(downloadId)
            }
            2 -> {
                fetch.markById(downloadId)
            }
            4 -> {
                fetch.deleteById(downloadId)
            }
            5 -> {
                fetch.loadById(downloadId)
            }
        }
    } else {
        if (notificationGroupId == -1 || downloadNotifications.isEmpty()) return
        // Grouping by namespace gives each namespace's object one call with all its ids. A closed
        // one is skipped while the other groups still run, and only codes 6 to 10 act here.
        downloadNotifications.groupBy {
            it.namespace
        }.forEach { (groupNamespace, downloadNotificationsInGroup) ->
            val downloadIds = downloadNotificationsInGroup.map { it.id }
            val fetch = fetchNotificationManager.getFetchForNamespace(groupNamespace)
            if (fetch.isClosed) return@forEach
            when (action) {
                6 -> {
                    fetch.cancelByIds(downloadIds)
                }
                7 -> {
                    fetch.deleteByIds(downloadIds)
                }
                8 -> {
                    fetch.fetchByIds(downloadIds)
                }
                9 -> {
                    fetch.refreshByIds(downloadIds)
                }
                10 -> {
                    fetch.downloadByIds(downloadIds)
                }
            }
        }
    }
}
