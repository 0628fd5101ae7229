package unnamed

/** A member to add to a workspace's team, known by email only. */
data class NewTeamMember(val email: String)
