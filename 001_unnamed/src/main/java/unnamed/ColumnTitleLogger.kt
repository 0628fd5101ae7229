/*
 * RxJava side-effect consumer that trace-logs the titles of each loaded column list before the
 * list moves on.
 */
package unnamed

import ai.sync.calls.Logger
import io.reactivex.rxjava3.functions.Consumer

object ColumnTitleLogger : Consumer<List<CollabTagBoardColumn>> {
    override fun accept(t: List<CollabTagBoardColumn>) {
        Logger.Default.logTrace("TagBoardOrderStorageRepository",
            "Changed order columns: ${t.map { it.title }}")
    }
}
