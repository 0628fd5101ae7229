package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Loads a workspace's business card from the server into local storage.
 */
interface LoadBusinessCardUseCase {
    fun restore(workspaceId: String): Completable
}
