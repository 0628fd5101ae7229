/*
 * Holds one tweet with nullable fields, and reTweet nests another Tweet, so retweets can chain.
 */
package ai.sync.fullreport.person_details.entities

data class Tweet(
    val id: String?,
    val name: String?,
    val nameInTwitter: String?,
    val date: String?,
    val text: String?,
    val reTweet: Tweet?,
)
