/*
 * Holds one organization member's details, with every field nullable, and implements Serializable
 * for Java serialization.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class OrganizationMember(
        val organization: String?,
        val type: String?,
        val uuid1: String?,
        val fullName: String?,
        val position: String?,
        val photo: String?
) : Serializable
