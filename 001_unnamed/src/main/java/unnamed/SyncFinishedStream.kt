/*
 * Emits Unit each time the sync manager's status reports ACTUAL.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

fun SyncManager.syncFinished(): Observable<Unit> = status
    .filter { it == SyncState.ACTUAL }
    .map {}
