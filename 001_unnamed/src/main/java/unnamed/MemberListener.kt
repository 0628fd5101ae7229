package unnamed

internal interface MemberListener {

    /**
     * Receives the team member that was selected.
     */
    fun onMemberSelected(member: TeamMember)

}
