/*
 * Data classes that Gson fills from a company-enrichment JSON payload: an outer envelope holding
 * an expiry time and an optional data object with the company's profile, people, media, funding
 * and stock details. Each JSON key is bound through @SerializedName, so Kotlin property names can
 * differ from the wire names, and both classes are java.io.Serializable.
 */
package ai.sync.fullreport.organization.entities.response

import ai.sync.fullreport.person_details.entities.responce.DCSocialNetwork
import ai.sync.fullreport.person_details.entities.responce.DCTweet
import ai.sync.fullreport.person_details.entities.responce.DCWebsite
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DCCompanyEnrichedResponse(
    @SerializedName("expiry_time") val expiryTime: Long,
    @SerializedName("data") val data: DCData?
) : Serializable {
    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor and any
     * key absent from the JSON stays null. Several properties differ from their keys, for example
     * "image" becoming logo and "key_persons" becoming keyMembers, while news and mentions share
     * the DCNews type.
     */
    data class DCData(
        @SerializedName("company_id") val companyId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("industry") val industry: String? = null,
        @SerializedName("image") val logo: String? = null,
        @SerializedName("news") val news: List<DCNews>? = null,
        @SerializedName("videos") val videos: List<DCVideo>? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("social_networks") val socialNetworks: List<DCSocialNetwork>? = null,
        @SerializedName("websites") val websites: List<DCWebsite>? = null,
        @SerializedName("founded_year") val foundedYear: String? = null,
        @SerializedName("employees_min") val minEmployees: Int? = null,
        @SerializedName("employees_max") val maxEmployee: Int? = null,
        @SerializedName("acquired_by") val acquiredByList: List<DCAcquisition>? = null,
        @SerializedName("acquisitions") val acquisitions: List<DCAcquisition>? = null,
        @SerializedName("tweets") val tweets: List<DCTweet>? = null,
        @SerializedName("founders") val founders: List<DCMember>? = null,
        @SerializedName("team") val team: List<DCMember>? = null,
        @SerializedName("key_persons") val keyMembers: List<DCMember>? = null,
        @SerializedName("funding_rounds") val fundingRounds: List<DCFundingRound>? = null,
        @SerializedName("financials") val financials: DCFinancials? = null,
        @SerializedName("stock_stats") val stockStats: DCStockStats? = null,
        @SerializedName("stock_quote") val stockQuote: DCStockQuote? = null,
        @SerializedName("stock_chart") val stockChart: List<DCStockChartItem>? = null,
        @SerializedName("earnings") val earnings: List<DCEarning>? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("market_cap") val marketCap: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("ticker") val ticker: String? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("topics") val topics: List<String>? = null,
        @SerializedName("annual_revenue") val annualRevenue: Long? = null,
        @SerializedName("podcasts") val podcasts: List<DCPodcast>? = null,
        @SerializedName("mentions") val mentions: List<DCNews>? = null
    ) : Serializable
}
