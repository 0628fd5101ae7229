/*
 * Helpers that find the active workspace id and attach a full data sync to Rx completion or
 * success. Without an active workspace, findWorkspaceId shows the collab upgrade notification and
 * returns an empty string.
 */
package unnamed

import ai.sync.calls.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun getWorkspaceId(): String {
    return findWorkspaceId()
}

fun findWorkspaceId(): String {
    val app = App.instance
    val workspaceManager = app.deps.workspaceRepository()
    val collabUpgradeNotification = app.deps.collabUpgradeNotifier()
    if (workspaceManager.hasActiveWorkspace) {
        return workspaceManager.getActiveWorkspaceIdValue()
    } else {
        collabUpgradeNotification.showNotification()
        return ""
    }
}
/**
 * The default workspaceId is computed when the operator is built, so the notification can show
 * even when sync is false.
 */
fun Completable.syncBefore(
    syncUseCase: SyncUseCase,
    sync: Boolean = true,
    workspaceId: String = findWorkspaceId()
): Completable {
    return doOnComplete { if (sync) syncUseCase.syncAllData(workspaceId) }
}

fun <T : Any> Single<T>.syncAfter(
    syncUseCase: SyncUseCase,
    sync: Boolean = true,
    workspaceId: String = findWorkspaceId()
): Single<T> {
    return doOnSuccess { if (sync) syncUseCase.syncAllData(workspaceId) }
}
