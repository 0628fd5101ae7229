/*
 * Holds a stock quote: nullable symbol, price, percent change and market cap, plus year, quarter
 * and month chart series.
 */
package ai.sync.fullreport.person_details.entities

data class StockData(
    val symbol: String?,
    val latestPrice: String?,
    val changePercent: Float?,
    val marketCap: String?,
    val stockChartYear: List<StockChartItem>?,
    val stockChartQuarter: List<StockChartItem>?,
    val stockChartMonth: List<StockChartItem>?,
)
