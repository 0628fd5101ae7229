/*
 * Groups nullable revenue figures as strings with annual and quarterly ProfitReport lists.
 */
package ai.sync.fullreport.person_details.entities

data class Profit(
    val revenuePerEmployee: String?,
    val lastYearRevenue: String?,
    val lastYearEarnings: String?,
    val annualReports: List<ProfitReport>?,
    val quarterReport: List<ProfitReport>?,
)
