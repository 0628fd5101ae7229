/*
 * RxJava consumer that logs each WorkInfo list through SyncStatusHolder; for example, tag "sync"
 * gives "next:sync::[…]".
 */
package unnamed

import androidx.work.WorkInfo
import io.reactivex.rxjava3.functions.Consumer

class WorkInfoLogger(
    private val tag: String,
) : Consumer<List<WorkInfo>> {
    override fun accept(t: List<WorkInfo>) {
        logWorkInfos(t)
    }

    private fun logWorkInfos(workInfos: List<WorkInfo>) {
        SyncStatusHolder.log("next:$tag::$workInfos")
    }
}
