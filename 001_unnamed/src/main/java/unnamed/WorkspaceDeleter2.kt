/*
 * Deletes a workspace through the API under the session's email. The resulting Completable passes
 * through ignoreNotFoundErrors and is then joined by c with repository.clearMessages().
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class WorkspaceDeleter2(
    private val userSettings: UserSessionStorage,
    private val api: BusinessCardMessageApi2,
    private val repository: CallMessageRepository
) {

    /**
     * clearMessages() is invoked when this method is called, because Kotlin evaluates it as an
     * argument then, not when the Completable is subscribed.
     */
    fun deleteWorkspace(workspaceId: String): Completable =
        api.deleteWorkspace(
            email = userSettings.email,
            workspaceUuid = workspaceId
        )
            .ignoreNotFoundErrors()
            .c(repository.clearMessages())
}
