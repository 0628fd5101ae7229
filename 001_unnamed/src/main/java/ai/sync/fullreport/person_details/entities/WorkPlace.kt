package ai.sync.fullreport.person_details.entities

/**
 * The company a person works at, as far as the enrichment knows it; both fields may be null.
 */
data class WorkPlace(
    val companyId: String?,
    val image: String?
)
