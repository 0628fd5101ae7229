package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The server's answer for one sent proposal: its status, message and the stored proposal ("result").
 */
data class ProposalRemoteResponseDTO(
    @SerializedName("status") override val status: Int,
    @SerializedName("message") override val errorMessage: String?,
    @SerializedName("result") override val result: PriceProposalResponse?,
) : ApiResponse<PriceProposalResponse>
