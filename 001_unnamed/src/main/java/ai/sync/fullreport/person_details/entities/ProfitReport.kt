/*
 * One report: its date as text, with nullable gross profit and revenue totals.
 */
package ai.sync.fullreport.person_details.entities

data class ProfitReport(
    val reportDate: String?,
    val grossProfit: Long?,
    val totalRevenue: Long?
)
