/*
 * One chart point: a date string and its float value.
 */
package ai.sync.fullreport.person_details.entities

data class StockChartItem(
    val date: String,
    val value: Float
)
