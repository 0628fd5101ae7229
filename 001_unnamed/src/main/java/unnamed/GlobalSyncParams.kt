/*
 * Packs a sync worker's tag and optional local-call flag into a HashMap, and reads the tag back.
 */
package unnamed

import ai.sync.calls.globalsync.worker.GlobalSyncWorker

object GlobalSyncParams {

    fun extractSyncTag(params: Any?): String? {
        // Yields null when params is not a HashMap or has no TAG entry.
        return (params as? HashMap<*, *>)?.get(TAG)?.toString()
    }

    fun buildSyncParams(worker: GlobalSyncWorker, workspaceId: String?, shouldSyncLocalCalls: Boolean?): Any {
        return HashMap<String, Any>().apply {
            put(TAG, "${worker.hashCode()}:workspaceId=${workspaceId}:id=${worker.id}")
            // The flag key is written only when a value is given, so a missing key means
            // unspecified.
            if (shouldSyncLocalCalls != null) put(FORCE_SYNC_LOCAL_CALLS_TAG, shouldSyncLocalCalls)
        }
    }

    const val TAG = "GSync"
    private const val FORCE_SYNC_LOCAL_CALLS_TAG = "GSync_SyncLocalCalls"
}
