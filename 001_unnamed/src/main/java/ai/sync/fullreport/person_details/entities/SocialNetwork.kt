/*
 * Links a social profile URL, which may be null, to an integer type code.
 */
package ai.sync.fullreport.person_details.entities

data class SocialNetwork(
    val type: Int,
    val url: String?
)
