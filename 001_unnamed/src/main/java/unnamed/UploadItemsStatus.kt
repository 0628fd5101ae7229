/*
 * Snapshot of one contact's upload progress: item ids and in-progress, failed and succeeded
 * counts.
 */
package unnamed

data class UploadItemsStatus(
    val contactUuid: String,
    val uuids: List<String>,
    val inProgressCount: Int,
    val failedCount: Int,
    val successCount: Int,
    val isAllFinished: Boolean,
)
