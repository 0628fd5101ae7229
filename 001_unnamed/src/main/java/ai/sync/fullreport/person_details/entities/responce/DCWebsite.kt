/*
 * Gson-mapped, Serializable website entry: url and type are non-null Kotlin properties, while the
 * og_image preview may be null.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCWebsite(
    @SerializedName("url")
    val url: String,
    @SerializedName("og_image")
    val image: String?,
    @SerializedName("website_type")
    val type: String,
) : Serializable{

}
