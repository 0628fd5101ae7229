/*
 * Gson model of an earnings entry pairing a report date with an estimated EPS, both kept as
 * strings.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCEarning(
    @SerializedName("eps_report_date") val date: String?,
    @SerializedName("estimated_eps") val estimatedEps: String?
) : Serializable
