/*
 * Holds one financial report row filled by Gson from JSON, with the amounts arriving as strings
 * that may be null.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCReport(
    @SerializedName("report_date") val reportDate: String?,
    @SerializedName("gross_profit") val grossProfit: String?,
    @SerializedName("total_revenue") val totalRevenue: String?
):Serializable
