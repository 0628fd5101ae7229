/*
 * Wraps one person's enriched data with its expiry time.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are nullable, so either may be absent.
 */
data class DCPersonEnrichedResponse(
    @SerializedName("expiry_time")
    val expiryTime: Long?,
    @SerializedName("data")
    val personEnrichedData: DCPersonEnrichedData?,
) : Serializable
