/*
 * Chooses the assign filter mode from the current permission set and the team member count.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object AssignFilterMapper : Function<Pair<Set<ContactScope>, Int>, FilterMode> {
    override fun apply(t: Pair<Set<ContactScope>, Int>): FilterMode {
        val permissions = t.first
        val memberCount = t.second
        // Order matters: {CONTACT_ALL, EDIT_MEMBERS} with 1 member gives INVITE, the same set with
        // 3 members gives FILTER, and an empty set gives NONE.
        return when {
            permissions.contains(ContactScope.CONTACT_ALL) && memberCount > 1 -> FilterMode.FILTER
            permissions.contains(ContactScope.EDIT_MEMBERS) -> FilterMode.INVITE
            else -> FilterMode.NONE
        }
    }
}
