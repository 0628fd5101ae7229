/*
 * Maps a workspace list to each workspace's uuid passed through requireWorkspaceIdWithDefault, in
 * list order.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.WorkspaceDTO
import io.reactivex.rxjava3.functions.Function

object WorkspaceTitlesMapper : Function<List<WorkspaceDTO>, List<String>> {
    override fun apply(t: List<WorkspaceDTO>): List<String> =
        t.map(WorkspaceDTO::uuid).map(WorkspaceUtils::requireWorkspaceIdWithDefault).toList()
}
