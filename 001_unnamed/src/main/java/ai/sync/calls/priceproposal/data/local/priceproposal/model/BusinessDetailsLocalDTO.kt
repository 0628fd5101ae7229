/*
 * Holds a business's contact and branding details for price proposal settings; text fields default
 * to empty strings, while the settings id and logo default to null.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.model

data class BusinessDetailsLocalDTO(
        val id: Int = 0,
        val uuid: String?,
        val priceProposalSettingsId: Long? = null,
        val logoUri: String? = null,
        val name: String? = "",
        val description: String? = "",
        val phone: String? = "",
        val fax: String? = "",
        val email: String? = "",
        val address: String? = "",
        val website: String? = "",
        val moreDetails: String? = "",
)
