/*
 * Logs each active team member emission: a warning when the resource carries no data, otherwise a
 * debug line with the member's email.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

object ActiveMemberLogger : Consumer<Resource<TeamMember>> {
    override fun accept(activeMember: Resource<TeamMember>) {
        if (activeMember.data == null) {
            android.util.Log.w("PERMISSIONS_DEBUG", "getActiveTeamMember: emit NULL — user was REMOVED from workspace!")
        } else {
            android.util.Log.d("PERMISSIONS_DEBUG", "getActiveTeamMember: emit email=${activeMember.data?.email}")
        }
    }
}
