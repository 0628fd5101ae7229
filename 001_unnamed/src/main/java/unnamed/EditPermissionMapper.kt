package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * True only when the set contains EDIT; an empty set gives false.
 */
object EditPermissionMapper : Function<Set<BoardPermission>, Boolean> {

    override fun apply(permissions: Set<BoardPermission>): Boolean {
        return permissions.contains(BoardPermission.EDIT)
    }
}
