package unnamed

import ai.sync.calls.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

fun getWorkspaceId(): String {
    return findWorkspaceId()
}

/**
 * With no active workspace, this shows the upgrade notification and returns an empty id.
 */
fun findWorkspaceId(): String {
    val app = App.getInstance()
    val workspaceManager = app.getDeps().initGlobalSync()
    val collabUpgradeNotification = app.getDeps().getCollabUpgradeNotification()
    if (workspaceManager.hasActiveWorkspace) {
        return workspaceManager.currentActiveWorkspaceId
    } else {
        collabUpgradeNotification.showNotification()
        return ""
    }
}
/**
 * The workspaceId default is evaluated on every call that omits it, so the notification can appear
 * even when sync is false.
 */
fun Completable.syncBefore(
    syncUseCase: SyncUseCase,
    sync: Boolean = true,
    workspaceId: String = findWorkspaceId()
): Completable {
    return p { if (sync) syncUseCase.sync(workspaceId) }
}

fun <T> Single<T>.syncAfter(
    syncUseCase: SyncUseCase,
    sync: Boolean = true,
    workspaceId: String = findWorkspaceId()
): Single<T> {
    return o { if (sync) syncUseCase.sync(workspaceId) }
}
