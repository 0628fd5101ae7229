/*
 * Holds one stock chart point read from JSON: a date string and a nullable closing price.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCStockChartItem (
        @SerializedName("date") val date: String?,
        @SerializedName("close") val close: Float?
): Serializable
