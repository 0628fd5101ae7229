/*
 * Enabled check whose result is exactly the workspace use case's incompleteness flag.
 */
package unnamed

import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase
import io.reactivex.rxjava3.core.Single

internal class WorkspaceChecker(private val workspaceUseCase: WorkspaceUseCase) : BaseViewModel(),
    EnabledChecker {

    override fun checkEnabled(): Single<Boolean> = workspaceUseCase.isWorkspaceIncomplete()
}
