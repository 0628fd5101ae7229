/*
 * Holds stock statistics read by Gson, with revenue per employee and market cap as nullable Longs.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCStockStats (
        @SerializedName("revenue_per_employee") val revenuePerEmployee: Long?,
        @SerializedName("marketcap") val marketCap: Long?
): Serializable
