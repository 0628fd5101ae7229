package unnamed

/**
 * Gives the signed-in user's member record in the active workspace; null when there is none.
 */
interface ActiveMemberProvider {
    fun getActiveMember(): TeamMember?
}
