package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.stream.workspace.data.TeamMemberDTO

/**
 * assignedMember is nullable and prints as null in toString.
 */
data class ContactAssigned(val contact: ContactDTO, val assignedMember: TeamMemberDTO?) {
    override fun toString(): String {
        return "ContactAssignedDTO(contact=$contact, assignedMember=$assignedMember)"
    }
}
