/*
 * Turns taps on full-report list items into analytics events and navigation. The Android list
 * layer calls onItemClicked for each tap, and the method runs two when blocks over the same item.
 * The first block records analytics for job positions and the full funding history, and it opens
 * the company for a job position. The second block records the event for most other item types. It
 * then either passes data to one of the injected routers (show-all, company, person, notes,
 * events, image) or builds an Android intent that opens an external app. A router or analytics
 * helper that was passed as null is skipped without error, so those taps do nothing beyond what
 * the other calls do.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.ui.router.IShowImageRouter
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.person_details.abstractions.IEventsRouter
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.abstractions.INotesRouter
import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter
import ai.sync.fullreport.person_details.abstractions.ShowAllRouter
import ai.sync.fullreport.person_details.entities.Company
import ai.sync.fullreport.person_details.entities.InvestorType
import ai.sync.fullreport.person_details.entities.OrganizationMember
import ai.sync.fullreport.person_details.entities.Tweet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import unnamed.AndroidUtils
import unnamed.EmailIntents
import unnamed.IntentUtils
import unnamed.Logger
import unnamed.OnItemClickListener
import unnamed.getLocalizedString
import unnamed.listOfValues

/**
 * Each click is reported to analyticsHelper with fullreportType as its first argument, so one
 * class instance serves one kind of report. The context both resolves localized titles and starts
 * the external activities, so its type (Activity or not) decides which intent flags are added.
 */
class FullReportItemClickHandler(
    val context: Context,
    val analyticsHelper: IFullReportAnalyticsHelper?,
    private val showAllRouter: ShowAllRouter,
    private val companyRouter: IShowOrganizationRouter,
    private val personRouter: IShowPersonRouter?,
    private val showImageRouter: IShowImageRouter?,
    private val notesRouter: INotesRouter?,
    private val fullreportType: FullReportType,
    private val eventsRouter: IEventsRouter? = null
) : OnItemClickListener<ClickableItem> {
    /**
     * Passes the company to companyRouter unchanged; this router is non-null, so a company tap
     * always reaches it.
     */
    private fun showCompany(company: Company) {
        companyRouter.showCompany(company)
    }

    /**
     * Opens the person screen only if both the id and personRouter are non-null; otherwise the tap
     * has no visible effect.
     */
    private fun showGeneralPerson(id: String?, organizationMember: OrganizationMember) {
        id?.let {
            personRouter?.showPerson(id, organizationMember)
        }
    }

    /**
     * The two when blocks run in order for every item, so an item type listed in both gets both
     * actions. ShowFundingHistoryFull, for example, is tracked in the first block and routed in
     * the second. JobPosition appears only in the first block, and its second-block pass falls to
     * the empty else.
     */
    override fun onItemClicked(item: ClickableItem) {
        when (item) {
            is ClickableItem.JobPosition -> {
                // The Company is built only from the job's id, name and logo; description and url
                // are passed as null.
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_job")
                showCompany(
                    Company(
                        item.job.companyId,
                        item.job.companyName,
                        null,
                        null,
                        item.job.companyLogo
                    )
                )
            }
            is ClickableItem.ShowFundingHistoryFull ->
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_show_all_funding_history"
                )
            else -> {
            }
        }
        // Second dispatch: for most types the analytics call comes before the routing call in each
        // branch.
        when (item) {
            is ClickableItem.ShowFundingHistoryFull -> showAllRouter.showFundingHistoryFull(item.fundingRounds)

            is ClickableItem.InvestorCI -> {
                // The log message is passed as a lambda that calls describeItemClick, giving
                // "onItemClicked " followed by the item's toString.
                Logger.logError(LogTag.FULL_REPORT, { describeItemClick(item) }, null)
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_investor")

                // Only COMPANY and PERSON investors navigate; any other investor type is logged
                // and tracked but opens nothing.
                when (item.investor.type) {
                    InvestorType.COMPANY ->
                        showCompany(
                            Company(
                                item.investor.companyId,
                                item.investor.name,
                                item.investor.description,
                                item.investor.url,
                                item.investor.image
                            )
                        )

                    // A person investor is wrapped in an OrganizationMember carrying only the uuid
                    // (third argument), name and image. The same uuid is the routing id, so a null
                    // uuid means no navigation.
                    InvestorType.PERSON -> {
                        val member =
                            OrganizationMember(
                                null,
                                null,
                                item.investor.uuid,
                                item.investor.name,
                                null,
                                item.investor.image
                            )
                        showGeneralPerson(item.investor.uuid, member)
                    }

                    else -> {
                    }
                }
            }

            is ClickableItem.AcquiredBy -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_acquired_by")
                // AcquiredBy and AcquisitionCI both open the acquirer company and differ only in
                // the analytics event name.
                showCompany(item.acquisition.acquirer)
            }

            is ClickableItem.AcquisitionCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_acquisition")
                showCompany(item.acquisition.acquirer)
            }

            is ClickableItem.DescriptionSeeAll -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_to_expand_data")

                // The single description text is wrapped in a list so it can go through the same
                // show-all screen as the multi-item lists, titled with the localized "about"
                // string.
                showAllRouter.showAllScreen(
                    listOfValues(item.text),
                    context.getLocalizedString(R.string.title_about)
                )
            }

            is ClickableItem.MemberCI -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_item_organization_member"
                )

                // uuid1 is used as the person id; when it is null, showGeneralPerson does nothing
                // after the event is tracked.
                showGeneralPerson(item.organizationMember.uuid1, item.organizationMember)
            }

            is ClickableItem.ShowAllKeyMembers -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_show_all_keymembers"
                )

                // Key members are copied into a new ArrayList<Any>, the same shape used for the
                // news, video and podcast show-all lists.
                showAllRouter.showAllScreen(
                    ArrayList<Any>().apply { addAll(item.keyMembers) },
                    context.getLocalizedString(R.string.key_members)
                )
            }

            is ClickableItem.ShowAllNews -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_show_all_news")

                showAllRouter.showAllScreen(
                    ArrayList<Any>().apply { addAll(item.news) },
                    context.getLocalizedString(R.string.title_news_and_mentions)
                )
            }

            is ClickableItem.NewsCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_news")
                // A news item without a url is still tracked, but no browser is opened.
                item.newsItem.url?.let {
                    IntentUtils.openWebsite(context, it, true)
                }
            }

            is ClickableItem.VideoCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_video")
                item.video.url?.let {
                    // Opens the video url with ACTION_VIEW. Android requires
                    // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
                    // context. FLAG_ACTIVITY_NO_HISTORY keeps the launched activity off the
                    // history stack.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        if (context !is Activity) {
                            addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            )
                        }
                    }

                    AndroidUtils.startActivitySafely(context, intent)
                }
            }
            is ClickableItem.PodcastCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_podcast")
                item.podcast.url?.let {
                    // Same intent construction as for videos, using the podcast url; a null url
                    // skips both the intent and the launch.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        if (context !is Activity) {
                            addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            )
                        }
                    }

                    AndroidUtils.startActivitySafely(context, intent)
                }
            }
            is ClickableItem.TweetCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item_tweet")

                val tweet: Tweet = item.tweet
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://twitter.com/${tweet.nameInTwitter}/status/${tweet.id}")

                    if (context !is Activity) {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_NO_HISTORY
                        )
                    }
                }
                AndroidUtils.startActivitySafely(context, intent)
            }
            is ClickableItem.PhoneItem -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item__phone")

                // The dial intent prefills the phone number; the flag rule for a non-Activity
                // context is the same as for the view intents above.
                val intent = IntentUtils.createDialIntent(item.phone)
                if (context !is Activity) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                }

                AndroidUtils.startActivitySafely(context, intent)
            }
            is ClickableItem.MessageItem -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item__phone")

                // The SMS intent is created with null as its first argument and the item's phone
                // number as the recipient.
                val intent = IntentUtils.createSmsIntent(null, item.phone)
                if (context !is Activity) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                }

                AndroidUtils.startActivitySafely(context, intent)
            }
            is ClickableItem.Email -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item__email")

                val intent = EmailIntents.createEmailIntent(context, item.email)
                // createEmailIntent can return null, so flags are added only to a non-null intent.
                // The possibly null value is still passed to startActivitySafely.
                if (context !is Activity && intent != null) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                }

                AndroidUtils.startActivitySafely(context, intent)
            }

            is ClickableItem.AddressItem -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item__address")

                // The map intent is built from the item's address text, with the same flag
                // handling as the other intents.
                val intent = IntentUtils.createMapIntent(context, item.address)
                if (context !is Activity) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                }

                AndroidUtils.startActivitySafely(context, intent)
            }
            is ClickableItem.CompanyCI -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_item__company")

                // The company already carried by the item goes straight to companyRouter; the
                // showCompany helper is not used here.
                companyRouter.showCompany(item.companyItem)
            }
            is ClickableItem.CreateNote -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_to_create_new_note"
                )

                // With no notes router, create, show-all and open-note taps are tracked but open
                // nothing.
                notesRouter?.showAddNoteScreen(item.relationId)
            }
            is ClickableItem.ShowAllNotes -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "pressed_on_show_all_notes"
                )
                notesRouter?.showAllNotes(item.relationId)
            }
            is ClickableItem.NoteItem -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "pressed_on_note")
                notesRouter?.openNote(item.note.id)
            }
            is ClickableItem.ExpandJobList -> {
                // The four expand item types are only tracked in this handler, all under the same
                // "chosen_to_expand_data" event.
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_to_expand_data")
            }
            is ClickableItem.ExpandContactDetails -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_to_expand_data")
            }
            is ClickableItem.ExpandEducationList -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_to_expand_data")
            }
            is ClickableItem.ExpandBio -> {
                analyticsHelper?.trackFullreportEvent(fullreportType, "chosen_to_expand_data")
            }
            is ClickableItem.SocialNetworkItem -> {
                // The social network type is passed through toString as an extra analytics
                // argument, so events for different networks can be told apart.
                val socialItemType = item.socialNetworkItem.socialItemType
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_item__social_network",
                    socialItemType.toString()
                )
                item.socialNetworkItem.url?.let {
                    IntentUtils.openWebsite(context, it, true)
                }
            }
            is ClickableItem.WebAddressItem -> {
                // The raw url is both the analytics argument and the address opened, with no null
                // check before use.
                val url = item.url
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_item__web_address",
                    url
                )
                IntentUtils.openWebsite(context, url, true)
            }
            is ClickableItem.ImageItem -> {
                val url = item.url
                // The image url is tracked even when showImageRouter is null and nothing is shown.
                analyticsHelper?.trackFullreportEvent(fullreportType, "opened_image", url)
                showImageRouter?.showImage(url)
            }
            is ClickableItem.SeeAllEvents -> {
                // SeeAllEvents sends no analytics event and navigates only when an eventsRouter
                // was passed; its default is null.
                eventsRouter?.let {
                    it.showAllEvents(item.personEmail, item.type)
                }
            }
            is ClickableItem.SeeAllVideos -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_show_all_videos"
                )
                // Videos and podcasts open the shared show-all screen with their own localized
                // titles, using the same list copying as news.
                showAllRouter.showAllScreen(
                    ArrayList<Any>().apply { addAll(item.videos) },
                    context.getLocalizedString(R.string.organization_details_videos)
                )
            }
            is ClickableItem.SeeAllPodcasts -> {
                analyticsHelper?.trackFullreportEvent(
                    fullreportType,
                    "chosen_show_all_podcasts"
                )
                showAllRouter.showAllScreen(
                    ArrayList<Any>().apply { addAll(item.podcasts) },
                    context.getLocalizedString(R.string.podcasts_title)
                )
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Builds the message only when the logger invokes the lambda passed to it, which it may
         * skip.
         */
        private fun describeItemClick(item: ClickableItem) = "onItemClicked $item"
    }
}
