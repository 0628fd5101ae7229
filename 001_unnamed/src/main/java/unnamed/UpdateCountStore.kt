/*
 * Turns pushed sync snapshots into per-workspace item counts. onSnapshotChanged feeds a relay
 * holding the latest snapshot. Each count stream filters that relay by workspace, counts matching
 * changes, and emits only when the number changes.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import com.jakewharton.rxrelay3.BehaviorRelay as ValueRelay
import io.reactivex.rxjava3.core.Observable

class UpdateCountStore : SnapshotListener, ItemCountSource {
    companion object {
        private const val TAG = "ServerUpdatesObserver"
    }

    /**
     * A behavior relay replays the latest snapshot to each new subscriber, so a count appears at
     * once if a snapshot has already arrived.
     */
    private val snapshots = ValueRelay.create<SyncSnapshot>()

    override fun onSnapshotChanged(snapshot: SyncSnapshot) {
        snapshots.accept(snapshot)
    }

    override fun countItems(workspaceId: String, itemType: EntityType, state: SyncAction): Observable<Int> =
        observeCountWhereOrZero(workspaceId) { it.type == itemType && it.syncAction == state }

    /**
     * workspaceId is nullable; null matches only snapshots whose workspaceId is null.
     */
    fun observeCountWhereOrZero(
        workspaceId: String?,
        filter: (SyncedItemChange) -> Boolean,
    ) = snapshots.filter { it.workspaceId == workspaceId }
        .map {
            it.filterItems(filter).itemCount()
        }
        .distinctUntilChanged()
        .doOnNext {
            AppLogger.logInfo(TAG, "observeCount: NEXT: $it")
        }
}
