/*
 * Extension helpers over WorkspacePrefs and PermissionsStore that read the active workspace id,
 * test for EDIT permission and run work for each workspace. Blank ids count as no workspace: the
 * id observable drops them, and requireWorkspaceId turns them into null after calling unreachable.
 * The helpers that return Single or Completable act only on the first emission of their source.
 * The WorkspaceUtils object offers some helpers as plain functions.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * A blank or missing id calls unreachable with "No active workspace" and yields null if that
 * returns.
 */
val WorkspacePrefs.currentActiveWorkspaceId: String?
    get() {
        return requireWorkspaceId(getActiveWorkspaceIdValue(), "No active workspace")
    }

val WorkspacePrefs.activeWorkspaceIdValue: String
    get() = getActiveWorkspaceIdValue()

val WorkspacePrefs.hasActiveWorkspace: Boolean
    get() = getActiveWorkspaceIdValue().isNotBlank()

/**
 * Skips blank ids and repeats, so subscribers see each workspace switch once.
 */
val WorkspacePrefs.workspaceIdObservable: Observable<String>
    get() = observeActiveWorkspaceId()
        .filter(String::isNotBlank)
        .distinctUntilChanged()

val PermissionsStore.canEditTags: Boolean
    get() = getPermissions().contains(MemberPermission.EDIT)

val PermissionsStore.canEditTagsObservable: Observable<Boolean>
    get() {
        return getPermissionsObservable()
            .map { it.contains(MemberPermission.EDIT) }
            .distinctUntilChanged()
    }

/**
 * Same test as canEditTagsObservable but without distinctUntilChanged, so repeated permission
 * emissions repeat the value.
 */
val PermissionsStore.canEditWorkspaceObservable: Observable<Boolean>
    get() {
        return getPermissionsObservable()
            .map { it.contains(MemberPermission.EDIT) }
    }

fun getCurrentWorkspaceId(
    workspacePrefs: WorkspacePrefs
): String? {
    return workspacePrefs.currentActiveWorkspaceId
}

fun requireWorkspaceId(
    workspaceId: String?,
    msg: String = "Empty workspace id"
): String? {
    // apply returns the takeIf result itself, so a blank or null id gives null after
    // unreachable(msg) runs.
    return workspaceId?.takeIf { it.isNotBlank() }.apply {
        if (this == null) {
            unreachable(msg)
        }
    }
}

/**
 * Answers from the first emitted id list only, so later changes are not seen; a source that
 * completes empty fails the Single.
 */
fun PermissionsStore.isWorkspaceIn(workspaceId: String): Single<Boolean> {
    return observeWorkspaceIds().firstOrError().map { workspaceIds ->
        workspaceIds.contains(workspaceId)
    }
}

/**
 * The id is read at subscription; a null id throws from !! and reaches subscribers as an error.
 */
fun WorkspacePrefs.activeWorkspaceIdSingle(): Single<String> {
    return Single.fromCallable { getCurrentWorkspaceId(this)!! }
}

/**
 * Runs action for each id in the first emitted list, one after another. concat starts the next
 * Completable only after the previous one completes, so an error stops the rest. An empty list
 * completes at once.
 */
fun PermissionsStore.applyToWorkspaces(action: (workspaceId: String) -> Completable): Completable {
    return this.observeWorkspaceIds().firstOrError().flatMapCompletable { workspaces ->
        Completable.concat(
            workspaces.map { workspaceId -> action(workspaceId) }
        )
    }
}

/**
 * The helpers above, called as WorkspaceUtils.name(receiver, ...).
 */
object WorkspaceUtils {
    fun activeWorkspaceIdSingle(workspacePrefs: WorkspacePrefs): Single<String> = workspacePrefs.activeWorkspaceIdSingle()

    /**
     * !! turns a null id into a NullPointerException for the caller.
     */
    fun currentActiveWorkspaceId(workspacePrefs: WorkspacePrefs): String = workspacePrefs.currentActiveWorkspaceId!!

    fun requireWorkspaceIdWithDefault(workspaceId: String?): String = requireWorkspaceId(workspaceId)!!

    fun applyToWorkspaces(store: PermissionsStore, action: (workspaceId: String) -> Completable): Completable =
        store.applyToWorkspaces(action)
}
