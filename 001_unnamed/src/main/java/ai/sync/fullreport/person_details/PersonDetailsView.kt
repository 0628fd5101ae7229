/*
 * Builds a person report: a header taken from basic person info and the loaded record, and one
 * RecyclerView whose rows are PersonDetailsListItem entries, each a view type plus untyped data.
 * onGotData may replace all rows with one status row (loading, no connection, subscription ended);
 * otherwise it stores the report and tells ProgressAnimHandler that loading is done, and
 * showLoadedData, run from onAnimationEnd, rebuilds the rows. The anonymous adapter reads
 * personDetailsItems directly, so each change to that list is followed by a notify call. Contact,
 * job and education sections collapse: their buttons flip a per-section ExpandState, refill the
 * shown sublist in place and refresh that one row by its stored position.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.entities.EnrichmentStatus
import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.notes.PersonalNotesAdapter
import ai.sync.fullreport.organization.organization_details.adapters.NewsAdapter
import ai.sync.fullreport.organization.organization_details.adapters.PodcastAdapter
import ai.sync.fullreport.organization.organization_details.adapters.ProgressAnimHandler
import ai.sync.fullreport.organization.organization_details.adapters.TweetsAdapter
import ai.sync.fullreport.organization.organization_details.adapters.VideoAdapter
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter
import ai.sync.fullreport.person_details.adapters.AddressAdapter
import ai.sync.fullreport.person_details.adapters.EducationAdapter
import ai.sync.fullreport.person_details.adapters.EmailAdapter
import ai.sync.fullreport.person_details.adapters.ImagesAdapter
import ai.sync.fullreport.person_details.adapters.PersonJobsAdapter
import ai.sync.fullreport.person_details.adapters.PhoneAdapter
import ai.sync.fullreport.person_details.adapters.WebAddressAdapter
import ai.sync.fullreport.person_details.entities.Company
import ai.sync.fullreport.person_details.entities.Job
import ai.sync.fullreport.person_details.entities.News
import ai.sync.fullreport.person_details.entities.Note
import ai.sync.fullreport.person_details.entities.PersonWithExtraData
import ai.sync.fullreport.person_details.entities.PhoneType
import ai.sync.fullreport.person_details.entities.Podcast
import ai.sync.fullreport.person_details.entities.Tweet
import ai.sync.fullreport.person_details.entities.UIEvent
import ai.sync.fullreport.person_details.entities.Video
import ai.sync.fullreport.ui.Divider

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter

import kotlin.math.min

import unnamed.AnimationEndListener
import unnamed.Logger
import unnamed.AppLogger3
import unnamed.MultiTypeAdapter
import com.bumptech.glide.request.RequestOptions
import unnamed.ImageLoadFailureListener
import unnamed.InitialsAvatarDrawable
import unnamed.OnItemClickListener
import unnamed.CalendarDate
import unnamed.SpacingItemDecoration
import unnamed.getLocalizedString
import unnamed.AvatarLoader
import unnamed.setTextOrHide
import unnamed.switchToChildId

/**
 * Several inputs carry preconditions. When showHeader and isInActivity are both true, the view's
 * context must be an AppCompatActivity, because init casts it to one. eventsDataAdapter must be
 * non-null whenever the report can contain events, since the EVENTS holder is built from it with a
 * non-null assertion. basePersonInfo, when given, fills the header before any report arrives. view
 * defaults to PersonDetails over rootView and supplies the toolbar, the header views and the main
 * RecyclerView.
 */
class PersonDetailsView(
    private val rootView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val savedInstanceState: Bundle?,
    val itemClickListener: OnItemClickListener<ClickableItem>,
    private val showHeader: Boolean,
    private val showNotes: Boolean,
    private val basePersonInfo: BasicPersonInfo?,
    private val eventsDataAdapter: AbsEventsAdapter?,
    private val view: IPersonDetails = PersonDetails(rootView),
    private val isInActivity: Boolean = true
) : AnimationEndListener {

    /**
     * Row data for AGE and BASIC_DETAIL rows. title is a string resource id and content is already
     * formatted text. The AGE binding reads only content, while BASIC_DETAIL shows both.
     */
    class BasicDetailItem(val id: Long, @StringRes val title: Int, val content: String)

    /**
     * One email line in the contact card. isFirstInGroup is true only for index 0 of the email
     * list, so only the first entry of the group is flagged; PhoneItem and AddressItem follow the
     * same rule.
     */
    class EmailItem(val id: Long, val email: String, val isFirstInGroup: Boolean)

    class PhoneItem(val id: Long, val phone: String, val phoneType: PhoneType, val isFirstInGroup: Boolean)

    class AddressItem(val id: Long, val address: String, val isFirstInGroup: Boolean)

    /**
     * Unlike the other contact items, this one is keyed by its index in the person's web address
     * list. imageUrl may be absent, and being a data class it compares by value.
     */
    data class WebAddressItem(val position: Int, val url: String, val imageUrl: String? = null, val isFirstInGroup: Boolean)

    /**
     * Each date is null when its source string is null or empty; otherwise showLoadedData parses
     * it as yyyy-MM-dd.
     */
    class EducationItem(
        val id: Long,
        val institutionName: String?,
        val institutionLogoUrl: String?,
        val timeRangeStart: CalendarDate?,
        val timeRangeEnd: CalendarDate?,
        val degree: String?
    )

    class EventItem(val title: String?, val color: Int)

    /**
     * The current report. It is written by setData or by onGotData, the latter only on the path
     * that goes on to show data, and showLoadedData reads it to build rows.
     */
    private var data: FullReportEnrichableData<PersonWithExtraData>? = null

    /**
     * Header fields merged from BasicPersonInfo and the loaded person. configureHeader reads them,
     * and showLoadedData reuses companyName for the COMPANY row.
     */
    private var name: String? = null
    private var companyName: String? = null
    private var jobTitle: String? = null

    val context: Context = rootView.context

    /**
     * One Divider instance, drawn with item_divider, is added to the news, job, education and
     * events lists. The non-null assertion fails at construction if the drawable cannot be
     * resolved.
     */
    private val itemDecor = Divider(context).also {
        val drawable = ContextCompat.getDrawable(context, R.drawable.item_divider)
        it.setDrawable(drawable!!)
    }

    /**
     * Backing list of the main adapter; rows appear in list order, and after each mutation the
     * adapter has to be notified before the next layout.
     */
    private val personDetailsItems = ArrayList<PersonDetailsListItem>()

    /**
     * Per-section expand states. They start collapsed, become NO_NEED when a section's items fit
     * within its limit, and toggle between EXPAND and COLLAPSE from the section buttons.
     * biographyExpandState is public and is never set to NO_NEED; only its button is hidden when
     * the text is not ellipsized.
     */
    private var contactDetailsSectionExpandState = ExpandState.COLLAPSE
    var biographyExpandState = ExpandState.COLLAPSE
    private var educationSectionExpandState = ExpandState.COLLAPSE
    private var jobPositionsListExpandState: ExpandState = ExpandState.COLLAPSE

    /**
     * Parses education start and end dates written like 2015-09-01.
     */
    private val inputDateParseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Animates the LOADING row and holds this object as its AnimationEndListener, which is how
     * onAnimationEnd gets called.
     */
    private val progressAnimHandler: ProgressAnimHandler = ProgressAnimHandler(rootView.context, FullReportType.PERSON, this)

    /**
     * jobList holds every job from the report. currentJobList holds the shown ones and is the very
     * list stored as the JOB_POSITION row's data, so it is cleared and refilled rather than
     * replaced.
     */
    private val jobList = ArrayList<Job>()
    private val currentJobList = ArrayList<Job>()

    /**
     * Same pairing for education: currentEducationList is the EDUCATION row's data object and has
     * to be updated in place.
     */
    private val educationList = ArrayList<EducationItem>()
    private val currentEducationList = ArrayList<EducationItem>()

    /**
     * Row indices recorded by showLoadedData as each section is added. The onExpand methods pass
     * them to notifyItemChanged with a non-null assertion, so they are valid only while the row
     * order from that build stands.
     */
    private var biographyListPosition: Int? = null
    private var contactListPosition: Int? = null
    private var educationListPosition: Int? = null
    private var jobListPosition: Int? = null

    /**
     * Contact items per type, rebuilt on each showLoadedData. All four typesOrder keys are always
     * written, possibly with empty lists, because calculateContactsToShow reads each one with a
     * non-null assertion.
     */
    private val itemTypeToListMap = HashMap<PersonContactsItemType, List<Any>>()
    /**
     * Contact items currently shown, grouped in typesOrder. This instance is the CONTACT_DETAILS
     * row's data, and calculateContactsToShow appends to it, so callers clear it first.
     */
    private val contactItems = ArrayList<Any>()

    /**
     * Sets both the round-robin order used when collapsed and the order of the groups in the card.
     */
    private val typesOrder = arrayOf(
        PersonContactsItemType.PHONE,
        PersonContactsItemType.EMAIL,
        PersonContactsItemType.ADDRESS,
        PersonContactsItemType.WEB_ADDRESS
    )

    /**
     * Runs after every property above has been initialised, because Kotlin runs initialisers and
     * init blocks in textual order. Placed earlier, onGotOrganizationMemberInfo and
     * configureHeader would see unset fields such as context.
     */
    init {
        if (basePersonInfo != null) {
            onGotOrganizationMemberInfo(basePersonInfo)
        }
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_bg))
        Logger.log(LogTag.PERSON, { "showNotes $showNotes" })
        // The toolbar back arrow is wired only when a header is shown inside an activity; in every
        // other case the whole app bar is hidden.
        if (showHeader && isInActivity) {
            // Throws ClassCastException if the context is not an AppCompatActivity.
            val context = context as AppCompatActivity

            view.toolbar?.run {
                (context).apply {
                    this@run.setNavigationIcon(R.drawable.ic_back_material)
                    this@run.setNavigationOnClickListener {
                        onBackPressed()
                    }
                }
            }
        } else {
            view.appBarLayout?.visibility = View.GONE
        }

        val recyclerView = view.recyclerView
        // Nested scrolling stays off until onGotData turns it on.
        recyclerView.isNestedScrollingEnabled = false
        // Keeps up to 20 off-screen rows in the view cache. Cached rows come back at the same
        // position without being rebound, so sections with nested lists are not rebuilt when
        // scrolled back into view.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.vertical_distance_between_cards),
                context.resources.getDimensionPixelSize(R.dimen.vertical_distance_between_cards)
            )
        )
        // Reads personDetailsItems, the expand states and itemClickListener of the enclosing
        // object directly. It keeps no list of its own, so its item count always equals
        // personDetailsItems.size.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            val inflater: LayoutInflater = LayoutInflater.from(context)

            override fun getItemCount(): Int {
                return personDetailsItems.size
            }

            // The enum ordinal is the view type, and onCreateViewHolder turns it back into the
            // enum with getFromValue.
            override fun getItemViewType(position: Int): Int {
                return personDetailsItems[position].itemType.ordinal
            }

            // Each branch casts data to the type that showLoadedData or onGotData stored for that
            // row type; a mismatch fails with ClassCastException. Generic arguments are erased, so
            // a cast such as ArrayList<News> checks only the ArrayList part at runtime.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val itemType = personDetailsItems[position].itemType
                val data = personDetailsItems[position].data

                when (itemType) {
                    PersonDetailsListItemType.COMPANY -> {
                        data as Company
                        holder.itemView.findViewById<TextView>(R.id.companyNameTextView).setTextOrHide(data.name)
                        holder.itemView.findViewById<TextView>(R.id.companyTypeTextView).setTextOrHide(data.industry)

                        AvatarLoader.load(context, holder.itemView.findViewById<ImageView>(R.id.companyLogoImageView), data.image, data.name)
                    }

                    PersonDetailsListItemType.SUBTITLE -> {
                        // SUBTITLE rows must carry a String.
                        holder.itemView.findViewById<TextView>(R.id.subtitleTextView).text = data as String
                    }

                    PersonDetailsListItemType.SOCIAL_NETWORKS -> {
                        // The holder's inner adapter is cast to PersonSocialNetworksAdapter here,
                        // so the adapter installed in onCreateViewHolder has to pass that cast.
                        data as ArrayList<PersonSocialNetworksAdapter.SocialNetworkItem>
                        val socialNetworksAdapter = holder.itemView.findViewById<RecyclerView>(R.id.personDetailsSocialNetworksRecyclerView).adapter as PersonSocialNetworksAdapter
                        socialNetworksAdapter.items = data
                    }

                    PersonDetailsListItemType.NEWS -> {
                        data as ArrayList<News>
                        holder.itemView.findViewById<View>(R.id.seeAllButton).apply {
                            // See-all appears only when there are more items than
                            // MAX_NEWS_ITEMS_TO_SHOW, and it hands over the full list. With 5 news
                            // items the card lists 2 and the button passes all 5.
                            visibility = if (data.size > MAX_NEWS_ITEMS_TO_SHOW) {
                                setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.ShowAllNews(data))
                                }
                                View.VISIBLE
                            } else View.GONE
                        }
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.listItems).adapter as MultiTypeAdapter
                        adapter.setItems(data.take(MAX_NEWS_ITEMS_TO_SHOW))
                    }

                    PersonDetailsListItemType.BIOGRAPHY -> {
                        data as String
                        holder.itemView.findViewById<TextView>(R.id.descriptionTextView).text = data
                        Logger.log(LogTag.PERSON, { "biography $data" })
                        // Collapsed biographies are cut at three lines with an end ellipsis;
                        // expanded ones have no line limit.
                        ellipsize(holder.itemView.findViewById(R.id.descriptionTextView), biographyExpandState == ExpandState.COLLAPSE)
                        // The button reads read-more when collapsed and the default hide text when
                        // expanded.
                        changeViewExpandState(biographyExpandState, holder.itemView, collapsedText = R.string.bt_read_more)
                    }

                    PersonDetailsListItemType.AGE -> {
                        data as BasicDetailItem
                        holder.itemView.findViewById<TextView>(R.id.ageTextView).text = data.content
                    }

                    PersonDetailsListItemType.BASIC_DETAIL -> {
                        data as BasicDetailItem
                        holder.itemView.findViewById<TextView>(R.id.basicDetailsTitleTextView).setText(data.title)
                        holder.itemView.findViewById<TextView>(R.id.basicDetailsContentTextView).text = data.content
                    }

                    PersonDetailsListItemType.JOB_POSITION -> {
                        data as ArrayList<Job>
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.jobList).adapter as MultiTypeAdapter
                        adapter.setItems(data)

                        // The list bound here is currentJobList, already trimmed by
                        // calculateJobItems; this call only mirrors the section's state onto the
                        // button, divider and placeholder.
                        changeViewExpandState(jobPositionsListExpandState, holder.itemView)
                    }

                    PersonDetailsListItemType.EVENTS -> {
                        // Events.events was already cut to MAX_EVENTS_ITEMS_TO_SHOW by
                        // showLoadedData, so no take is applied in this branch.
                        data as Events
                        holder.itemView.findViewById<View>(R.id.seeAllButton).apply {
                            // totalCount is the size before truncation, so see-all appears when
                            // events were cut to MAX_EVENTS_ITEMS_TO_SHOW and a person email exists.
                            visibility = if (data.totalCount > MAX_EVENTS_ITEMS_TO_SHOW && data.personEmail != null) {
                                // The assertion inside holds because the button becomes visible
                                // only when personEmail is non-null.
                                setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.SeeAllEvents(data.personEmail!!, ClickableItem.AllEventsClickType.Person))
                                }
                                View.VISIBLE
                            } else View.GONE
                        }

                        (holder.itemView.findViewById<RecyclerView>(R.id.eventsList).adapter as MultiTypeAdapter).setItems(data.events)
                    }

                    PersonDetailsListItemType.TWEETS -> {
                        data as ArrayList<Tweet>
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.listItems).adapter as MultiTypeAdapter
                        adapter.setItems(data)
                    }

                    // contactItems is passed as data, so the card lists exactly what
                    // calculateContactsToShow last produced. While collapsed, the button reads
                    // show-full-report.
                    PersonDetailsListItemType.CONTACT_DETAILS -> {
                        data as ArrayList<Any>
                        Logger.log(LogTag.PERSON, { "contacts $data" })
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.items).adapter as MultiTypeAdapter
                        adapter.setItems(data)

                        changeViewExpandState(contactDetailsSectionExpandState, holder.itemView, collapsedText = R.string.bt_show_full_report)
                    }

                    PersonDetailsListItemType.EDUCATION -> {
                        data as ArrayList<EducationItem>
                        Logger.log(LogTag.PERSON, { "educationItems ${data.size}" })
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.educationList).adapter as MultiTypeAdapter
                        adapter.setItems(data)

                        changeViewExpandState(educationSectionExpandState, holder.itemView)
                    }

                    PersonDetailsListItemType.VIDEOS -> {
                        data as ArrayList<Video>
                        holder.itemView.findViewById<View>(R.id.seeAllButton).apply {
                            // Same truncation as news, with a limit of 10. For 12 videos the card
                            // shows 10 and see-all gets all 12.
                            visibility = if (data.size > MAX_VIDEOS_ITEMS_TO_SHOW) {
                                setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.SeeAllVideos(data))
                                }
                                View.VISIBLE
                            } else View.GONE
                        }
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.listItems).adapter as MultiTypeAdapter
                        adapter.setItems(data.take(MAX_VIDEOS_ITEMS_TO_SHOW))
                    }

                    PersonDetailsListItemType.PODCASTS -> {
                        data as ArrayList<Podcast>
                        holder.itemView.findViewById<View>(R.id.seeAllButton).apply {
                            // Podcasts follow the video rule with MAX_PODCASTS_ITEMS_TO_SHOW.
                            visibility = if (data.size > MAX_PODCASTS_ITEMS_TO_SHOW) {
                                setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.SeeAllPodcasts(data))
                                }
                                View.VISIBLE
                            } else View.GONE
                        }

                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.listItems).adapter as MultiTypeAdapter
                        adapter.setItems(data.take(MAX_PODCASTS_ITEMS_TO_SHOW))
                    }

                    PersonDetailsListItemType.IMAGES -> {
                        data as ArrayList<String>
                        val adapter = holder.itemView.findViewById<RecyclerView>(R.id.images).adapter as MultiTypeAdapter
                        adapter.setItems(data)
                    }

                    // Both person-list types share one binding. Their holders differ only in the
                    // title and adapter set in onCreateViewHolder, and either adapter must pass
                    // the PersonPersonsAdapter cast.
                    PersonDetailsListItemType.RELATED_PERSONS, PersonDetailsListItemType.PEOPLE_IN_COMMON -> {
                        data as ArrayList<PersonPersonsAdapter.PersonItem>
                        val personsAdapter = holder.itemView.findViewById<RecyclerView>(R.id.personsRecyclerView).adapter as PersonPersonsAdapter
                        personsAdapter.items = data
                    }

                    PersonDetailsListItemType.AGENDA_TAGS -> {
                        data as ArrayList<TagsAdapter.TagItem>
                        val tagsAdapter = holder.itemView.findViewById<RecyclerView>(R.id.agendaTagsRecyclerView).adapter as TagsAdapter
                        tagsAdapter.items = data
                    }


                    PersonDetailsListItemType.LOADING -> {
                        // An exception from the progress animation is logged and swallowed, so the
                        // bind finishes and the row simply lacks the animation.
                        try {
                            progressAnimHandler.animateProgress(holder.itemView)
                        } catch (ex1: Exception) {
                            AppLogger3.logError("Error", "Error", ex1)
                        }
                    }
                    PersonDetailsListItemType.PERSONAL_NOTES -> {
                        data as ArrayList<Note>
                        val personsAdapter = holder.itemView.findViewById<RecyclerView>(R.id.personalNotesRecyclerView).adapter as PersonalNotesAdapter
                        personsAdapter.items = data

                        // With no notes, the add button hides and the switcher shows the empty
                        // view, whose own click also creates a note. With notes, the button shows
                        // alongside the content.
                        holder.itemView.findViewById<View>(R.id.addNoteButton).visibility = if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
                        holder.itemView.findViewById<ViewAnimator>(R.id.dataStateViewSwitcher).switchToChildId(if (data.isNullOrEmpty()) R.id.noNotesView else R.id.contentView)
                    }

                    else -> {
                        // Rows that need no data, such as NO_CONNECTION, EMPTY_DATA,
                        // SUBSCRIPTION_ENDED, EXTRA_SPACE and HORIZONTAL_DIVIDER, only log here.
                        Logger.log(LogTag.PERSON, { "on bind $position" })
                    }
                }
            }

            // Builds a holder and wires its listeners and inner adapters once per created view, so
            // onBindViewHolder only pushes data. Listeners that need the row's data look it up
            // through bindingAdapterPosition at click time instead of capturing it, because a
            // holder is reused for other positions.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (PersonDetailsListItemType.getFromValue(viewType)) {
                    PersonDetailsListItemType.COMPANY -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_person_company, parent, false)) {}.apply {
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__company_title)
                            // A click during a pending adapter update sees NO_POSITION and is
                            // ignored. The logo area and the full-report button send the same
                            // CompanyCI event.
                            itemView.findViewById<View>(R.id.companyClickableItemView).setOnClickListener { _ ->
                                if (bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onItemClicked(ClickableItem.CompanyCI(personDetailsItems[bindingAdapterPosition].data as Company))
                            }

                            itemView.findViewById<View>(R.id.btFullReport).setOnClickListener { _ ->
                                if (bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onItemClicked(ClickableItem.CompanyCI(personDetailsItems[bindingAdapterPosition].data as Company))
                            }
                        }
                    }

                    PersonDetailsListItemType.SUBTITLE -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_event_details__subtitle, parent, false)) {}
                    }

                    PersonDetailsListItemType.NO_CONNECTION -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.no_internet_full_report, parent, false)) {}.also {

                            // Retry only asks the listener to reload the report; this row stays
                            // until new data arrives through onGotData.
                            it.itemView.findViewById<View>(R.id.noInternetConnectionTryAgainView).setOnClickListener { _ ->
                                itemClickListener.onItemClicked(ClickableItem.ReloadFullReport)
                            }
                        }
                    }

                    PersonDetailsListItemType.SOCIAL_NETWORKS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_social_networks, parent, false)) {}.also {
                            val socialNetworksRecyclerView = it.itemView.findViewById<RecyclerView>(R.id.personDetailsSocialNetworksRecyclerView)
                            it.itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__social_networks_title)
                            socialNetworksRecyclerView.isNestedScrollingEnabled = false
                            // onBindViewHolder casts this adapter to PersonSocialNetworksAdapter.
                            socialNetworksRecyclerView.adapter = PersonDetailsSocialAdapter(this@PersonDetailsView, context)
                        }
                    }

                    PersonDetailsListItemType.NEWS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_vertical_list, parent, false)) {}.apply {
                            val listItems = itemView.findViewById<RecyclerView>(R.id.listItems)
                            listItems.adapter = MultiTypeAdapter.Builder()
                                .addAdapter(NewsAdapter(itemClickListener))
                                .build()
                            listItems.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0, itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0)
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = itemView.context.getLocalizedString(R.string.title_news_and_mentions)

                            listItems.isNestedScrollingEnabled = false
                            listItems.addItemDecoration(itemDecor)
                        }
                    }

                    PersonDetailsListItemType.BIOGRAPHY -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_description, parent, false)) {}.apply {
                            val descriptionTextView = itemView.findViewById<TextView>(R.id.descriptionTextView)

                            itemView.findViewById<TextView>(R.id.subtitleTextView).setText(R.string.activity_person_details__biography_title)

                            // Tapping the text itself sends Biography, which is separate from the
                            // expand button.
                            descriptionTextView.setOnClickListener { _ ->
                                itemClickListener.onItemClicked(ClickableItem.Biography)
                            }

                            // The state is flipped before onExpandBiography rebinds the row, so
                            // the rebind sees the new value and changes the line limit and the
                            // button text.
                            itemView.findViewById<View>(R.id.btExpand).setOnClickListener { _ ->
                                biographyExpandState = if (biographyExpandState == ExpandState.EXPAND) ExpandState.COLLAPSE else ExpandState.EXPAND
                                itemClickListener.onItemClicked(ClickableItem.ExpandBio)
                                onExpandBiography()
                            }

                            // A short biography that fits without ellipsis needs no expand button
                            descriptionTextView.doOnPreDraw {
                                // doOnPreDraw runs its action once, at this holder's first
                                // pre-draw. The check looks for ellipsized characters on the last
                                // laid-out line, and a later rebind of the same holder with other
                                // text is not checked again.
                                val layout = descriptionTextView.layout
                                val isEllipsized = layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
                                if (!isEllipsized && biographyExpandState == ExpandState.COLLAPSE) {
                                    // Only the button, divider and placeholder change;
                                    // biographyExpandState stays COLLAPSE.
                                    changeViewExpandState(ExpandState.NO_NEED, itemView)
                                }
                            }
                        }
                    }

                    PersonDetailsListItemType.AGE -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_person_age, parent, false)) {}.also {
                            it.itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details_demographic_title)
                        }
                    }

                    PersonDetailsListItemType.BASIC_DETAIL -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_person_details__basic_detail, parent, false)) {}
                    }

                    PersonDetailsListItemType.JOB_POSITION -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_person_job_list, parent, false)) {}
                            .also {
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__job_position_subtitle)
                                val rv = it.itemView.findViewById<RecyclerView>(R.id.jobList)
                                rv.adapter = MultiTypeAdapter.Builder()
                                    .addAdapter(PersonJobsAdapter(itemClickListener))
                                    .build()
                                rv.isNestedScrollingEnabled = false

                                // The state flips before onExpandJobsClicked rebuilds
                                // currentJobList, because calculateJobItems reads it.
                                it.itemView.findViewById<View>(R.id.btExpand).setOnClickListener { _ ->
                                    jobPositionsListExpandState = if (jobPositionsListExpandState == ExpandState.EXPAND) ExpandState.COLLAPSE else ExpandState.EXPAND
                                    itemClickListener.onItemClicked(ClickableItem.ExpandJobList)
                                    onExpandJobsClicked()
                                }

                                rv.addItemDecoration(itemDecor)
                            }
                    }

                    PersonDetailsListItemType.TWEETS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_horizontal_list, parent, false)) {}.apply {
                            val listItems = itemView.findViewById<RecyclerView>(R.id.listItems)
                            listItems.adapter = MultiTypeAdapter.Builder()
                                .addAdapter(TweetsAdapter(itemClickListener))
                                .build()

                            listItems.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0, itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0)
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = itemView.context.getLocalizedString(R.string.organization_details_tweets)

                            listItems.isNestedScrollingEnabled = false
                        }
                    }

                    PersonDetailsListItemType.CONTACT_DETAILS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_details_overview, parent, false)) {}.apply {
                            val rv = itemView.findViewById<RecyclerView>(R.id.items)
                            rv.adapter = MultiTypeAdapter.Builder()
                                .addAdapter(AddressAdapter(itemClickListener, R.string.address))
                                .addAdapter(PhoneAdapter(itemClickListener))
                                .addAdapter(EmailAdapter(itemClickListener))
                                .addAdapter(WebAddressAdapter(itemClickListener))
                                .build()
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__contact_details_subtitle)
                            rv.isNestedScrollingEnabled = false
                            // Toggle first, then onExpandContactDetails recomputes contactItems
                            // under the new state.
                            itemView.findViewById<View>(R.id.btExpand).setOnClickListener { _ ->
                                contactDetailsSectionExpandState =
                                        if (contactDetailsSectionExpandState == ExpandState.EXPAND) ExpandState.COLLAPSE else ExpandState.EXPAND
                                itemClickListener.onItemClicked(ClickableItem.ExpandContactDetails)
                                onExpandContactDetails()
                            }
                        }
                    }

                    PersonDetailsListItemType.EDUCATION -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_person_details__education, parent, false)) {}
                            .also {
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).setText(R.string.activity_person_details__education_subtitle)
                                val rv = it.itemView.findViewById<RecyclerView>(R.id.educationList)
                                rv.adapter = MultiTypeAdapter.Builder()
                                    .addAdapter(EducationAdapter(itemClickListener))
                                    .build()
                                rv.isNestedScrollingEnabled = false

                                // Same order as the job button: flip the state, then rebuild
                                // currentEducationList and refresh the row.
                                it.itemView.findViewById<View>(R.id.btExpand).setOnClickListener { _ ->
                                    educationSectionExpandState =
                                            if (educationSectionExpandState == ExpandState.EXPAND) ExpandState.COLLAPSE else ExpandState.EXPAND
                                    itemClickListener.onItemClicked(ClickableItem.ExpandEducationList)
                                    onExpandEducationItems()
                                }

                                rv.addItemDecoration(itemDecor)
                            }
                    }

                    PersonDetailsListItemType.VIDEOS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_horizontal_list, parent, false)) {}.apply {
                            val listItems = itemView.findViewById<RecyclerView>(R.id.listItems)
                            listItems.adapter = MultiTypeAdapter.Builder()
                                .addAdapter(VideoAdapter(itemClickListener))
                                .build()

                            listItems.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0, itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0)
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = itemView.context.getLocalizedString(R.string.organization_details_videos)
                            listItems.isNestedScrollingEnabled = false
                        }
                    }

                    PersonDetailsListItemType.PODCASTS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_horizontal_list, parent, false)) {}.apply {
                            val listItems = itemView.findViewById<RecyclerView>(R.id.listItems)
                            listItems.adapter = MultiTypeAdapter.Builder()
                                .addAdapter(PodcastAdapter(itemClickListener))
                                .build()
                            listItems.setPadding(itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0, itemView.resources.getDimensionPixelSize(R.dimen.margin_normal), 0)

                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = itemView.context.getLocalizedString(R.string.podcasts_title)
                            listItems.isNestedScrollingEnabled = false
                        }
                    }

                    PersonDetailsListItemType.IMAGES -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_person_image_list, parent, false)) {}.apply {
                            // The title is built once, when the holder is created, from name as
                            // known at that moment; a holder that already exists keeps that title.
                            val title = context.getLocalizedString(R.string.user_photos, name ?: "")

                            val rv = itemView.findViewById<RecyclerView>(R.id.images)
                            itemView.findViewById<TextView>(R.id.subtitleTextView).text = title
                            rv.isNestedScrollingEnabled = false
                            // lateinit lets the failure callback refer to the adapter before it is
                            // assigned. The callback runs only after an image fails to load, by
                            // which time adapter is set.
                            lateinit var adapter: MultiTypeAdapter

                            adapter = MultiTypeAdapter.Builder()
                                .addAdapter(ImagesAdapter(itemClickListener, ImageLoadFailureListener { _, _ -> rv.post { adapter.notifyDataSetChanged() } }))
                                .build()
                            rv.adapter = adapter
                        }
                    }

                    PersonDetailsListItemType.HORIZONTAL_DIVIDER -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.horizontal_divider, parent, false)) {}
                    }

                    PersonDetailsListItemType.RELATED_PERSONS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_person_details__related_persons, parent, false)) {}
                            .also {
                                val rv = it.itemView.findViewById<RecyclerView>(R.id.personsRecyclerView)
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).text =
                                    context.getLocalizedString(R.string.activity_person_details__related_persons_title)
                                rv.isNestedScrollingEnabled = false
                                rv.adapter = PersonDetailsRelatedAdapter(this@PersonDetailsView, context)
                            }
                    }

                    PersonDetailsListItemType.PEOPLE_IN_COMMON -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_person_details__related_persons, parent, false)) {}
                            .also {
                                val rv = it.itemView.findViewById<RecyclerView>(R.id.personsRecyclerView)
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).text =
                                    context.getLocalizedString(R.string.activity_person_details__people_in_common_title)
                                rv.isNestedScrollingEnabled = false

                                rv.adapter = PersonDetailsCommonAdapter(this@PersonDetailsView, context)
                            }
                    }

                    PersonDetailsListItemType.AGENDA_TAGS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_person_details__agenda_tags, parent, false)) {}
                            .also {
                                val rv = it.itemView.findViewById<RecyclerView>(R.id.agendaTagsRecyclerView)
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__agenda_tags_subtitle)

                                // Flexbox places tags in rows that wrap, aligned to the start edge
                                // and to the top of each row.
                                val flexboxLayoutManager = FlexboxLayoutManager(context)
                                flexboxLayoutManager.apply {
                                    flexDirection = FlexDirection.ROW
                                    flexWrap = FlexWrap.WRAP
                                    justifyContent = JustifyContent.FLEX_START
                                    alignItems = AlignItems.FLEX_START
                                }
                                rv.layoutManager = flexboxLayoutManager
                                rv.isNestedScrollingEnabled = false

                                rv.adapter = PersonDetailsTagsAdapter(this@PersonDetailsView, context)
                            }
                    }

                    PersonDetailsListItemType.EXTRA_SPACE -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_extra_space, parent, false)) {}
                    }

                    PersonDetailsListItemType.LOADING -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.full_report__loading, parent, false)) {}
                    }

                    PersonDetailsListItemType.SUBSCRIPTION_ENDED -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_full_report_subscription_ended, parent, false)) {}
                            .also {
                                // The subscription string holds HTML markup, which is rendered
                                // into styled text.
                                it.itemView.findViewById<TextView>(R.id.tvDescription).text = Html.fromHtml(context.getString(R.string.buy_subscription_subtitle))
                            }
                    }

                    PersonDetailsListItemType.EMPTY_DATA -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_empty_person_data, parent, false)) {}
                    }

                    PersonDetailsListItemType.PERSONAL_NOTES -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_event_details__personal_notes, parent, false)) {}
                            .also {
                                it.itemView.findViewById<TextView>(R.id.titleTextView).setText(R.string.activity_event_details__personal_notes__no_notes_title_not_meeting)
                                it.itemView.findViewById<TextView>(R.id.noNotedDescTextView).setText(R.string.activity_event_details__personal_notes__no_notes_desc_not_meeting)
                                it.itemView.findViewById<TextView>(R.id.subtitleTextView).setText(R.string.activity_event_details__personal_notes_subtitle)
                                // The add button and the empty-state view send the same CreateNote
                                // event.
                                it.itemView.findViewById<View>(R.id.addNoteButton).setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.CreateNote(""))
                                }

                                it.itemView.findViewById<View>(R.id.noNotesView).setOnClickListener { _ ->
                                    itemClickListener.onItemClicked(ClickableItem.CreateNote(""))
                                }

                                val rv = it.itemView.findViewById<RecyclerView>(R.id.personalNotesRecyclerView)
                                rv.isNestedScrollingEnabled = false
                                // The notes adapter gets the lifecycle owner and isInActivity;
                                // onBindViewHolder casts it to PersonalNotesAdapter.
                                rv.adapter = PersonDetailsNotesAdapter(this@PersonDetailsView, context, lifecycleOwner, isInActivity)
                            }
                    }

                    PersonDetailsListItemType.EVENTS -> {
                        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_person_events_list, parent, false)) {}.also {
                            val rv = it.itemView.findViewById<RecyclerView>(R.id.eventsList)
                            rv.addItemDecoration(itemDecor)
                            // The non-null assertion throws if an EVENTS row appears while the
                            // constructor received null. Every events holder registers this same
                            // adapter instance.
                            rv.adapter = MultiTypeAdapter
                                .Builder()
                                .addAdapter(eventsDataAdapter!!)
                                .build()

                            rv.isNestedScrollingEnabled = false

                            it.itemView.findViewById<TextView>(R.id.subtitleTextView).text = context.getLocalizedString(R.string.activity_person_details__events_subtitle)
                        }
                    }

                    else -> {
                        // TWITTER_LIST and JOB_POSITIONS_EXPAND have no branch, so a row of either
                        // type would throw when its holder is created.
                        throw Exception("unsupported item type")
                    }
                }
            }
        }
    }

    /**
     * Stops the loading animation held by the progress handler.
     */
    fun clearProgressAnimation() {
        progressAnimHandler.clearAnimation()
    }

    /**
     * Fills the collapsing header from name, companyName and jobTitle, and does nothing when
     * showHeader is false. usingEmailToBeShown means name already holds the email, so the email is
     * not repeated beneath it.
     */
    private fun configureHeader(avatarUrl: String?, email: String?, usingEmailToBeShown: Boolean) {
        if (showHeader) {
            view.collapsingToolbar?.title = name

            view.collapsingToolbar?.apply {
                // In right-to-left layouts the collapsed title sits at the end edge; otherwise it
                // sits at the start edge.
                if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    setCollapsedTitleGravity(Gravity.END)
                } else {
                    setCollapsedTitleGravity(Gravity.START)
                }
            }

            val personJobTitle = jobTitle ?: if (usingEmailToBeShown) null else email
            // Without a company, the job line moves into the description view and the email view
            // is cleared. With a company, the job line fills the email view and the company fills
            // the description.
            if (companyName == null) {
                view.emailTextView?.text = null
                view.descriptionTextView?.text = personJobTitle
            } else {
                view.emailTextView?.text = personJobTitle
                view.descriptionTextView?.text = companyName
            }
            view.photoImageView?.apply {
                // An initials drawable, built from name or else jobTitle, is the placeholder until
                // the photo arrives; the photo then cross-fades in.
                Glide.with(this@PersonDetailsView.context)
                    .load(avatarUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(
                                InitialsAvatarDrawable(
                                    this@PersonDetailsView.context,
                                    name ?: jobTitle ?: "",
                                    textSizeInPixels = -1,
                                    color = ContextCompat.getColor(this@PersonDetailsView.context, R.color.fullreport_accent_color)
                                )
                            )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)

                // The photo opens as an image item only when a URL was given.
                if (avatarUrl != null) {
                    setOnClickListener { _ ->
                        itemClickListener.onItemClicked(ClickableItem.ImageItem(avatarUrl))
                    }
                }
            }
        }
    }

    /**
     * true gives three lines with an end ellipsis; false removes the ellipsis and the line limit.
     */
    private fun ellipsize(textView: TextView, ellipsize: Boolean) {
        if (ellipsize) {
            textView.also {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = 3
            }
        } else {
            textView.also {
                it.ellipsize = null
                it.maxLines = Int.MAX_VALUE
            }
        }
    }

    /**
     * Row-position accessors. The values are the indices stored by showLoadedData, and the
     * onExpand methods read them.
     */
    fun getBiographyListPosition(): Int? {
        return biographyListPosition
    }

    fun getContactListPosition(): Int? {
        return contactListPosition
    }

    /**
     * getData and setData read and write the stored report. setData does not rebuild rows; that
     * happens only in showLoadedData.
     */
    fun getData(): FullReportEnrichableData<PersonWithExtraData>? {
        return data;
    }

    fun getEducationListPosition(): Int? {
        return educationListPosition
    }

    fun getItemDecor(): Divider {
        return itemDecor
    }

    fun getJobListPosition(): Int? {
        return jobListPosition
    }

    fun setBiographyListPosition(biographyListPosition: Int?) {
        this.biographyListPosition = biographyListPosition
    }

    fun setContactListPosition(contactListPosition: Int?) {
        this.contactListPosition = contactListPosition
    }

    fun setData(data: FullReportEnrichableData<PersonWithExtraData>?) {
        this.data = data
    }

    fun setEducationListPosition(educationListPosition: Int?) {
        this.educationListPosition = educationListPosition
    }

    fun setJobListPosition(jobListPosition: Int?) {
        this.jobListPosition = jobListPosition
    }

    /**
     * Called through the listener registered with ProgressAnimHandler. It is the only caller of
     * showLoadedData, so loaded rows appear once the progress animation reports its end.
     */
    override fun onAnimationEnd() {
        showLoadedData()
    }

    /**
     * Replaces every row with one NO_CONNECTION row. From five rows, this notifies a change at
     * index 0 and the removal of four rows starting at index 1.
     */
    fun onError() {
        val itemsCountBefore = this.personDetailsItems.size
        this.personDetailsItems.clear()
        this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.NO_CONNECTION))

        view.recyclerView.adapter!!.also { adapter ->
            notifyItemChanges(adapter, itemsCountBefore, this.personDetailsItems.size)
        }
    }

    /**
     * The non-null payload lets RecyclerView's default item animator rebind the same holder in
     * place instead of cross-fading to a new one. onBindViewHolder then reapplies the ellipsis and
     * button text for the flipped state.
     */
    fun onExpandBiography() {
        view.recyclerView.adapter!!.notifyItemChanged(biographyListPosition!!, Any())
    }

    /**
     * Rebuilds contactItems under the current state, then refreshes only the contact row. The list
     * object stays the same, so the row's data does not need replacing.
     */
    fun onExpandContactDetails() {
        contactItems.clear()

        calculateContactsToShow()

        Logger.log(LogTag.PERSON, { "contactItems ${contactItems.size}" })
        view.recyclerView.adapter!!.notifyItemChanged(contactListPosition!!, Any())
    }

    /**
     * Same in-place rebuild for education: clear, refill from educationList according to the
     * state, refresh one row.
     */
    fun onExpandEducationItems() {
        currentEducationList.clear()

        calculateEducationItemsToShow()
        view.recyclerView.adapter!!.notifyItemChanged(educationListPosition!!, Any())
    }

    /**
     * Same in-place rebuild for jobs, driven by jobPositionsListExpandState.
     */
    fun onExpandJobsClicked() {
        currentJobList.clear()

        calculateJobItems()

        view.recyclerView.adapter!!.notifyItemChanged(jobListPosition!!, Any())
    }

    /**
     * Updates the header first, whatever the status, then chooses the rows. Subscription-ended and
     * in-progress each replace the list with one status row and leave the stored report unchanged.
     * No connection without a person shows the error row. Any other case stores the report and
     * hands off to the progress handler.
     */
    fun onGotData(data: FullReportEnrichableData<PersonWithExtraData>) {
        Logger.log(LogTag.PERSON, { " onGotData $data " })

        // Turns on the nested scrolling that init switched off.
        view.recyclerView.isNestedScrollingEnabled = true
        onGotBasicData(data.data)

        if (data.enrichmentStatus == EnrichmentStatus.SUBSCRIPTION_ENDED) {
            val itemsCountBefore = this.personDetailsItems.size
            this.personDetailsItems.clear()
            this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.SUBSCRIPTION_ENDED))
            view.recyclerView.adapter!!.also { adapter ->
                notifyItemChanges(adapter, itemsCountBefore, this.personDetailsItems.size)
            }
        } else if (data.enrichmentStatus == EnrichmentStatus.IN_PROGRESS) {
            personDetailsItems.clear()
            personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.LOADING))
            view.recyclerView.adapter!!.notifyDataSetChanged()
        } else {
            // No connection and no person leaves nothing to show, so the error row replaces the
            // list.
            if (data.enrichmentStatus == EnrichmentStatus.NO_CONNECTION && data.data?.person == null) {
                this.onError()
                return
            }

            // No connection with a person carries on with the data that arrived and only warns
            // with a toast.
            if (data.enrichmentStatus == EnrichmentStatus.NO_CONNECTION) {
                Toast.makeText(context.applicationContext, context.getLocalizedString(R.string.no_internet_connection_unable_to_update), Toast.LENGTH_SHORT).show()
            }

            // Stored but not yet shown. showLoadedData builds rows from it once the progress
            // animation reports its end.
            this.data = data

            progressAnimHandler.notifyLoadingCompleted()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Turns an old and a new row count into granular notifications. Going from 3 to 7 rows reports
     * a change at 0 to 2 and an insert of 4 at index 3. Going from 7 to 3 reports a change at 0 to
     * 2 and a removal of 4 from index 3. Equal counts remove zero rows, which has no effect.
     */
    private fun notifyItemChanges(adapter: RecyclerView.Adapter<*>, itemsCountBefore: Int, itemsCountAfter: Int) {
        // From an empty list, everything is reported as changed at once.
        if (itemsCountBefore == 0) {
            adapter.notifyDataSetChanged()
        } else {
            // Positions present both before and after are reported as changed, since their content
            // may differ.
            adapter.notifyItemRangeChanged(0, min(itemsCountBefore, itemsCountAfter))

            if (itemsCountBefore < itemsCountAfter) {
                adapter.notifyItemRangeInserted(itemsCountBefore, itemsCountAfter - itemsCountBefore);
            } else {
                adapter.notifyItemRangeRemoved(itemsCountAfter, itemsCountBefore - itemsCountAfter);
            }
        }
    }


    /**
     * Derives the header fields from the person and reconfigures the header. A null result or a
     * null person leaves the header as it was.
     */
    private fun onGotBasicData(result: PersonWithExtraData?) {
        val person = result?.person

        if (person != null) {
            var usingEmailToBeShown = false
            // Display name: the non-blank first and last names joined by a space, else
            // person.name, else the email. First name Ann with a blank last name gives Ann. With
            // no names at all it falls back to the email and sets usingEmailToBeShown.
            name = listOfNotNull(person.firstName, person.lastName).filter { it.isNotBlank() }.joinToString(" ").ifBlank { null }
                .let { (it ?: person.name) }
                .also { name ->
                    if (name == null) {
                        usingEmailToBeShown = true
                    }
                }
                ?: person.email

            // The organization's name wins over the plain company name, and the result replaces
            // any value set earlier from BasicPersonInfo.
            companyName = (person.organization?.name ?: person.companyName)
            // An existing job title, such as one from BasicPersonInfo, is kept; the person's title
            // only fills an empty one.
            jobTitle = jobTitle ?: person.jobTitle

            configureHeader(person.avatarUrl, person.email, usingEmailToBeShown)
        }
    }

    /**
     * Prefills the header from basic info before a report arrives. name and companyName take the
     * new value when present and keep the old one otherwise, while jobTitle keeps an existing
     * value first. No email is passed, so no email line can appear from this call.
     */
    private fun onGotOrganizationMemberInfo(person: BasicPersonInfo) {
        name = person.fullName ?: name
        companyName = person.organization ?: companyName
        jobTitle = jobTitle ?: person.headerInfo ?: jobTitle

        configureHeader(person.photo, null, false)
    }

    /**
     * Rebuilds all rows from data in a fixed order: biography, news, social networks, tweets,
     * contacts, age, company, jobs, education, videos, podcasts, images, events. Without a person
     * only events can appear, and if there are none either, a single EMPTY_DATA row is shown.
     * Section positions are captured as rows are added, and the old row count is kept for
     * notifyItemChanges.
     */
    private fun showLoadedData() {
        val itemsCountBefore = this.personDetailsItems.size

        this.personDetailsItems.clear()

        val person = data?.data?.person
        val events = data?.data?.events

        // result is true when rows were built from a person or from events.
        val result = if (person != null) {
            person.biography?.let {
                // The list size before the add is the new row's index; as the first section, the
                // biography is always at 0.
                this.biographyListPosition = personDetailsItems.size
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.BIOGRAPHY, it))
            }

            // News and mentions are merged into one list, newest first by postedOnLocalDate.
            val newsList = arrayListOf<News>()
            person.news?.let(newsList::addAll)
            person.mentions?.let(newsList::addAll)

            if (newsList.isNotEmpty()) {
                // A single item needs no sort.
                if (newsList.size > 1) {
                    newsList.sortByDescending {
                        it.postedOnLocalDate
                    }
                }
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.NEWS, newsList))
            }


            val socialNetworks = person.socialNetworks
            val socialNetworksListItems = arrayListOf<PersonSocialNetworksAdapter.SocialNetworkItem>()
            if (!socialNetworks.isNullOrEmpty()) {
                // Networks whose type id is not recognised are skipped, but ids keep the original
                // index, so they can have gaps: a known, an unknown and a known network get ids 0
                // and 2.
                socialNetworks!!.forEachIndexed { i, network ->
                    val type = PersonSocialNetworksAdapter.SocialItemType.getSocialNetworkTypeByGlobalId(network.type)

                    if (type != null) {
                        socialNetworksListItems.add(PersonSocialNetworksAdapter.SocialNetworkItem(i.toLong(), type, network.url))
                    }
                }
            }

            if (socialNetworksListItems.isNotEmpty()) {
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.SOCIAL_NETWORKS, socialNetworksListItems))
            }

            // Tweets need a non-empty list, whereas videos, podcasts and images below are added
            // whenever their list is non-null.
            person.tweets?.let {
                if (it.isNotEmpty()) {
                    this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.TWEETS, person.tweets))
                }
            }

            // Both are cleared before refilling, because calculateContactsToShow appends to
            // contactItems and reads the map.
            contactItems.clear()
            itemTypeToListMap.clear()

            run {
                val phones = arrayListOf<Any>()
                val personPhones = person.phones
                if (!personPhones.isNullOrEmpty()) {
                    // isFirstInGroup marks only the first phone.
                    personPhones!!.forEachIndexed { i, phone ->
                        phones.add(PhoneItem(i.toLong(), phone.phone, phone.type, i == 0))
                    }
                }

                itemTypeToListMap[PersonContactsItemType.PHONE] = phones
            }

            run {
                val emails = arrayListOf<String>()
                // The emails list wins; the single email field is used only when that list is null
                // or empty.
                if (!person.emails.isNullOrEmpty()) {
                    emails.addAll(person.emails!!)
                } else if (person.email != null) {
                    emails.add(person.email!!)
                }

                val emailItems = arrayListOf<Any>()
                if (emails.isNotEmpty()) {
                    emails.forEachIndexed { i, email ->
                        emailItems.add(EmailItem(i.toLong(), email, i == 0))
                    }
                }

                itemTypeToListMap[PersonContactsItemType.EMAIL] = emailItems
            }

            run {
                val addresses = person.address

                val addressItems = arrayListOf<Any>()

                // An address adds at most one item, its display text.
                if (addresses?.display != null) {
                    addressItems.add(AddressItem(0, addresses.display!!, true))
                }

                itemTypeToListMap[PersonContactsItemType.ADDRESS] = addressItems
            }

            run {
                val webAddresses = person.webAddresses

                Logger.log(LogTag.PERSON, { "webAddresses ${person.webAddresses}" })

                // A null list becomes an empty one, so the key is still present for
                // calculateContactsToShow.
                itemTypeToListMap[PersonContactsItemType.WEB_ADDRESS] =
                        webAddresses?.mapIndexed { index, element ->
                            WebAddressItem(index, element.addressUrl, element.imageUrl, index == 0)
                        } ?: emptyList()
            }

            Logger.log(LogTag.PERSON, { "itemTypeToListMap $itemTypeToListMap" })

            calculateContactsToShow()
            // Recorded before the emptiness check, so it is set even when no contact row is added.
            // It is read only from the contact row's button.
            contactListPosition = personDetailsItems.size

            if (contactItems.isNotEmpty()) {
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.CONTACT_DETAILS, contactItems))
            }

            // The age is formatted through a localized string resource before it reaches the row.
            person.age?.let {
                this.personDetailsItems.add(
                    PersonDetailsListItem(
                        PersonDetailsListItemType.AGE,
                        BasicDetailItem(0L, R.string.activity_person_details__basic_detail__age, context.getLocalizedString(R.string.activity_person_details__basic_detail__age_content, it))
                    )
                )
            }

            // The company row needs an id from the organization or the workplace. Its name is the
            // companyName field, set earlier in onGotBasicData.
            val companyId = (person.organization?.id ?: person.workplace?.companyId)
            if (companyId != null) {
                this.personDetailsItems.add(
                    PersonDetailsListItem(
                        PersonDetailsListItemType.COMPANY,
                        Company(
                            companyId,
                            companyName,
                            image = (person.organization?.logoUrl ?: person.workplace?.image),
                            industry = person.organization?.industry,
                        )
                    )
                )
            }

            // Both lists are emptied even when the new report has no jobs, so no stale jobs
            // remain.
            jobList.clear()
            currentJobList.clear()
            val jobs = person.jobs

            if (!jobs.isNullOrEmpty()) {
                jobList.addAll(jobs!!)

                val jobsListSize = jobList.size
                // Three or fewer jobs never need a button: with 3 jobs the state becomes NO_NEED
                // and all 3 are shown.
                if (jobsListSize <= MAX_JOB_POSITION_ITEMS_TO_SHOW) {
                    jobPositionsListExpandState = ExpandState.NO_NEED
                }

                calculateJobItems()

                // The index is taken before the add, matching the row that follows.
                jobListPosition = personDetailsItems.size
                this.personDetailsItems.add(
                    PersonDetailsListItem(
                        PersonDetailsListItemType.JOB_POSITION,
                        currentJobList
                    )
                )
            }

            Logger.log(LogTag.PERSON, { "process education ${person.educations}" })

            val educations = person.educations
            Logger.log(LogTag.PERSON, { "!educations.isNullOrEmpty() ${!educations.isNullOrEmpty()}" })
            educationList.clear()
            currentEducationList.clear()

            if (!educations.isNullOrEmpty()) {
                educations!!.forEachIndexed { i, education ->
                    val timeRangeStart = if (education.startDate.isNullOrEmpty()) {
                        null
                    } else {
                        // Only non-empty strings reach the parser; null or empty dates stay null.
                        CalendarDate.parse(education.startDate!!, inputDateParseFormatter)
                    }
                    val timeRangeEnd = if (education.endDate.isNullOrEmpty()) {
                        null
                    } else {
                        CalendarDate.parse(education.endDate!!, inputDateParseFormatter)
                    }
                    educationList.add(
                        EducationItem(
                            i.toLong(),
                            education.school,
                            education.logoUrl,
                            timeRangeStart,
                            timeRangeEnd,
                            education.degree
                        )
                    )
                }
                Logger.log(LogTag.PERSON, { "educationList ${educationList.size}" })

                // Same limit rule as for jobs, using MAX_EDUCATION_ITEMS_TO_SHOW.
                if (educationList.size <= MAX_EDUCATION_ITEMS_TO_SHOW) {
                    educationSectionExpandState = ExpandState.NO_NEED
                }

                calculateEducationItemsToShow()

                // The index is taken before the add, for onExpandEducationItems.
                educationListPosition = personDetailsItems.size
                this.personDetailsItems.add(
                    PersonDetailsListItem(
                        PersonDetailsListItemType.EDUCATION,
                        currentEducationList
                    )
                )
            } else {
                Logger.log(LogTag.PERSON, { "education empty " })
            }

            person.videos?.let {
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.VIDEOS, person.videos))
            }

            person.podcasts?.let {
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.PODCASTS, person.podcasts))
            }

            person.images?.let {
                this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.IMAGES, person.images))
            }

            // Events are capped at MAX_EVENTS_ITEMS_TO_SHOW while totalCount keeps the full size,
            // so 5 events give 2 shown and a count of 5 for the see-all check. The person's email
            // is attached for that button.
            events.isNullOrEmpty().not().also {
                if (it) {
                    this.personDetailsItems.add(
                        PersonDetailsListItem(
                            PersonDetailsListItemType.EVENTS,
                            Events(
                                events!!.take(MAX_EVENTS_ITEMS_TO_SHOW),
                                events.size,
                                person.email
                            )
                        )
                    )
                }

            }

            // With a person, this branch yields true no matter how many rows were added.
            true
        } else {
            // Without a person, events get a row with no email, so their see-all button stays
            // hidden. ArrayList.add returns true, and that value becomes the result.
            if (events.isNullOrEmpty().not()) {
                this.personDetailsItems.add(
                    PersonDetailsListItem(
                        PersonDetailsListItemType.EVENTS,
                        Events(
                            events!!.take(MAX_EVENTS_ITEMS_TO_SHOW),
                            events.size,
                            null
                        )
                    )
                )
            } else {
                false
            }
        }

        // In this case EMPTY_DATA is the only row.
        if (!result) {
            this.personDetailsItems.add(PersonDetailsListItem(PersonDetailsListItemType.EMPTY_DATA))
        }

        // One notification pass covers the whole rebuild, using the count saved before clearing.
        view.recyclerView.adapter!!.also { adapter ->
            notifyItemChanges(adapter, itemsCountBefore, this.personDetailsItems.size)
        }
    }

    /**
     * Appends to currentJobList, so callers clear it first. Collapsed with 5 jobs, it takes the
     * first 3; expanded or in NO_NEED, it takes all of them.
     */
    private fun calculateJobItems() {
        if (jobList.size >= MAX_JOB_POSITION_ITEMS_TO_SHOW && jobPositionsListExpandState == ExpandState.COLLAPSE) {
            currentJobList.addAll(jobList.subList(0, MAX_JOB_POSITION_ITEMS_TO_SHOW))
        } else {
            currentJobList.addAll(jobList)
        }
    }

    /**
     * Education counterpart of calculateJobItems. It appends, so currentEducationList has to be
     * cleared before the call.
     */
    private fun calculateEducationItemsToShow() {
        if (educationList.size >= MAX_EDUCATION_ITEMS_TO_SHOW && educationSectionExpandState == ExpandState.COLLAPSE) {
            currentEducationList.addAll(educationList.subList(0, MAX_EDUCATION_ITEMS_TO_SHOW))
        } else {
            currentEducationList.addAll(educationList)
        }
    }

    /**
     * Fills contactItems from itemTypeToListMap. It counts all items, marks the section NO_NEED
     * when they fit, and, when collapsed, decides how many of each type to show before copying
     * them in typesOrder.
     */
    private fun calculateContactsToShow() {
        val showMap = HashMap<PersonContactsItemType, Int>()
        val itemsCount = itemTypeToListMap.values.fold(0) { result, item ->
            result + item.size
        }

        // Three or fewer contacts are shown in full, with no button.
        if (itemsCount <= MAX_CONTACT_DETAILS_ITEMS_TO_SHOW) {
            contactDetailsSectionExpandState = ExpandState.NO_NEED
        }

        if (itemsCount > 0) {
            if (contactDetailsSectionExpandState == ExpandState.COLLAPSE) {
                // Take items round-robin over the contact types until the collapsed limit is reached
                var totalItems = 0
                // Example with 4 phones and 1 email: round 0 takes a phone and the email, and
                // round 1 takes another phone, reaching 3. The card shows 2 phones, then 1 email.
                for (remainToShow in 0..MAX_CONTACT_DETAILS_ITEMS_TO_SHOW - 1) {
                    for (type in typesOrder) {
                        if (totalItems >= MAX_CONTACT_DETAILS_ITEMS_TO_SHOW) {
                            break
                        }
                        // The non-null assertion relies on showLoadedData writing every key.
                        val listSize = itemTypeToListMap[type]!!.size

                        if (remainToShow < listSize) {
                            showMap[type] = (showMap[type] ?: 0) + 1
                            totalItems++
                        }
                    }

                    if (totalItems >= MAX_CONTACT_DETAILS_ITEMS_TO_SHOW) {
                        break
                    }
                }
            }

            // Copies each type's first needToShow items, or all of them when not collapsed. Types
            // stay grouped, so each group starts with its isFirstInGroup item.
            for (type in typesOrder) {
                val needToShow = showMap[type] ?: 0
                if (needToShow != 0 || contactDetailsSectionExpandState != ExpandState.COLLAPSE) {
                    itemTypeToListMap[type]!!.forEachIndexed { index, item ->
                        if (contactDetailsSectionExpandState != ExpandState.COLLAPSE || index < needToShow) {
                            contactItems.add(itemTypeToListMap[type]!![index])
                        }
                    }
                }
            }
        }

        Logger.log(LogTag.PERSON, { "contactItems $contactItems" })
    }

    /**
     * Applies a section's state to its btExpand, divider and bottomPlaceHolder views, which every
     * layout passed in must contain. EXPAND and COLLAPSE show the button with the hide text or the
     * collapsed text; NO_NEED hides the button and divider and shows the placeholder.
     */
    private fun changeViewExpandState(
        expandState: ExpandState,
        expandView: View,
        @StringRes expandedText: Int = R.string.hide,
        @StringRes collapsedText: Int = R.string.bt_see_all
    ) {
        val btExpand = expandView.findViewById<TextView>(R.id.btExpand)
        val bottomPlaceHolder = expandView.findViewById<View>(R.id.bottomPlaceHolder)
        val divider = expandView.findViewById<View>(R.id.divider)
        when (expandState) {
            ExpandState.EXPAND -> {
                btExpand.text = context.getLocalizedString(expandedText)
                bottomPlaceHolder.visibility = View.GONE
                divider.visibility = View.VISIBLE
                btExpand.visibility = View.VISIBLE
            }

            ExpandState.COLLAPSE -> {
                btExpand.text = context.getLocalizedString(collapsedText)
                bottomPlaceHolder.visibility = View.GONE
                btExpand.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }

            ExpandState.NO_NEED -> {
                bottomPlaceHolder.visibility = View.VISIBLE
                btExpand.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * A main-list row: its type chooses the holder and the cast that onBindViewHolder applies to
     * data. data stays null for status rows such as LOADING, NO_CONNECTION and EMPTY_DATA.
     */
    class PersonDetailsListItem(
        val itemType: PersonDetailsListItemType,
        val data: Any? = null
    ) {
        override fun toString(): String {
            return "PersonDetailsListItem(itemType=$itemType, data=$data)"
        }
    }

    /**
     * Ordinals serve as view types, and getFromValue turns them back into values.
     * onCreateViewHolder has a holder for every value except TWITTER_LIST and
     * JOB_POSITIONS_EXPAND.
     */
    enum class PersonDetailsListItemType {
        SUBTITLE,
        CONTACT_DETAILS,
        COMPANY,
        SOCIAL_NETWORKS,
        NEWS,
        BIOGRAPHY,
        TWITTER_LIST,
        JOB_POSITION,
        EDUCATION,
        VIDEOS,
        PODCASTS,
        RELATED_PERSONS,
        PEOPLE_IN_COMMON,
        AGENDA_TAGS,
        PERSONAL_NOTES,
        JOB_POSITIONS_EXPAND,
        HORIZONTAL_DIVIDER,
        BASIC_DETAIL,
        LOADING,
        EXTRA_SPACE,
        AGE,
        IMAGES,
        EMPTY_DATA,
        TWEETS,
        NO_CONNECTION,
        SUBSCRIPTION_ENDED,
        EVENTS,
        ;

        companion object {
            /**
             * Indexes values() by ordinal; a number below 0 or not below the value count throws
             * ArrayIndexOutOfBoundsException.
             */
            @JvmStatic
            fun getFromValue(valueInt: Int): PersonDetailsListItemType = PersonDetailsListItemType.values()[valueInt]
        }
    }

    /**
     * Serializable, so it can travel in a Bundle or an Intent extra; every field is optional.
     */
    data class BasicPersonInfo(
        val headerInfo: String?,
        val fullName: String?,
        val organization: String?,
        val photo: String?
    ) : Serializable

    /**
     * events is the shown slice, totalCount is the size before slicing, and personEmail is the key
     * for see-all.
     */
    data class Events(val events: List<UIEvent>, val totalCount: Int, val personEmail: String?)

    /**
     * Keys of itemTypeToListMap. Display order comes from typesOrder, not from this declaration.
     */
    enum class PersonContactsItemType {
        PHONE,
        EMAIL,
        ADDRESS,
        WEB_ADDRESS
    }

    /**
     * NO_NEED means the items fit within the limit, so the section shows no expand button.
     */
    enum class ExpandState {
        EXPAND,
        COLLAPSE,
        NO_NEED
    }

    companion object {
        const val SAVED_STATE_IS_CONTACT_DETAILS_SECTION_EXPANDED = "SAVED_STATE_IS_CONTACT_DETAILS_SECTION_EXPANDED"

        /**
         * Collapsed limits per section: news and events show 2; jobs, education and contacts show
         * 3; videos and podcasts show 10 before see-all.
         */
        const val MAX_PODCASTS_ITEMS_TO_SHOW = 10
        const val MAX_VIDEOS_ITEMS_TO_SHOW = 10
        const val MAX_JOB_POSITION_ITEMS_TO_SHOW = 3
        const val MAX_EDUCATION_ITEMS_TO_SHOW = 3
        const val MAX_EVENTS_ITEMS_TO_SHOW = 2
        const val MAX_NEWS_ITEMS_TO_SHOW = 2
        const val MAX_CONTACT_DETAILS_ITEMS_TO_SHOW = 3
    }

}
