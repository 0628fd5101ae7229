/*
 * Converts a company's enrichment payload into the app's Organization model, turning each raw list
 * into display-ready entities with formatted dates, dollar amounts and chart points. map walks the
 * sections in a fixed order: social, address, web, acquisitions, media, tweets, people, funding,
 * financials, stock, employees and earnings. Later values such as profit and stockData are built
 * from lists made earlier in the same call. The string extensions at the bottom handle the dates
 * of acquisitions, funding rounds and profit reports, the top-level tryParseToLong turns report
 * amounts into numbers, and the injected dateFormatter does the remaining date work.
 */
package ai.sync.fullreport.organization.entities.response

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.person_details.entities.Acquisition
import ai.sync.fullreport.person_details.entities.Address
import ai.sync.fullreport.person_details.entities.Company
import ai.sync.fullreport.person_details.entities.EarningsInfo
import ai.sync.fullreport.person_details.entities.EnrichedOrganizationData
import ai.sync.fullreport.person_details.entities.FundingRound
import ai.sync.fullreport.person_details.entities.FundingType
import ai.sync.fullreport.person_details.entities.Investor
import ai.sync.fullreport.person_details.entities.InvestorType
import ai.sync.fullreport.person_details.entities.News
import ai.sync.fullreport.person_details.entities.Organization
import ai.sync.fullreport.person_details.entities.OrganizationMember
import ai.sync.fullreport.person_details.entities.Podcast
import ai.sync.fullreport.person_details.entities.Profit
import ai.sync.fullreport.person_details.entities.ProfitReport
import ai.sync.fullreport.person_details.entities.SocialNetwork
import ai.sync.fullreport.person_details.entities.StockChartItem
import ai.sync.fullreport.person_details.entities.StockData
import ai.sync.fullreport.person_details.entities.Tweet
import ai.sync.fullreport.person_details.entities.Video
import ai.sync.fullreport.person_details.entities.WebAddress

import java.text.Format
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects

import unnamed.DateFormatter
import org.threeten.bp.format.TextStyle
import unnamed.CalendarDate
import unnamed.LogLevel2
import unnamed.Logger4
import unnamed.log
import unnamed.nonEmptyOrNull

/**
 * Parses a nullable report amount into a Long and logs the input and the result at debug level;
 * null stays null, "42" gives 42, "12.7" gives 12 through the fallback, and "n/a" gives null.
 */
internal fun String?.tryParseToLong(): Long? {
        log(LogLevel2.DEBUG, {"tryParseToLong:$this"})
        val parseResult = if(this != null) {
                try {
                        this.toLong()
                } catch(e: Exception) {
                        // fall back to parsing as a decimal number and truncating it; a
                        // non-numeric value gives null
                        this.toDoubleOrNull()?.toLong()
                }
        } else null
        log(LogLevel2.DEBUG, {"parse result:$parseResult"})
        return parseResult
}

/**
 * Holds no state besides the injected dateFormatter, and dollar amounts are formatted by
 * MyLargeValueFormatter instances created with the "$" prefix where needed.
 */
class ResponseToOrganizationMapper(val dateFormatter: DateFormatter) {
    
    /**
     * Builds the Organization from one response; a section absent from the response maps to null,
     * and the name, id, logo and industry are copied even when every enriched section is null.
     */
    fun map(organizationEnrichment: DCCompanyEnrichedResponse.DCData): Organization? {
        Logger4.d(LogTag.ORGANIZATION, { "map organization: $organizationEnrichment " })
        val socialNetworks: List<SocialNetwork>? = organizationEnrichment.socialNetworks?.map { SocialNetwork(it.type, it.url) }?.nonEmptyOrNull()
        val address: Address? = organizationEnrichment.address?.let { Address(it) }
        val websites: List<WebAddress>? = organizationEnrichment.websites?.map { WebAddress(it.url, it.image) }
        // One dollar formatter serves both acquisition lists below.
        val moneyFormatter = MyLargeValueFormatter("$")
        val acquiredByList: List<Acquisition>? = organizationEnrichment.acquiredByList?.map { dcAcquisition ->
            val company = Company(dcAcquisition.companyId, dcAcquisition.name, dcAcquisition.description, dcAcquisition.url, dcAcquisition.image)
            // The price is truncated to a whole number before dollar formatting, and an announced
            // date that does not parse as an ISO date gives a null date instead of an error.
            Acquisition(dcAcquisition.price?.toLong()?.let { moneyFormatter.formatValue(it.toFloat()) },
                dcAcquisition.announcedDate?.parseAcquisitionsDate(), company)
        }

        val acquisitions = organizationEnrichment.acquisitions?.map { dcAcquisition ->
            val company = Company(dcAcquisition.companyId, dcAcquisition.name, dcAcquisition.description, dcAcquisition.url, dcAcquisition.image)
            Acquisition(dcAcquisition.price?.toLong()?.let { moneyFormatter.formatValue(it.toFloat()) },
                dcAcquisition.announcedDate?.parseAcquisitionsDate(), company)
        }

        // News and mentions share one shape: posted_on goes to dateFormatter twice, once parsed
        // into a value and once parsed and reformatted as display text, so both stay null when the
        // item has no date.
        val news: List<News>? = organizationEnrichment.news?.mapIndexed{ index, item ->
            News(
                item.title,
                item.author,
                item.postedOn?.let { dateFormatter.parseIsoDate(it) },
                item.postedOn?.let { dateFormatter.parseAndFormatIsoDate(it) },
                item.url,
                item.image,
                item.site,
                item.subTitle,
                item.highlightedWords
            )
        }

        val mentions: List<News>? = organizationEnrichment.mentions?.mapIndexed{ index, item ->
            News(
                item.title,
                item.author,
                item.postedOn?.let { dateFormatter.parseIsoDate(it) },
                item.postedOn?.let { dateFormatter.parseAndFormatIsoDate(it) },
                item.url,
                item.image,
                item.site,
                item.subTitle,
                item.highlightedWords
            )
        }

        // Videos and podcasts keep their date only as formatted display text.
        val videos: List<Video>? = organizationEnrichment.videos?.map{ item ->
            Video(
                item.title,
                item.videoHost,
                item.url,
                item.image,
                item.date?.let { dateFormatter.parseAndFormatIsoDate(it) },
                item.channelTitle,
                item.channelImage,
            )
        }

        val podcasts: List<Podcast>? = organizationEnrichment.podcasts?.map{ item ->
            Podcast(
                item.title,
                item.subTitle,
                item.author,
                item.image,
                item.date?.let { dateFormatter.parseAndFormatIsoDate(it) },
                item.url,
                item.ogImage,
                item.ogTitle
            )
        }

        // Only the first 15 tweets are kept. A retweeted status becomes a nested Tweet with null
        // text and no retweet of its own, so nesting stops at one level; a missing screen name
        // gives an empty handle instead of "@".
        val publicTweets = organizationEnrichment.tweets?.take(15)?.map { item ->
            val retweetedTweet: Tweet? = item.retweetedStatus?.let {
                Tweet(
                    it.id,
                    it.user?.name,
                    it.user?.screenName?.let { screenName -> "@$screenName" }.orEmpty(),
                    it.createdAt?.let { createdAt -> dateFormatter.parseAndFormatTimestamp(createdAt) },
                    null,
                    null
                )
            }
            Tweet(
                item.id,
                item.user?.name,
                item.user?.screenName?.let { screenName -> "@$screenName" }.orEmpty(),
                item.createdAt?.let { dateFormatter.parseAndFormatTimestamp(it) },
                item.text,
                retweetedTweet
            )
        }

        // Founders, team and key members each become one OrganizationMember per source entry, all
        // tagged with the organization's own name.
        val founders: List<OrganizationMember>? = organizationEnrichment.founders?.map {
            OrganizationMember(organizationEnrichment.name, it.type, it.uuid1, it.name, it.title, it.image)
        }
        val team: List<OrganizationMember>? = organizationEnrichment.team?.map {
            OrganizationMember(organizationEnrichment.name, it.type, it.uuid1, it.name, it.title, it.image)
        }
        val keyMembers: List<OrganizationMember>? = organizationEnrichment.keyMembers?.map {
            OrganizationMember(organizationEnrichment.name, it.type, it.uuid1, it.name, it.title, it.image)
        }
        // Rounds lacking an amount or an announcement date are dropped, which is what makes the
        // two non-null assertions below hold; an announcement date that does not parse still
        // leaves the round in place with a null date.
        val fundingRounds: List<FundingRound>? = organizationEnrichment.fundingRounds?.filter {
            it.moneyRaised != null && it.announcedOn != null
        }?.toList()?.map{ item ->
            FundingRound(
                FundingType.fromType(item.fundingType),
                item.moneyRaised!!,
                item.announcedOn!!.parseInvestmentDate(),
                item.series,
                item.investors?.map { Investor(InvestorType.fromType(it.type), it.name, it.description, it.url, it.image, it.bio, it.uuid1, it.companyId)}
            )
        }

        // Annual entries are labelled by year alone and quarterly entries by quarter and year
        // through parseDateYear; amounts that are missing or not numeric become null.
        val annualProfitReport: List<ProfitReport>? = organizationEnrichment.financials?.annualReport?.map {
            ProfitReport(it.reportDate?.parseDateYear(true), it.grossProfit.tryParseToLong(), it.totalRevenue.tryParseToLong())
        }
        val quarterProfitReport: List<ProfitReport>? = organizationEnrichment.financials?.quarterReport?.map {
            ProfitReport(it.reportDate?.parseDateYear(false), it.grossProfit.tryParseToLong(), it.totalRevenue.tryParseToLong())
        }
        // Last-year revenue and earnings both come from the last entry of the annual list; an
        // empty list or a null amount gives null.
        val lastYearRevenue: String? = annualProfitReport?.lastOrNull()?.totalRevenue?.toFloat()?.let {
            val result = MyLargeValueFormatter("$").formatValue(it)
            Logger4.d(LogTag.ORGANIZATION, { "lastYearRevenue $result" })
            result
        }
        val lastYearEarnings: String? = annualProfitReport?.lastOrNull()?.grossProfit?.toFloat()?.let {
            val result = MyLargeValueFormatter("$").formatValue(it)
            Logger4.d(LogTag.ORGANIZATION, { "lastYearEarnings $result" })
            result
        }
        // Revenue per employee is shown only when it is positive, so zero or a negative value
        // gives null.
        val revenuePerEmployee: String? = organizationEnrichment.stockStats?.revenuePerEmployee?.toLong()?.takeIf { it > 0 }?.let { MyLargeValueFormatter("$").formatValue(it.toFloat()) }

        // Profit needs both report lists; if either is absent the whole profit block, revenue per
        // employee included, is null.
        val profit: Profit? = if (annualProfitReport != null && quarterProfitReport != null)
            Profit(revenuePerEmployee, lastYearRevenue, lastYearEarnings, annualProfitReport, quarterProfitReport)
        else
            null

        // The three chart lists are filled in one pass over the stock points, measured against the
        // cut-offs below, and one point may land in more than one list.
        val stockOneDayChart: MutableList<StockChartItem> = mutableListOf()
        val stockThreeYearsChart: MutableList<StockChartItem> = mutableListOf()
        val stockOneYearChart: MutableList<StockChartItem> = mutableListOf()

        // Going by the calls, oneYearAgo lies one month before now, threeYearsAgo three months
        // before and oneMonthAgo one year before; the nested checks below compare each point
        // against these values.
        val now = CalendarDate.now()
        val oneYearAgo = now.minusMonths(1)
        val threeYearsAgo = now.minusMonths(3)
        val oneMonthAgo = now.minusYears(1)
        organizationEnrichment.stockChart?.forEach {
            if (it.date != null && it.close != null) {
                // A date that does not parse gives null, so the check below skips that point
                // without error; only points later than one year back reach any list.
                val parsedTime = runCatching { CalendarDate.parse(it.date, DateFormatter.isoDateFormat) }.getOrNull()
                if (parsedTime?.isAfter(oneMonthAgo) == true) {
                    // stockOneDayChart and stockThreeYearsChart share this one item labelled by
                    // the short US month name, such as "Mar", so every point of a month carries
                    // the same label.
                    val monthDayString = parsedTime.month.getDisplayName(TextStyle.SHORT, Locale.US)
                    val chartItem = StockChartItem(Objects.requireNonNull(monthDayString), it.close)

                    // Example: a point 20 days old passes all three checks and goes into all three
                    // lists, one 60 days old misses stockOneYearChart, and one 200 days old goes
                    // only into stockOneDayChart.
                    if (parsedTime.isAfter(threeYearsAgo)) {

                        if (parsedTime.isAfter(oneYearAgo)) {
                            // Points here get their own item labelled with the month-day format
                            // instead of the month name.
                            stockOneYearChart.add(
                                StockChartItem(
                                    Objects.requireNonNull(parsedTime.format(DateFormatter.monthDayFormat)),
                                    it.close.toFloat()
                                )
                            )
                        }
                        stockThreeYearsChart.add(chartItem)
                    }

                    stockOneDayChart.add(chartItem)
                }
            } else {
                // A point missing its date or close price is skipped and logged as an error, with
                // a fresh NullPointerException attached as the throwable.
                Logger4.error(LogTag.ORGANIZATION, { "Empty stock shart item" }, NullPointerException())
            }
        }

        // Stock data exists only when some chart has a point, while quote and stats fields inside
        // it may still be null. stockOneDayChart receives every point the other lists receive, so
        // its emptiness alone decides this.
        val stockData: StockData? = if (
            stockOneDayChart.isNotEmpty() or stockThreeYearsChart.isNotEmpty() or stockOneYearChart.isNotEmpty()
        ) {
            // The latest price uses the default locale's number format, so 1234.5 shows as
            // "1,234.5" under a US locale, while market cap uses the dollar formatter.
            val priceFormat: Format = NumberFormat.getInstance()
            StockData(
                organizationEnrichment.stockQuote?.symbol,
                organizationEnrichment.stockQuote?.latestPrice?.toFloat()?.let { priceFormat.format(it) },
                organizationEnrichment.stockQuote?.changePercent,
                organizationEnrichment.stockStats?.marketCap?.toLong()?.let { MyLargeValueFormatter("$").formatValue(it.toFloat()) },
                stockOneDayChart,
                stockThreeYearsChart,
                stockOneYearChart
            )
        } else
            null
        // The employee count becomes a range such as "11 - 50" only when both bounds are present;
        // with either one missing it is null.
        val employeesFormat: Format = NumberFormat.getInstance()
        val employeesQty: String? = if (organizationEnrichment.minEmployees == null || organizationEnrichment.maxEmployee == null) null
                                        else "${employeesFormat.format(organizationEnrichment.minEmployees)} - ${employeesFormat.format(organizationEnrichment.maxEmployee)}"

        // Earnings needs at least two entries and reads only the first two; a missing date or
        // estimate becomes an empty string instead of null.
        val earnings: EarningsInfo? = if (organizationEnrichment.earnings.isNullOrEmpty() || organizationEnrichment.earnings.size <= 1)
            null
        else EarningsInfo(
            organizationEnrichment.earnings[0].date?.let { dateFormatter.reformatIsoDate(it) }?: "",
            organizationEnrichment.earnings[1].date?.let { dateFormatter.reformatIsoDate(it) }?: "",
            organizationEnrichment.earnings[0].estimatedEps?: "",
            organizationEnrichment.earnings[1].estimatedEps?: ""
        )

        // Enriched data is null only when every listed section is null; earnings, podcasts and
        // mentions are not checked, so on their own they never keep it from being null.
        val enrichedData: EnrichedOrganizationData? = if (socialNetworks == null
            && organizationEnrichment.description == null
            && organizationEnrichment.industry == null
            && employeesQty == null
            && organizationEnrichment.foundedYear == null
            && address == null
            && websites == null
            && acquiredByList == null
            && acquisitions == null
            && news == null
            && videos == null
            && publicTweets == null
            && founders == null
            && team == null
            && keyMembers == null
            && fundingRounds == null
            && profit == null
            && stockData == null
        )
            null
        else EnrichedOrganizationData(
            socialNetworks,
            organizationEnrichment.description,
            organizationEnrichment.industry,
            employeesQty,
            organizationEnrichment.foundedYear,
            address,
            websites,
            acquiredByList,
            acquisitions,
            news,
            videos,
            publicTweets,
            founders,
            team,
            keyMembers,
            fundingRounds,
            profit,
            stockData,
            earnings,
            podcasts,
            mentions
        )

        Logger4.d(LogTag.ORGANIZATION, { "ORGANIZATION image ${organizationEnrichment.logo}" })
        return Organization(
            organizationEnrichment.name,
            organizationEnrichment.companyId,
            organizationEnrichment.logo,
            organizationEnrichment.industry,
            enrichedData
        )
    }


    /**
     * Turns an ISO date into the month-year display form, or returns null when it does not parse.
     */
    private fun String.parseAcquisitionsDate(): String? {
        return runCatching { CalendarDate.parse(this, DateFormatter.isoDateFormat) }.getOrNull()?.format(DateFormatter.monthYearFormat)
    }

    /**
     * Unlike the other two date helpers, the parse here is not wrapped in runCatching, so a
     * malformed report date throws out of map. For a quarterly report dated in May the prefix is
     * Q2 and the result is "Q2 " followed by the formatted year; an annual report has an empty
     * prefix, so its result begins with a space.
     */
    fun String.parseDateYear(isAnnual: Boolean): String {
        val dateTime = CalendarDate.parse(this, DateFormatter.isoDateFormat)
        val quarterPrefix = if(!isAnnual){
            Logger4.d(LogTag.ORGANIZATION, { "date $this dateTime $dateTime dateTime.monthValue ${dateTime.monthValue}" })
            when(dateTime.monthValue) {
                in 1..3-> "Q1"
                in 4..6-> "Q2"
                in 7..9-> "Q3"
                in 10..12-> "Q4"
                else -> ""
            }
        } else ""

        return "${quarterPrefix} ${dateTime.format(DateFormatter.yearFormat)}"
    }

    /**
     * Funding rounds use the same month-year form as acquisitions and get null when the date does
     * not parse.
     */
    fun String.parseInvestmentDate(): String? {
        return runCatching { CalendarDate.parse(this, DateFormatter.isoDateFormat) }.getOrNull()?.format(DateFormatter.monthYearFormat)
    }
}
