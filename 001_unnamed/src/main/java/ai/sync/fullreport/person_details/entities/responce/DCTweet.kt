/*
 * Holds one tweet parsed by Gson from snake_case JSON keys, with its author and any retweeted
 * original as nested Serializable records. Every property is nullable, so keys missing from the
 * JSON stay null.
 */
package ai.sync.fullreport.person_details.entities.responce

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCTweet(
    @SerializedName("id_str")
    val id: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("user")
    val user: DCUser?,
    @SerializedName("retweeted_status")
    val retweetedStatus: DCReTweet?
    ) : Serializable{
    data class DCUser(
        @SerializedName("name")
        val name: String?,
        @SerializedName("screen_name")
        val screenName: String?
    ) : Serializable

    /**
     * Keeps only the original tweet's id, author and creation time, not its text; it reuses the
     * outer tweet's DCUser type.
     */
    data class DCReTweet(
        @SerializedName("id_str")
        val id: String?,
        @SerializedName("user")
        val user: DCUser?,
        @SerializedName("created_at")
        val createdAt: String?
    ) : Serializable
}
