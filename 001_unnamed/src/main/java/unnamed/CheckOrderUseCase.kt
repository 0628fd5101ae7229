/*
 * Runs the board-order and tag-order checks for one workspace at the same time through mergeArray.
 * The result completes when both checks complete and fails as soon as either one fails. Both
 * Completables are built when runForWorkspace is called. START and END are logged on subscribe and
 * on termination, which covers both completion and error.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.core.Completable

class CheckOrderUseCase(
    private val boardOrderUseCase: CheckBoardOrderUseCase,
    private val tagOrderUseCase: CheckTagOrderUseCase
) : WorkspaceCompletableAction {

    override fun runForWorkspace(workspaceId: String, params: Any?): Completable {
        val boardObs = boardOrderUseCase.runForWorkspace(workspaceId, params)
        val tagObs = tagOrderUseCase.runForWorkspace(workspaceId, params)

        return Completable.mergeArray(boardObs, tagObs)
            .doOnSubscribe {
                Log.d("CheckOrderUseCase", "START")
            }
            .doOnTerminate {
                Log.d("CheckOrderUseCase", "END")
            }
    }

    companion object
}
