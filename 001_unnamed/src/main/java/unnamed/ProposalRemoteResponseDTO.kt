package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "result" maps to priceProposalDC, and every field may be null.
 */
data class ProposalRemoteResponseDTO(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("result") val priceProposalDC: PriceProposalDc?,
)
