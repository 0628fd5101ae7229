/*
 * Callback interface that reports a chosen TeamMember to its listener.
 */
package unnamed

interface MemberListener {

    fun onMemberSelected(member: TeamMember)

}
