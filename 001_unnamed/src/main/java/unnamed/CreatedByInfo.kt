/*
 * Pairs the team member who created something with a creation timestamp.
 */
package unnamed

data class CreatedByInfo(val member: TeamMember, val createdAt: Long)
