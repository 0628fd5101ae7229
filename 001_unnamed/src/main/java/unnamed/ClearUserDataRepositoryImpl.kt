/*
 * Clears user data when activated and ignores workspaceId and params.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class ClearUserDataRepositoryImpl(private val clearUserDataUseCase: ClearUserDataUseCase) : WorkspaceActionService {
    /**
     * Completable.fromAction runs execute() again on each subscription and delivers anything it
     * throws as onError.
     */
    override fun activate(workspaceId: String?, params: Any?): Completable =
        Completable.fromAction {
            clearUserDataNow()
        }

    private fun clearUserDataNow() {
        clearUserDataUseCase.execute()
    }
}
