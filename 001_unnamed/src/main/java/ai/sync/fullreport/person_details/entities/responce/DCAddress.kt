package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person's address; display holds the text to show and may be null.
 */
data class DCAddress(
    @SerializedName("display")
    val display: String?
) : Serializable
