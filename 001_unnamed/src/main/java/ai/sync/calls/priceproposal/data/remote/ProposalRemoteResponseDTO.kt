/*
 * Gson model of the server's reply about one synced item, carrying its uuid, a numeric status, a
 * message and a typed result, with value equality over all four fields.
 */
package ai.sync.calls.priceproposal.data.remote

import com.google.gson.annotations.SerializedName

import fi.ProposalRemoteResult

import rm.RemoteResponse

class ProposalRemoteResponseDTO : RemoteResponse<ProposalRemoteResult> {
    @SerializedName("item_uuid")
    override var itemUuid: String? = null

    @SerializedName("status")
    override var status: Int = 0
    /**
     * Private, yet still compared in equals, hashed and printed in toString.
     */
    @SerializedName("message")
    private var message: String? = null

    @SerializedName("result")
    override var result: ProposalRemoteResult? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProposalRemoteResponseDTO) {
            return false
        }
        if (itemUuid != other.itemUuid) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in equals order with multiplier 31, nulls counting as 0; for a null uuid,
     * status 2 and the rest null, the hash goes 0, 2, 62, 1922.
     */
    override fun hashCode(): Int {
        var hash = itemUuid?.hashCode() ?: 0
        hash = hash * 31 + status
        hash = hash * 31 + (message?.hashCode() ?: 0)
        hash = hash * 31 + (result?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "ProposalRemoteResponseDTO(itemUuid=$itemUuid, status=$status, message=$message, result=$result)"
    }
}
