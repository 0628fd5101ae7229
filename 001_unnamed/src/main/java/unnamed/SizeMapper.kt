/*
 * RxJava function that maps a team member list to its size, with an empty list giving zero.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import io.reactivex.rxjava3.functions.Function

object SizeMapper : Function<List<TeamMemberDTO>, Int> {

    override fun apply(list: List<TeamMemberDTO>): Int {
        return list.size
    }
}
