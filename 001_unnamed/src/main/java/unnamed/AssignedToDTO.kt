/*
 * Value holder that pairs a workspace id with an assignee string, with equality, hashing and text
 * form all derived from those two fields.
 */
package unnamed

class AssignedToDTO(val workspaceId: String,
                    val assignTo: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignedToDTO) return false
        if (workspaceId != other.workspaceId) return false
        if (assignTo != other.assignTo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workspaceId.hashCode()
        // Uses the usual 31-multiplier combination, so two objects that are equal under equals
        // always get the same hash.
        result = 31 * result + assignTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignedToDTO(workspaceId=$workspaceId, assignTo=$assignTo)"
    }
}
