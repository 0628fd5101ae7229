package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One image of a person as the enrichment server returns it.
 */
data class DCImage(
    @SerializedName("url")
    val url: String
) : Serializable
