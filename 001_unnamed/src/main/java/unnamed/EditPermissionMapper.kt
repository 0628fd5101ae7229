/*
 * Maps a permission set to true only when it contains MemberPermission.EDIT, so an empty set gives
 * false.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object EditPermissionMapper : Function<Set<MemberPermission>, Boolean> {

    override fun apply(permissions: Set<MemberPermission>): Boolean {
        return permissions.contains(MemberPermission.EDIT)
    }
}
