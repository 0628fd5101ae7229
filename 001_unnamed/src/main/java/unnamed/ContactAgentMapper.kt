/*
 * Turns the assigned-member lookup into a domain member, falling back to the active member when
 * none is present, and pairs it with the already-loaded contact map.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import io.reactivex.rxjava3.functions.Function

class ContactAgentMapper(
    private val viewModel: TaskEditViewModel,
    private val contacts: Map<String, TaskCallerInfo>
) : Function<Resource<TeamMemberDTO>, Pair<TeamMember, Map<String, TaskCallerInfo>>> {

    override fun apply(agent: Resource<TeamMemberDTO>): Pair<TeamMember, Map<String, TaskCallerInfo>> {
        val member = agent.data?.let { TeamMemberMapper().fromDto(it) } ?: viewModel.memberProvider.getActiveMember()!!
        return Pair(member, contacts)
    }
}
