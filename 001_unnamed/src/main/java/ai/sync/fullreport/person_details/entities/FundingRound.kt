/*
 * Holds one funding round; moneyRaised is non-null, unlike every other field here.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class FundingRound(
    val fundingType: FundingType?,
    val moneyRaised: Long,
    val announcedOn: String?,
    val series: String?,
    val investors: List<Investor>?
) : Serializable
