/*
 * Groups everything known about one organization into a single immutable value: profile text,
 * address, links, people, deals, media and financial figures.
 */
package ai.sync.fullreport.person_details.entities

/**
 * Every property is nullable, so a missing section arrives as null rather than an empty list;
 * callers must check before use.
 */
data class EnrichedOrganizationData(
    val socialNetworks: Collection<SocialNetwork>?,
    val description: String?,
    val industry: String?,
    val employee: String?,
    val foundYear: String?,
    val address: Address?,
    val webAddresses: List<WebAddress>?,
    val acquiredByList: List<Acquisition>?,
    val acquisitions: List<Acquisition>?,
    val news: List<News>?,
    val videos: List<Video>?,
    val tweets: List<Tweet>?,
    val founders: List<OrganizationMember>?,
    val team: List<OrganizationMember>?,
    val keyMembers: List<OrganizationMember>?,
    val fundingRounds: List<FundingRound>?,
    val profit: Profit?,
    val stockData: StockData?,
    val earningsInfo: EarningsInfo?,
    val podcasts: List<Podcast>?,
    val mentions: List<News>?
)
