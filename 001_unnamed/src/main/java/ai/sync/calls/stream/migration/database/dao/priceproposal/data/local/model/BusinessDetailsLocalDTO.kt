/*
 * Holds business contact and branding details, linked by a nullable id to proposal settings; every
 * field except id may be null.
 */
package ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model

data class BusinessDetailsLocalDTO(
    val id: Int,
    val uuid: String?,
    val priceProposalSettingsId: Long?,
    val logoUri: String?,
    val name: String?,
    val description: String?,
    val phone: String?,
    val fax: String?,
    val email: String?,
    val address: String?,
    val website: String?,
    val moreDetails: String?
)
