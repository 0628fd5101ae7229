/*
 * Describes one funding round parsed by Gson, including its nested list of DCInvestor.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCFundingRound(
    @SerializedName("funding_type") val fundingType: String?,
    @SerializedName("money_raised") val moneyRaised: Long?,
    @SerializedName("announced_on") val announcedOn: String?,
    @SerializedName("investors") val investors: List<DCInvestor>?,
    @SerializedName("series") val series: String?,
) : Serializable
