/*
 * Converts one DCPersonEnrichedData response into a Person domain object in a single pass. The map
 * method builds each section separately: social networks, phones, jobs, educations, tweets, news
 * and mentions. It then assembles them, together with videos, podcasts and scalar fields, in the
 * closing Person constructor call. Phone text goes through the injected PhoneNumberHelper, date
 * strings through the injected DateFormatter, and the full name through NameParser. A null list in
 * the response stays null in the Person rather than becoming an empty list, and the mapper keeps
 * no mutable state between calls.
 */
package ai.sync.fullreport.person_details.entities.responce

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.person_details.entities.Address
import ai.sync.fullreport.person_details.entities.Education
import ai.sync.fullreport.person_details.entities.Job
import ai.sync.fullreport.person_details.entities.News
import ai.sync.fullreport.person_details.entities.Organization
import ai.sync.fullreport.person_details.entities.Person
import ai.sync.fullreport.person_details.entities.Phone
import ai.sync.fullreport.person_details.entities.PhoneType
import ai.sync.fullreport.person_details.entities.Podcast
import ai.sync.fullreport.person_details.entities.SocialNetwork
import ai.sync.fullreport.person_details.entities.Tweet
import ai.sync.fullreport.person_details.entities.Video
import ai.sync.fullreport.person_details.entities.WebAddress
import ai.sync.fullreport.person_details.entities.WorkPlace
import unnamed.DateFormatter
import unnamed.NameParser
import unnamed.PhoneNumberHelper
import unnamed.Logger
import unnamed.parseDateTime

class ResponseToPersonMapper (val dateFormatter: DateFormatter, val phoneNumberHelper: PhoneNumberHelper) {

  fun map(fullEnrichment: DCPersonEnrichedData): Person {
    val profiles = fullEnrichment.socialNetworks
        ?.map { socialNetwork ->
          SocialNetwork(
            type = socialNetwork.type,
            url = socialNetwork.url
          )
        }

    // Each number is logged before and after formatting, so a log shows how the helper rewrote it.
    // The phone type comes from the raw type value through PhoneType.getBy.
    val phones = fullEnrichment.phones?.map { phone ->
      Logger.log(LogTag.PERSON, { "phone ${phone.number} " })
      val formattedPhone = phoneNumberHelper.formatNumber(phone.number)
      Logger.log(LogTag.PERSON, { "formattedPhone $formattedPhone " })
      Phone(
        phone = formattedPhone,
        type = PhoneType.getBy(phone.type)
      )
    }

    // An address is created only when a display string exists; otherwise the Person has no
    // address.
    val location = fullEnrichment.address?.display?.let { Address(it) }

    // A WorkPlace is always built, even when the response has no workplace, in which case both of
    // its fields are null.
    val company = WorkPlace(
        companyId = fullEnrichment.workplace?.companyId,
        image = fullEnrichment.workplace?.image
    )

    // Null or empty dates become null instead of being parsed, and non-empty ones use the
    // full-month pattern. The title falls back to the job's display text when no title is given.
    val jobs = fullEnrichment.jobs?.map { job ->
      Job(
          companyName = job.companyName,
          startDate = if (job.startDate.isNullOrEmpty()) null else job.startDate.parseDateTime(DateFormatter.fullMonthFormat),
          endDate = if (job.endDate.isNullOrEmpty()) null else job.endDate.parseDateTime(DateFormatter.fullMonthFormat),
          title = job.title ?: job.display,
          companyId = job.companyId,
          companyLogo = job.image
      )
    }

    // Education dates are copied as raw strings, unlike job dates, which are parsed.
    val educations = fullEnrichment.educations?.map { education ->
      Education(
        startDate = education.startDate,
        endDate = education.endDate,
        school = education.school,
        degree = education.degree,
        logoUrl = education.logoUrl
      )
    }

    // The list is cut to MAX_TWEETS_TO_SHOW before mapping, so with 40 tweets only the first 15
    // are converted and their dates formatted.
    val tweets = fullEnrichment.tweets
        ?.take(MAX_TWEETS_TO_SHOW)
        ?.map { tweet ->
          val retweet = tweet.retweetedStatus?.let {
            // The retweeted status is a shallow Tweet with no text and no nested retweet, so
            // nesting is at most one level deep. A missing user or screen name yields an empty
            // handle instead of a lone "@".
            Tweet(
              id = it.id,
              name = it.user?.name,
              nameInTwitter = it.user?.screenName?.let { screenName -> "@$screenName" }.orEmpty(),
              date = it.createdAt?.let { dateFormatter.parseAndFormatTimestamp(it) },
              text =  null,
              reTweet = null
            )
          }

          return@map Tweet(
            id = tweet.id,
            name = tweet.user?.name,
            nameInTwitter = tweet.user?.screenName?.let { screenName -> "@$screenName" }.orEmpty(),
            date = tweet.createdAt?.let { dateFormatter.parseAndFormatTimestamp(it) },
            text = tweet.text,
            reTweet = retweet
          )
        }

    // When NameParser returns null, both first and last name stay null while the full name is
    // still passed through.
    val nameParts = NameParser.parse(fullEnrichment.name)
    val firstName = nameParts?.firstName
    val lastName = nameParts?.lastName

    val workplace = Organization(
      name = fullEnrichment.workplace?.name,
      id = fullEnrichment.workplace?.companyId,
      logoUrl = fullEnrichment.workplace?.image,
      industry = fullEnrichment.workplace?.industry
    )

    // The headline prefers the workplace title. Otherwise it uses the first mapped job's title,
    // which may already be that job's display text.
    val headline = fullEnrichment.workplace?.title ?: jobs?.getOrNull(0)?.title

    // Each postedOn value is read twice, once into a local date and once into display text. A null
    // postedOn leaves both null.
    val news = fullEnrichment.news
        ?.map { news ->
          return@map News(
            title = news.title,
            author = news.author,
            postedOnLocalDate = news.postedOn?.let { dateFormatter.parseIsoDate(it) },
            postedOnFormatted = news.postedOn?.let { dateFormatter.parseAndFormatIsoDate(it) },
            url = news.url,
            image = news.image,
            site = news.site,
            subTitle = news.subTitle,
            highlightedWords = news.highlightedWords
          )
        }

    // Mentions use the same News shape and date handling as news items.
    val mentions = fullEnrichment.mentions
      ?.map { news ->
        return@map News(
          title = news.title,
          author = news.author,
          postedOnLocalDate = news.postedOn?.let { dateFormatter.parseIsoDate(it) },
          postedOnFormatted = news.postedOn?.let { dateFormatter.parseAndFormatIsoDate(it) },
          url = news.url,
          image = news.image,
          site = news.site,
          subTitle = news.subTitle,
          highlightedWords = news.highlightedWords
        )
      }

    // The primary email is the first entry of the emails list, and the full list is also kept in
    // emails.
    return Person(
      firstName = firstName,
      lastName = lastName,
      jobTitle = headline,
      organization = workplace,
      companyName = fullEnrichment.workplace?.name,
      avatarUrl = fullEnrichment.photoUrl,
      name = fullEnrichment.name,
      email = fullEnrichment.emails?.firstOrNull(),
      socialNetworks = profiles,
      phones = phones,
      emails = fullEnrichment.emails,
      address = location,
      workplace = company,
      jobs = jobs,
      educations = educations,
      age = fullEnrichment.age,
      biography = fullEnrichment.bio,
      images = fullEnrichment.images?.map { couresImage -> couresImage.url },
      webAddresses = fullEnrichment.websites?.map { WebAddress(it.url, it.image) },
      tweets = tweets,
      news = news,
      videos = fullEnrichment.videos?.map { courseVideo ->
        Video(
          title = courseVideo.title,
          videoHost = courseVideo.videoHost,
          url = courseVideo.url,
          previewImage = courseVideo.image,
          date = courseVideo.date?.let { dateFormatter.parseAndFormatIsoDate(it) },
          channelTitle = courseVideo.channelTitle,
          channelImage = courseVideo.channelImage
        )
      },
      podcasts = fullEnrichment.podcasts?.map { podcast ->
        Podcast(
          title = podcast.title,
          subTitle = podcast.subTitle,
          author = podcast.author,
          image = podcast.image,
          date = podcast.date?.let { dateFormatter.parseAndFormatIsoDate(it) },
          url = podcast.url,
          ogImage = podcast.ogImage,
          ogTitle = podcast.ogTitle
        )
      },
      mentions = mentions
    )
  }

  companion object {
    /**
     * Upper bound on tweets converted per person; the rest of the response's tweets are dropped.
     */
    const val MAX_TWEETS_TO_SHOW: Int = 15
  }

}
