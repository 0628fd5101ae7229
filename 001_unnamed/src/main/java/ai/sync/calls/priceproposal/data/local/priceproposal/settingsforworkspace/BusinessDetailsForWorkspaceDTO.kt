/*
 * Holds business contact details tied to one workspace's price proposal settings through
 * priceProposalSettingsId, keeping every field private and exposing each only through a matching
 * getter.
 */
package ai.sync.calls.priceproposal.data.local.priceproposal.settingsforworkspace

data class BusinessDetailsForWorkspaceDTO(
    private val uuid: String,
    private val priceProposalSettingsId: String,
    private val logoUri: String? = null,
    private val name: String? = "",
    private val description: String? = "",
    private val phone: String? = "",
    private val fax: String? = "",
    private val email: String? = "",
    private val address: String? = "",
    private val website: String? = "",
    private val moreDetails: String? = ""
) {
    fun getUuid() = uuid

    fun getPriceProposalSettingsId() = priceProposalSettingsId

    /**
     * The logo defaults to null while the other optional texts default to blank, so an omitted
     * logo reads as null and an omitted text reads as blank.
     */
    fun getLogoUri() = logoUri

    fun getName() = name

    fun getDescription() = description

    fun getPhone() = phone

    fun getFax() = fax

    fun getEmail() = email

    fun getAddress() = address

    fun getWebsite() = website

    fun getMoreDetails() = moreDetails
}
