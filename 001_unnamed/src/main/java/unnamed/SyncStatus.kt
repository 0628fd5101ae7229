/*
 * Parcelable record of an item's sync action and timestamps, with factories that turn an integer
 * code, a status name or a pending action into a SyncAction. Codes and names that match nothing
 * become INVALID. The factories keep synced true unless told otherwise, except create(now), which
 * marks a fresh item unsynced.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Default timestamps are read each time a default is used, so createdAt and updatedAt may differ
 * by a few milliseconds.
 */
@Parcelize
data class SyncStatus(
    val state: SyncAction = SyncAction.CREATE,
    val createdAt: Long = currentTimeStamp(),
    val updatedAt: Long = currentTimeStamp(),
    val synced: Boolean = true
) :
    Parcelable {

    companion object {
        /**
         * Built once when the companion loads, so its timestamps stay fixed from that moment.
         */
        val invalid = SyncStatus(SyncAction.INVALID, currentTimeStamp(), currentTimeStamp())

        /**
         * Both timestamps equal now, e.g. create(1000) gives createdAt and updatedAt of 1000 with
         * synced false.
         */
        fun create(now: Long) =
            SyncStatus(SyncAction.CREATE, now, now, false)

        /**
         * Takes the item's times and the state named by its pending action.
         */
        fun create(item: UuidItem, action: String?) =
            SyncStatus(SyncAction.fromAction(action), item.createdAt, item.updatedAt)

        fun create(createdAt: Long, updatedAt: Long, status: Int, synced: Boolean = true) =
            fromStatusCode(createdAt, updatedAt, status, synced)

        fun create(createdAt: Long, updatedAt: Long, status: String) =
            fromStatusName(createdAt, updatedAt, status)

        fun fromStatusCode(createdAt: Long, updatedAt: Long, status: Int, synced: Boolean = true) =
            SyncStatus(statusFromCode(status), createdAt, updatedAt, synced)

        fun fromStatusName(createdAt: Long, updatedAt: Long, status: String) =
            SyncStatus(statusFromName(status), createdAt, updatedAt)

        fun fromStreamItem(streamItem: UuidItem, status: Int) =
            SyncStatus(statusFromCode(status), streamItem.createdAt, streamItem.updatedAt)

        fun fromPendingAction(createdAt: Long, updatedAt: Long, pendingAction: String?) =
            SyncStatus(SyncAction.fromAction(pendingAction), createdAt, updatedAt)

        fun fromStreamItemAction(streamItem: UuidItem, pendingAction: String?) =
            SyncStatus(SyncAction.fromAction(pendingAction), streamItem.createdAt, streamItem.updatedAt)

        /**
         * Compares against each action's code in turn; a code matching none gives INVALID rather
         * than an exception.
         */
        private fun statusFromCode(status: Int): SyncAction {
            return when (status) {
                SyncAction.CREATE.code -> SyncAction.CREATE
                SyncAction.UPDATE.code -> SyncAction.UPDATE
                SyncAction.DELETE.code -> SyncAction.DELETE
                else -> SyncAction.INVALID
            }
        }

        /**
         * Exact, case-sensitive match, so "Created" gives INVALID.
         */
        private fun statusFromName(status: String): SyncAction {
            return when (status) {
                "created" -> SyncAction.CREATE
                "updated" -> SyncAction.UPDATE
                "deleted" -> SyncAction.DELETE
                else -> SyncAction.INVALID
            }
        }
    }
}
