/*
 * Defines the analytics contract for full report screens. It also holds the string constants used
 * as event names, parameter keys and categories, and an enum of data retrieval outcomes.
 */
package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.common.entities.FullReportType
import java.io.Serializable

interface IFullReportAnalyticsHelper {

    fun setScreenName(screenName: String)

    /**
     * Only fullreportType and event are required: label and params default to null, value to 0L,
     * and category to Category.FULL_REPORT, so a campaign event has to pass Category.CAMPAIGNS
     * explicitly.
     */
    fun trackFullreportEvent(
        fullreportType: FullReportType,
        event: String,
        label: String? = null,
        value: Long = 0L,
        params: Map<String, Serializable>? = null,
        category: String = Category.FULL_REPORT
    )

    /**
     * Takes no arguments, so whatever it records about enrichment limits is decided entirely by
     * the implementation.
     */
    fun trackEnrichmentLimitsEvent()

    /**
     * Keys for the params map; FULL_REPORT_RETRIEVING_RESULT maps to the key string
     * enrichment_result, which does not match the constant's name.
     */
    object Param {
        const val FULL_REPORT_TYPE = "full_report_type"
        const val FULL_REPORT_RETRIEVING_RESULT = "enrichment_result"
        const val SUBSCRIPTION = "subscription"
    }

    /**
     * Event name strings for the event argument; the CHOSEN_ITEM__ constants use a double
     * underscore in both name and value, while CHOSEN_ITEM_JOB and the later ones use a single
     * underscore.
     */
    object Event {
        const val USER_VIEWED_PURCHASES_SCREEN = "user_viewed_purchases_screen"
        const val USER_TAPPED_PURCHASE_BUTTON = "user_tapped_purchase_button"
        const val USER_SUCCESSFULLY_PURCHASED = "user_successfully_purchased"

        const val USER_SUCCESSFULLY_UPGRADED_TO_PRO = "user_successfully_upgraded_to_pro"
        const val USER_TAPPED_SHOW_PRO_SCREEN = "user_tapped_show_pro_screen"

        const val USER_VIEWED_FULL_REPORT_FOR_PERSON = "user_viewed_full_report_for_person"
        const val USER_VIEWED_FULL_REPORT_FOR_ORGANIZATION = "user_viewed_full_report_for_organization"
        const val CHOSEN_TO_EXPAND_DATA = "chosen_to_expand_data"
        const val OPENED_IMAGE = "opened_image"
        const val CHOSEN_ITEM__ADDRESS = "chosen_item__address"
        const val CHOSEN_ITEM__EMAIL = "chosen_item__email"
        const val CHOSEN_ITEM__SOCIAL_NETWORK = "chosen_item__social_network"
        const val CHOSEN_ITEM__WEB_ADDRESS = "chosen_item__web_address"
        const val CHOSEN_ITEM__PHONE = "chosen_item__phone"
        const val CHOSEN_ITEM__COMPANY = "chosen_item__company"
        const val CHOSEN_ITEM_JOB = "chosen_item_job"
        const val CHOSEN_ITEM_ORGANIZATION_MEMBER = "chosen_item_organization_member"
        const val CHOSEN_ITEM_WEBSITE = "chosen_item_website"
        const val CHOSEN_ITEM_INVESTOR = "chosen_item_investor"
        const val CHOSEN_ITEM_ACQUIRED_BY = "chosen_item_acquired_by"
        const val CHOSEN_ITEM_ACQUISITION = "chosen_item_acquisition"
        const val CHOSEN_SHOW_ALL_FUNDING_HISTORY = "chosen_show_all_funding_history"
        const val CHOSEN_SHOW_ALL_KEYMEMBERS = "chosen_show_all_keymembers"
        const val CHOSEN_SHOW_ALL_NEWS = "chosen_show_all_news"
        const val CHOSEN_ITEM_NEWS = "chosen_item_news"
        const val CHOSEN_ITEM_PODCAST = "chosen_item_podcast"
        const val CHOSEN_ITEM_VIDEO = "chosen_item_video"
        const val CHOSEN_ITEM_TWEET = "chosen_item_tweet"
        const val CHOSEN_SHOW_ALL_PODCASTS = "chosen_show_all_podcasts"
        const val CHOSEN_SHOW_ALL_VIDEOS = "chosen_show_all_videos"
        const val CHOSEN_TO_CREATE_NEW_NOTE = "chosen_to_create_new_note"
        const val PRESSED_ON_NOTE = "pressed_on_note"
        const val PRESSED_ON_SHOW_ALL_NOTES = "pressed_on_show_all_notes"
    }

    /**
     * Category values; FULL_REPORT is the one trackFullreportEvent uses when no category is
     * passed.
     */
    object Category {
        const val FULL_REPORT = "full_report"
        const val CAMPAIGNS = "campaigns"
    }

    /**
     * Outcomes of retrieving full report data, such as no connection, no credits or a cache hit;
     * no method in this interface takes them as a parameter.
     */
    enum class FullReportRetrievingResult {
        NO_CONNECTION,
        DATA_FOUND,
        NO_CREDITS,
        FROM_CACHE,
        NOT_ENOUGH_DATA
    }
}
