/*
 * Holds the annual and quarterly DCReport lists from JSON, and either list is null if its key is
 * absent.
 */
package ai.sync.fullreport.organization.entities.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCFinancials(
    @SerializedName("annual") val annualReport: List<DCReport>?,
    @SerializedName("quarter") val quarterReport: List<DCReport>?
) : Serializable
