/*
 * Holds the current stock quote read by Gson: ticker symbol, percent change and latest price, each
 * of which may be null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCStockQuote(
        @SerializedName("symbol") val symbol: String?,
        @SerializedName("change_percent") val changePercent: Float?,
        @SerializedName("latest_price") val latestPrice: Float?
): Serializable
