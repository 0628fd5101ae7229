package unnamed

/** A workspace member's permission, under the name the permission checks give it. */
typealias ContactScope = MemberPermission
