/*
 * Declares a closed set of click events, each case carrying only the data needed to act on the
 * tap. Singleton objects stand for taps with no payload, such as expand toggles and reload. Data
 * classes wrap an entity, adapter item, string or list, so one handler can branch over every case
 * with an exhaustive when on the sealed type. Data classes compare by payload, so two clicks on
 * equal items are equal values.
 */
package ai.sync.fullreport.common

import ai.sync.fullreport.person_details.PersonDetailsView
import ai.sync.fullreport.person_details.PersonPersonsAdapter
import ai.sync.fullreport.person_details.PersonSocialNetworksAdapter
import ai.sync.fullreport.person_details.TagsAdapter
import ai.sync.fullreport.person_details.entities.Acquisition
import ai.sync.fullreport.person_details.entities.Company
import ai.sync.fullreport.person_details.entities.FundingRound
import ai.sync.fullreport.person_details.entities.Investor
import ai.sync.fullreport.person_details.entities.Job
import ai.sync.fullreport.person_details.entities.News
import ai.sync.fullreport.person_details.entities.Note
import ai.sync.fullreport.person_details.entities.OrganizationMember
import ai.sync.fullreport.person_details.entities.Podcast
import ai.sync.fullreport.person_details.entities.Tweet
import ai.sync.fullreport.person_details.entities.Video

/**
 * Being sealed, no subtype can be added outside this file, so a when over ClickableItem with a
 * branch per case needs no else branch.
 */
sealed class ClickableItem {
    /**
     * Each object is one shared instance, so handlers match it by identity or type and it carries
     * no state.
     */
    object ExpandContactDetails : ClickableItem()
    object Description : ClickableItem()
    object Biography : ClickableItem()
    object ExpandBio : ClickableItem()
    object ExpandJobList : ClickableItem()
    object ExpandEducationList : ClickableItem()

    // others
    data class NoteItem(val note: Note) : ClickableItem()
    data class AgendaTag(val agendaTagItem: TagsAdapter.TagItem) : ClickableItem()
    data class AddressItem(val address: String) : ClickableItem()
    data class PhoneItem(val phone: String) : ClickableItem()
    /**
     * Same payload shape as PhoneItem; being a separate case lets a when tell this tap apart from
     * PhoneItem even when both hold the same number.
     */
    data class MessageItem(val phone: String) : ClickableItem()
    data class Email(val email: String) : ClickableItem()
    data class WebAddressItem(val url: String) : ClickableItem()
    data class ImageItem(val url: String) : ClickableItem()
    data class PeopleInCommonPerson(val personItem: PersonPersonsAdapter.PersonItem) : ClickableItem()
    data class RelatedPerson(val personItem: PersonPersonsAdapter.PersonItem) : ClickableItem()
    data class SocialNetworkItem(val socialNetworkItem: PersonSocialNetworksAdapter.SocialNetworkItem) :
        ClickableItem()

    data class JobPosition(val job: Job) : ClickableItem()
    data class AcquisitionCI(val acquisition: Acquisition) : ClickableItem()
    data class CompanyCI(val companyItem: Company) : ClickableItem()

    data class MemberCI(val organizationMember: OrganizationMember) : ClickableItem()
    data class InvestorCI(val investor: Investor) : ClickableItem()

    /**
     * Requires an ArrayList, unlike the other list-carrying cases, which accept any List, so
     * callers must build or convert to ArrayList.
     */
    data class ShowFundingHistoryFull(val fundingRounds: ArrayList<FundingRound>) : ClickableItem()
    data class ShowAllKeyMembers(val keyMembers: List<OrganizationMember>) : ClickableItem()
    data class ShowAllNews(val news: List<News>) : ClickableItem()
    /**
     * Carries only the relation id, not the notes themselves.
     */
    data class ShowAllNotes(val relationId: String) : ClickableItem()
    data class NewsCI(val newsItem: News) : ClickableItem()

    data class AcquiredBy(val acquisition: Acquisition): ClickableItem()

    data class EducationItem(val educationItem: PersonDetailsView.EducationItem) : ClickableItem()
    data class PodcastCI(val podcast: Podcast): ClickableItem()
    data class VideoCI(val video: Video): ClickableItem()
    data class TweetCI(val tweet: Tweet) : ClickableItem()
    data class SeeAllPodcasts(val podcasts: List<Podcast>): ClickableItem()
    data class SeeAllVideos(val videos: List<Video>): ClickableItem()

    object ReloadFullReport : ClickableItem()

    data class DescriptionSeeAll(val text: String) : ClickableItem()

    data class CreateNote(val relationId: String): ClickableItem()
    /**
     * One case serves both person and company event lists; the type value chooses which.
     */
    data class SeeAllEvents(val personEmail: String, val type: AllEventsClickType): ClickableItem()

    data class OverviewCI(val name: String) : ClickableItem()

    /**
     * Exactly two values, Person and Company.
     */
    enum class AllEventsClickType {
        Person,
        Company
    }
}
