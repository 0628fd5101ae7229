/*
 * Describes an organization; enrichedData defaults to null when not supplied.
 */
package ai.sync.fullreport.person_details.entities

data class Organization(
    val name: String?,
    val id: String?,
    val logoUrl: String?,
    val industry: String?,
    val enrichedData: EnrichedOrganizationData? = null
)
