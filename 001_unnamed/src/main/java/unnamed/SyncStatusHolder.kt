package unnamed

import android.content.Context
import android.util.Log
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Turns the WorkManager state of the workers behind a tag into one status.
 */
object SyncStatusHolder {
    private const val TAG = "SyncStatusHolder"

    enum class SyncStatus {
        NONE,
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        CANCELLED;

        fun isInProgress(): Boolean = this == ENQUEUED || this == RUNNING

        companion object {
            /**
             * A running worker wins over a waiting one, a waiting one over a failed one; no
             * workers at all gives NONE.
             */
            fun fromWorkInfos(workInfos: List<WorkInfo>): SyncStatus {
                val states = workInfos.map { it.state }
                return when {
                    states.isEmpty() -> NONE
                    WorkInfo.State.RUNNING in states -> RUNNING
                    WorkInfo.State.ENQUEUED in states || WorkInfo.State.BLOCKED in states -> ENQUEUED
                    WorkInfo.State.FAILED in states -> FAILED
                    WorkInfo.State.CANCELLED in states -> CANCELLED
                    else -> SUCCEEDED
                }
            }
        }
    }

    /**
     * Emits the WorkInfos of the workers tagged with tag each time they change.
     */
    fun observeWorkInfos(context: Context, tag: String): Observable<List<WorkInfo>> =
        WorkManager.getInstance(context).getWorkInfosByTagFlow(tag).asObservable()

    fun observeStatus(context: Context, tag: String): Observable<SyncStatus> =
        observeWorkInfos(context, tag).map { SyncStatus.fromWorkInfos(it) }

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
