/*
 * An immutable record of a person's profile: name and job fields, contact and background
 * collections, and lists of tweets, news, videos and podcasts.
 */
package ai.sync.fullreport.person_details.entities

/**
 * All twenty-four properties are nullable and have no defaults, so every caller passes each
 * argument and uses null for unknown data; mentions reuse the News type.
 */
data class Person(
        val firstName: String?,
        val lastName: String?,
        val jobTitle: String?,
        val organization: Organization?,
        val companyName: String?,
        val avatarUrl: String?,
        val name: String?,
        val email: String?,

        val socialNetworks: Collection<SocialNetwork>?,
        val phones: Collection<Phone>?,
        val emails: Collection<String>?,
        val address: Address?,
        val workplace: WorkPlace?,
        val jobs: List<Job>?,
        val educations: Collection<Education>?,
        val age: String?,
        val biography: String?,
        val images: Collection<String>?,
        val webAddresses: Collection<WebAddress>?,

        val tweets: List<Tweet>?,
        val news: List<News>?,
        val videos: List<Video>?,
        val podcasts: List<Podcast>?,
        val mentions: List<News>?
)
