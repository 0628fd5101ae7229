/*
 * Passes full-report and purchase-promotion analytics calls on to EventTracker2, sending
 * enrichment-limit, full-report and promo events, while setScreenName does nothing.
 */
package unnamed

import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.abstractions.IPurchasePromotionAnalytics
import java.io.Serializable

class FullReportAnalytics(private val analyticsTracker: EventTracker2) : IFullReportAnalyticsHelper,
    IPurchasePromotionAnalytics {

    override fun setScreenName(screenName: String) {
    }

    override fun trackEnrichmentLimitsEvent() {
        // An enrichment limit is reported under a fixed event name with Type set to Insights.
        analyticsTracker.trackEventParams("Free_user_get_blocked_premium_feature", mapOf("Type" to "Insights"))
    }

    override fun trackFullreportEvent(
        fullreportType: FullReportType,
        event: String,
        label: String?,
        value: Long,
        params: Map<String, Serializable>?,
        category: String
    ) {
        // The report type is put after the caller's params, so a caller key named full_report_type
        // is replaced by the type's enum name.
        val mapParams = mutableMapOf<String, Any>().apply {
            params?.let { putAll(it) }
            put("full_report_type", fullreportType.name)
        }

        // Value is sent as its decimal string and each param value, plus the report type, via
        // toString().
        analyticsTracker.trackEvent(event, value.toString(), mapParams.mapValues { it.value.toString() })
    }


    override fun trackPromoEvent(event: IPurchasePromotionAnalytics.PromoEvent) {
        // Promo events send only the event name, with no label or params.
        analyticsTracker.trackEvent(event.eventName)
    }
}
