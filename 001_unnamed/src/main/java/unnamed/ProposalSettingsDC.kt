package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose JSON keys come from SerializedName, so renaming properties keeps the wire
 * format. Gson can still leave non-null properties null when a key is missing.
 */
data class ProposalSettingsDC(
    @SerializedName("id") val id: String?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("business_details") val businessDetails: BusinessDetails3?,
    @SerializedName("start_price") val startPriceProposalNumber: Int,
    @SerializedName("validity") val validity: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("includes_tax") val includeTax: Boolean,
    @SerializedName("tax_rate") val taxRate: Float,
    @SerializedName("footer_text") val footerText: String?,
    @SerializedName("include_total_price") val includeTotalPrice: Boolean?,
    @SerializedName("customer_details") val customerDetails: List<LabelDc2>?
) {
    /**
     * Lists every field; add new properties here too.
     */
    override fun toString(): String {
        return "ProposalSettingsDC(id=$id, uuid=$uuid, businessDetails=$businessDetails, startPriceProposalNumber=$startPriceProposalNumber, validity=$validity, currency=$currency, includeTax=$includeTax, taxRate=$taxRate, footerText=$footerText, includeTotalPrice=$includeTotalPrice, customerDetails=$customerDetails)"
    }
}
