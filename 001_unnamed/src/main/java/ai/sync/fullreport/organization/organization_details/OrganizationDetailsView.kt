/*
 * Turns the result of an organization full report into the list of cards shown in a RecyclerView,
 * and fills the collapsing header with the organization's name, industry and logo. The constructor
 * registers one adapter delegate per card type and sets up the list and toolbar. onGotData updates
 * the header, then reacts to the enrichment status: a subscription-ended, progress or no-internet
 * card replaces the list at once, while usable data is stored and the progress handler is told
 * that loading finished. The list is rebuilt later in onAnimationEnd through showLoadedData, which
 * reads the stored data, so onGotData must store it before notifying the handler. Every update
 * clears and refills the single organizationDetailsItems list that the adapter shows.
 */
package ai.sync.fullreport.organization.organization_details

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.organization.organization_details.adapters.AcquisitionsDelegate
import ai.sync.fullreport.organization.organization_details.adapters.DescriptionItemDelegate
import ai.sync.fullreport.organization.organization_details.adapters.EarningsInfoDelegate
import ai.sync.fullreport.organization.organization_details.adapters.EventsDelegate
import ai.sync.fullreport.organization.organization_details.adapters.FundingChartDelegate
import ai.sync.fullreport.organization.organization_details.adapters.KeyMembersDelegate
import ai.sync.fullreport.organization.organization_details.adapters.NewsDelegate
import ai.sync.fullreport.organization.organization_details.adapters.NoDataDelegate
import ai.sync.fullreport.organization.organization_details.adapters.NoInternetDelegate
import ai.sync.fullreport.organization.organization_details.adapters.OrganizationOverviewDelegate
import ai.sync.fullreport.organization.organization_details.adapters.OverviewItem
import ai.sync.fullreport.organization.organization_details.adapters.PodcastsDelegate
import ai.sync.fullreport.organization.organization_details.adapters.ProfitAndRevenueChartDelegate
import ai.sync.fullreport.organization.organization_details.adapters.ProgressAnimHandler
import ai.sync.fullreport.organization.organization_details.adapters.ProgressDelegate
import ai.sync.fullreport.organization.organization_details.adapters.SocialNetworkItemDalegate
import ai.sync.fullreport.organization.organization_details.adapters.StockChartDelegate
import ai.sync.fullreport.organization.organization_details.adapters.SubscriptionEndedDelegate
import ai.sync.fullreport.organization.organization_details.adapters.TweetsDelegate
import ai.sync.fullreport.organization.organization_details.adapters.VideosDelegate
import ai.sync.fullreport.person_details.PersonDetailsView
import ai.sync.fullreport.person_details.PersonSocialNetworksAdapter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.entities.EnrichedOrganizationData
import ai.sync.fullreport.person_details.entities.News
import ai.sync.fullreport.person_details.entities.OrganizationWithNotes
import ai.sync.fullreport.person_details.entities.UIEvent
import ai.sync.fullreport.ui.Divider

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import unnamed.AnimationEndListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.Logger
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import unnamed.SpacingItemDecoration
import unnamed.getLocalizedString

/**
 * view defaults to an OrganizationDetails built from rootView, and every header widget on it is
 * nullable, so each header update is skipped when that widget is absent.
 */
class OrganizationDetailsView(
    private val rootView: View,
    @JvmField val savedInstanceState: Bundle?,
    private val itemClickListener: OnItemClickListener<ClickableItem>,
    showNotes: Boolean,
    backgroundColors: IntArray?,
    private val eventsDataAdapter: AbsEventsAdapter?,
    private val basicInfo: BasicOrganizationInfo? = null,
    private val showHeader: Boolean = true,
    private val isInActivity: Boolean = true,
    val view: IOrganizationDetails = OrganizationDetails(rootView),
) : AnimationEndListener {

    private val context = rootView.context
    private val itemDecor = Divider(context)
    /**
     * Last usable report from onGotData; showLoadedData reads it after the progress animation
     * ends, and progress or error states leave it unchanged.
     */
    private var data: OrganizationWithNotes? = null
    /**
     * The one list handed to the adapter; each update clears and refills it, and its size before
     * clearing sets which ranges are notified.
     */
    private val organizationDetailsItems = ArrayList<Any>()
    /**
     * Remembers the header values already applied, so a later update that carries a null logo URL
     * keeps the logo already shown.
     */
    private val baseData = BasicInfo()
    /**
     * This view is passed as the AnimationEndListener, which is how onAnimationEnd and the list
     * rebuild get triggered after loading completes.
     */
    private val progressAnimHandler: ProgressAnimHandler =
        ProgressAnimHandler(context, FullReportType.ORGANIZATION, this)

    /**
     * The adapter matches items in organizationDetailsItems to these delegates; description, stock
     * data, profit, earnings and the social-network list are added as raw objects rather than
     * wrapper types.
     */
    private val organizationDetailsItemsAdapter = MultiTypeAdapter.Builder()
        .addAdapter(NewsDelegate(itemClickListener))
        .addAdapter(KeyMembersDelegate(itemClickListener, backgroundColors))
        .addAdapter(DescriptionItemDelegate(itemClickListener))
        .addAdapter(SocialNetworkItemDalegate(itemClickListener))
        .addAdapter(TweetsDelegate(itemClickListener))
        .addAdapter(OrganizationOverviewDelegate(itemClickListener))
        .addAdapter(VideosDelegate(itemClickListener))
        .addAdapter(PodcastsDelegate(itemClickListener))
        .addAdapter(StockChartDelegate(itemClickListener))
        .addAdapter(ProfitAndRevenueChartDelegate(itemClickListener))
        .addAdapter(FundingChartDelegate(itemClickListener))
        .addAdapter(AcquisitionsDelegate(itemClickListener))
        .addAdapter(EarningsInfoDelegate(itemClickListener))
        .addAdapter(ProgressDelegate(progressAnimHandler))
        .addAdapter(NoDataDelegate())
        .addAdapter(NoInternetDelegate(itemClickListener))
        .addAdapter(SubscriptionEndedDelegate(itemClickListener))
        .apply {
            // The events delegate is registered only when an events adapter is supplied.
            eventsDataAdapter?.let {
                addAdapter(EventsDelegate(eventsDataAdapter, itemClickListener, itemDecor))
            }
        }
        .build()

    init {
        // Header values known up front are applied right away, before any report arrives.
        basicInfo?.let {
            onGotBasicData(basicInfo.name, basicInfo.industry, basicInfo.logoUrl)
        }
        // The !! makes construction fail if the divider drawable cannot be resolved.
        val itemDecorDrawable = ContextCompat.getDrawable(context, R.drawable.item_divider)!!
        itemDecor.setDrawable(itemDecorDrawable)
        view.recyclerView.adapter = organizationDetailsItemsAdapter
        val resources = view.recyclerView.context.resources
        val spacing = resources.getDimensionPixelSize(R.dimen.vertical_distance_between_cards)
        view.recyclerView.addItemDecoration(SpacingItemDecoration(spacing, spacing))
        // Keeps up to 20 offscreen card views before they go to the shared recycled pool.
        view.recyclerView.setItemViewCacheSize(20)

        // The toolbar is wired only when this view owns the header inside an activity, because the
        // context is cast to AppCompatActivity and the cast throws for any other context.
        if (showHeader && isInActivity) {
            val activity = context as AppCompatActivity
            view.toolbar?.apply {
                setNavigationIcon(R.drawable.ic_back_material)
                setNavigationOnClickListener { navigateBack(activity, it) }
                activity.setSupportActionBar(this)
                // Non-null here because setSupportActionBar was just called with this toolbar.
                val actionBar = activity.supportActionBar!!
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }


    /**
     * Stops the progress animation through the handler, for callers tearing the screen down.
     */
    fun cancelAnimation() {
        progressAnimHandler.clearAnimation()
    }

    // Refreshes only the affected ranges when the list was already populated
    private fun notifyItemChanges(adapter: MultiTypeAdapter, itemsCountBefore: Int, itemsCountAfter: Int) {
        // Example: going from 5 items to 3 notifies rows 0 to 2 as changed and 2 rows removed at
        // position 3; from 3 to 5 it notifies 3 changed and 2 inserted at 3. With equal counts the
        // else branch removes zero rows. From an empty list everything is refreshed at once.
        if (itemsCountBefore != 0) {
            adapter.notifyItemRangeChanged(0, minOf(itemsCountBefore, itemsCountAfter))
            if (itemsCountBefore < itemsCountAfter) {
                adapter.notifyItemRangeInserted(itemsCountBefore, itemsCountAfter - itemsCountBefore)
            } else {
                adapter.notifyItemRangeRemoved(itemsCountAfter, itemsCountBefore - itemsCountAfter)
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Each null argument leaves the matching header field as it was, so a sparse update does not
     * blank a name or industry shown earlier.
     */
    private fun onGotBasicData(
        organizationName: String?,
        organizationIndustry: String?,
        organizationLogoUrl: String?,
    ) {
        organizationName?.let {
            view.nameTextView?.text = organizationName
            view.collapsingToolbar?.title = organizationName
            view.collapsingToolbar?.apply {

                // The collapsed title is pinned to the start side for the current layout
                // direction, right for RTL and left otherwise.
                when (ViewCompat.getLayoutDirection(this)) {
                    ViewCompat.LAYOUT_DIRECTION_RTL -> {
                        setCollapsedTitleGravity(Gravity.RIGHT or Gravity.END)
                    }
                    else -> {
                        setCollapsedTitleGravity(Gravity.LEFT or Gravity.START)
                    }
                }

            }
            baseData.organizationName = organizationName
        }
        organizationIndustry?.let {
            view.descriptionTextView?.text = organizationIndustry
            baseData.organizationIndustry = organizationIndustry
        }
        view.logoImageView?.let {
            // The logo is reloaded when a new URL arrives or when none has been remembered yet; a
            // null URL after a known one is ignored, and a null URL with nothing remembered leaves
            // Glide to show the company avatar drawable.
            if (organizationLogoUrl != null || baseData.organizationLogoUrl == null) {
                Glide.with(context).load(organizationLogoUrl)
                    .error(R.drawable.ic_company_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)))
                    .into(it)
            }
            // Lets the view's outline clip the image, so the logo takes the outline's shape.
            it.clipToOutline = true
            baseData.organizationLogoUrl = organizationLogoUrl ?: baseData.organizationLogoUrl
        }
    }

    /**
     * The header is updated from the result before the status is checked, so it refreshes even
     * when the list shows a status card.
     */
    fun onGotData(result: FullReportEnrichableData<OrganizationWithNotes>) {
        Logger.d(LogTag.ORGANIZATION, { describeEnrichableData(result) })
        Logger.d(LogTag.ORGANIZATION, { describeEnrichmentStatus(result) })
        val organizationName: String? = result.data?.organization?.name
        val organizationIndustry: String? = result.data?.organization?.industry
        val organizationLogoUrl: String? = result.data?.organization?.logoUrl
        onGotBasicData(organizationName, organizationIndustry, organizationLogoUrl)
        when (result.enrichmentStatus) {
            // Shown in place of all content; items are set silently and the ranges are notified by
            // hand, with 1 as the new count.
            EnrichmentStatus.SUBSCRIPTION_ENDED -> {
                val oldItemsCount = organizationDetailsItems.size
                organizationDetailsItems.clear()
                organizationDetailsItems.add(SubscriptionEndedDelegate.SubscriptionEnded)
                organizationDetailsItemsAdapter.setItemsSilently(organizationDetailsItems)
                notifyItemChanges(organizationDetailsItemsAdapter, oldItemsCount, 1)
                return
            }
            // Returns before data is stored, so this.data keeps the previous report while the
            // progress card is shown.
            EnrichmentStatus.IN_PROGRESS -> {
                organizationDetailsItems.clear()
                organizationDetailsItems.add(ProgressDelegate.Progress())
                organizationDetailsItemsAdapter.setItems(organizationDetailsItems)
                return
            }
            EnrichmentStatus.NO_CONNECTION -> {
                // Without a connection and with no enriched data there is nothing to show, so the
                // no-internet card replaces the list; with enriched data it falls through and
                // shows that data with a toast.
                if (result.data?.organization?.enrichedData == null) {
                    onError()
                    return
                }
            }
            else -> {}
        }
        if (result.enrichmentStatus == EnrichmentStatus.NO_CONNECTION) {
            Toast.makeText(
                context.applicationContext,
                context.getLocalizedString(R.string.no_internet_connection_unable_to_update),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Stored before notifyLoadingCompleted because the rebuild reads this field once the
        // animation ends.
        this.data = result.data
        progressAnimHandler.notifyLoadingCompleted()
    }


    fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * End of the progress animation is the point where the loaded data replaces the progress card.
     */
    override fun onAnimationEnd() {
        Logger.d("XXX", { describeAnimationEnd(this) })
        showLoadedData()
    }

    /**
     * Replaces the whole list with one no-internet card, then also notifies row 0 as changed after
     * setItems.
     */
    fun onError() {
        organizationDetailsItems.clear()
        organizationDetailsItems.add(NoInternetDelegate.NoInternet)
        organizationDetailsItemsAdapter.setItems(organizationDetailsItems)
        organizationDetailsItemsAdapter.notifyItemChanged(0)
    }


    /**
     * Each process function appends at most one entry to organizationDetailsItems, so the call
     * order in showLoadedData decides card order.
     */
    private fun processDescription(organization: EnrichedOrganizationData) {
        organization.description?.let {
            organizationDetailsItems.add(it)
        }
    }

    /**
     * News and mentions are merged into one card, news first, then sorted by date with the newest
     * first.
     */
    private fun processNews(organization: EnrichedOrganizationData) {
        val newses = ArrayList<News>()
        if (!organization.news.isNullOrEmpty()) {
            newses.addAll(organization.news)
        }
        if (!organization.mentions.isNullOrEmpty()) {
            newses.addAll(organization.mentions)
        }
        if (newses.isNotEmpty()) {
            if (newses.size > 1) {
                // Newest first
                newses.sortWith { lhs: News, rhs: News ->
                    compareValues(
                        (rhs.postedOnLocalDate?.toEpochDay() ?: 0L),
                        (lhs.postedOnLocalDate?.toEpochDay() ?: 0L)
                    )
                }
            }
            organizationDetailsItems.add(NewsDelegate.News(newses))
        }
    }

    private fun processKeyMembers(organization: EnrichedOrganizationData) {
        // A null or empty key member list adds no card.
        organization.keyMembers?.takeIf { it.isNotEmpty() }?.let {
            organizationDetailsItems.add(KeyMembersDelegate.KeyMembers(it))
        }
    }

    private fun processSocialNetworks(organization: EnrichedOrganizationData) {
        // Entries whose type id maps to no known social network are dropped, but each kept item
        // uses its index in the original list as id, so ids can have gaps. The list is added even
        // when every entry was dropped.
        organization.socialNetworks?.let { snList ->
            val itemsList = snList
                .mapIndexedNotNull { i, sn ->
                    PersonSocialNetworksAdapter.SocialItemType.getSocialNetworkTypeByGlobalId(sn.type)?.let { type ->
                        PersonSocialNetworksAdapter.SocialNetworkItem(i.toLong(), type, sn.url)
                    }
                }
            organizationDetailsItems.add(itemsList)
        }
    }

    private fun processTweets(organization: EnrichedOrganizationData) {
        organization.tweets?.takeIf { it.isNotEmpty() }?.let {
            organizationDetailsItems.add(TweetsDelegate.Tweets(it))
        }
    }

    private fun processOrganizationOverview(organization: EnrichedOrganizationData) {
        // Collects address, web addresses, industry, founding year, employee count and acquirers
        // in that order, and adds the overview card only if at least one is present.
        val overviewItems = ArrayList<Any>()
        organization.address?.let {
            overviewItems.add(PersonDetailsView.AddressItem(0L, it.display, true))
        }
        organization.webAddresses?.forEach {
            overviewItems.add(PersonDetailsView.WebAddressItem(0, it.addressUrl, it.imageUrl, true))
        }
        organization.industry?.let {
            // Row labels come from string resources, while the values are shown as stored on the
            // organization.
            val itemName = context.getString(OverviewItem.INDUSTRY_RES)
            overviewItems.add(OverviewItem(itemName, it))
        }
        organization.foundYear?.let {
            val itemName = context.getString(OverviewItem.FOUNDED_RES)
            overviewItems.add(OverviewItem(itemName, it))
        }
        organization.employee?.let {
            val itemName = context.getString(OverviewItem.EMPLOYEES_RES)
            overviewItems.add(OverviewItem(itemName, it))
        }
        organization.acquiredByList?.let {
            // Acquirer entries are added to the overview as they are, with no label row of their
            // own.
            overviewItems.addAll(it)
        }
        if (overviewItems.isNotEmpty()) {
            organizationDetailsItems.add(OrganizationOverviewDelegate.OrganizationOverview(overviewItems))
        }
    }

    private fun processVideos(organization: EnrichedOrganizationData) {
        organization.videos?.takeIf {
            it.isNotEmpty()
        }?.let {
            organizationDetailsItems.add(VideosDelegate.Videos(it))
        }
    }

    private fun processPodcasts(organization: EnrichedOrganizationData) {
        organization.podcasts?.takeIf {
            it.isNotEmpty()
        }?.let {
            organizationDetailsItems.add(PodcastsDelegate.Podcasts(it))
        }
    }

    private fun processStockData(organization: EnrichedOrganizationData) {
        organization.stockData?.let {
            organizationDetailsItems.add(it)
        }
    }

    private fun processProfitAndRevenueChart(organization: EnrichedOrganizationData) {
        organization.profit?.let {
            organizationDetailsItems.add(it)
        }
    }

    private fun processEarningsInfo(organization: EnrichedOrganizationData) {
        organization.earningsInfo?.let {
            organizationDetailsItems.add(it)
        }
    }

    private fun processFundingChart(organization: EnrichedOrganizationData) {
        organization.fundingRounds?.takeIf {
            it.isNotEmpty()
        }?.let {
            organizationDetailsItems.add(FundingChartDelegate.FundingHistory(it))
        }
    }

    private fun processAcquisitions(organization: EnrichedOrganizationData) {
        organization.acquisitions?.takeIf {
            it.isNotEmpty()
        }?.let {
            organizationDetailsItems.add(AcquisitionsDelegate.Acquisitions(it))
        }
    }

    private fun processEvents(events: List<UIEvent>?, orgId: String) {
        // Handles both a null and an empty events list by adding no card.
        events.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            organizationDetailsItems.add(EventsDelegate.Events(it, orgId))
        }
    }


    private fun showLoadedData() {
        // Captured before clearing so notifyItemChanges can compute the changed, inserted or
        // removed ranges.
        val oldItemsCount = organizationDetailsItems.size
        organizationDetailsItems.clear()
        data?.organization?.let { organization ->
            organization.enrichedData?.let { enrichedOrg ->
                try {
                    // News is the only section wrapped in a try, so a failure there is logged and
                    // only the news card is lost; a failure in any other section escapes
                    // showLoadedData.
                    processNews(enrichedOrg)
                } catch (error: Exception) {
                    Logger.error(LogTag.ORGANIZATION, { describeProcessNews() }, error)
                }
                processKeyMembers(enrichedOrg)
                processDescription(enrichedOrg)
                processSocialNetworks(enrichedOrg)
                processTweets(enrichedOrg)
                processOrganizationOverview(enrichedOrg)
                processStockData(enrichedOrg)
                processProfitAndRevenueChart(enrichedOrg)
                processEarningsInfo(enrichedOrg)
                processFundingChart(enrichedOrg)
                processAcquisitions(enrichedOrg)
                processVideos(enrichedOrg)
                processPodcasts(enrichedOrg)
            }
            // Events are added only when the organization has an id, and do not depend on
            // enrichedData being present.
            organization.id?.let { processEvents(data?.events, it) }
        }
        // The no-data card appears when there is neither enriched data nor any events, which also
        // covers no stored report at all.
        if (data?.organization?.enrichedData == null && data?.events.isNullOrEmpty()) {
            organizationDetailsItems.add(NoDataDelegate.NoData)
        }
        // Items are set silently and then only the affected ranges are notified, instead of a full
        // refresh.
        organizationDetailsItemsAdapter.setItemsSilently(organizationDetailsItems)
        notifyItemChanges(organizationDetailsItemsAdapter, oldItemsCount, organizationDetailsItems.size)
    }

    /**
     * Header values a caller can pass in so the name, industry and logo appear before the full
     * report arrives.
     */
    data class BasicOrganizationInfo(
        val name: String?,
        val industry: String?,
        val logoUrl: String?,
    )

    /**
     * Mutable record of the header values currently applied.
     */
    data class BasicInfo(
        var organizationName: String? = null,
        var organizationIndustry: String? = null,
        var organizationLogoUrl: String? = null,
    )

    companion object {

        const val MAX_KEY_MEMBERS_TO_SHOW = 6
        const val MAX_NEWS_TO_SHOW = 2
        const val MAX_EVENTS_ITEMS_TO_SHOW = 2
        const val MAX_VIDEOS_ITEMS_TO_SHOW = 10
        const val MAX_PODCASTS_ITEMS_TO_SHOW = 10
        const val DESCRIPTION_LINES_VISIBLE = 6

        /**
         * These builders produce log messages and are called inside the lambdas passed to Logger.
         */
        private fun describeProcessNews() = "processNews"

        private fun describeAnimationEnd(view: OrganizationDetailsView) = "onAnimationEnd  $view"

        private fun describeEnrichableData(result: FullReportEnrichableData<OrganizationWithNotes>) =
            "onGotData $result"

        private fun describeEnrichmentStatus(result: FullReportEnrichableData<OrganizationWithNotes>) =
            "onGotData status ${result.enrichmentStatus}"

        /**
         * Toolbar navigation handler; the up arrow behaves like the system back action.
         */
        fun navigateBack(activity: AppCompatActivity, view: View) {
            activity.onBackPressed()
        }

    }
}
