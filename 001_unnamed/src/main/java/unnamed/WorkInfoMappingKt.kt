/*
 * Reduces a list of work infos to one sync status through SyncStatus.fromWorkInfos.
 */
package unnamed

import androidx.work.WorkInfo

fun List<WorkInfo>.mapWorkInfos(): SyncStatusHolder.SyncStatus = SyncStatusHolder.SyncStatus.fromWorkInfos(this)
