package unnamed

/** A member's role in the workspace, under the name the billing screens use. */
typealias Role = MemberRole
