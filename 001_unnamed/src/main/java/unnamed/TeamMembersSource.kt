/*
 * Exposes the team members as a stream of item snapshots by mapping each list the use case emits
 * through a shared MemberMapper.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class TeamMembersSource(
    val membersUseCase: TeamMemberUseCase,
    private val workspaceManager: WorkspacePrefs,
    private val context: Context
) : BaseViewModel(), ItemListSource {

    override fun observeItems(): Observable<List<ItemSnapshot>> {
        // Mapping is per emission, so each new member list yields a whole new snapshot list in the
        // same order.
        return membersUseCase.observeTeamMembers().map(MemberMapper.MAPPER)
    }

    class MemberMapper : Function<List<TeamMemberDTO>, List<ItemSnapshot>> {
        override fun apply(t: List<TeamMemberDTO>): List<ItemSnapshot> {
            return mapMembers(members = t)
        }

        companion object {
            /**
             * One stateless instance reused for every mapping.
             */
            val MAPPER = MemberMapper()
        }

        fun mapMembers(members: List<TeamMemberDTO>): List<ItemSnapshot> {
            return members.map {
                ItemSnapshot(
                    id = it.email,
                    workspaceId = it.workspaceId,
                    title = it.bestName,
                    imageUrl = it.thumbnail
                )
            }
        }
    }


}
