/*
 * Next and previous earnings dates and values, all kept as required, non-null text.
 */
package ai.sync.fullreport.person_details.entities

data class EarningsInfo(
        val nextEarningDate: String,
        val prevEarningDate: String,
        val nextEarningValue: String,
        val prevEarningValue: String
)
