/*
 * Declares tracking of purchase promotion events; each enum constant carries the event name string
 * used for the welcome upgrade screen.
 */
package ai.sync.fullreport.person_details.abstractions

interface IPurchasePromotionAnalytics {

    fun trackPromoEvent(event: PromoEvent)

    enum class PromoEvent(val eventName: String) {
        SCREEN_WELCOME_UPGRADE_APPEARED("welcome_upgrade_screen_appeared"),
        USER_STARTED_TRIAL_WELCOME_UPGRADE("welcome_upgrade_user_started_free_trial"),
        USER_STARTED_TRIAL_WELCOME_UPGRADE_NO_TRIAL("welcome_upgrade_user_started")
    }
}
