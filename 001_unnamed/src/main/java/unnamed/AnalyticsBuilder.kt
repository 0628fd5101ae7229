/*
 * Collects user and account attributes as string pairs for analytics. Each with method writes
 * fixed keys into one mutable map and returns the builder for chaining. A later call that uses the
 * same key overwrites the earlier value, and entries passed to withAttributes can overwrite keys
 * as well. build wraps that map in a read-only view instead of copying it, so calls made on the
 * builder after build still show through.
 */
package unnamed

import ai.sync.calls.billing.SubscriptionDTO

class AnalyticsBuilder {

    private val attributes: MutableMap<String, String> = HashMap()

    fun withAccountRole(accountRole: String) = apply {
        attributes["account_role"] = accountRole
    }

    fun withAccountType(accountType: String) = apply {
        attributes["account_type"] = accountType
    }

    fun withMobilePlatform() = apply {
        val appVersion = "4.9.0"
        attributes["mobile_platform"] = "Android"
        attributes["mobile_app_version"] = appVersion
    }

    fun withAttributes(attributesFrom: Map<String, String>) = apply {
        attributes.putAll(attributesFrom)
    }

    fun withBusinessCardUrl(url: String) = apply {
        attributes["business_card_url"] = url
    }

    fun withCountry(country: String) = apply {
        attributes["country"] = country
    }

    fun withFirstInstallDate(timestamps: Long) = apply {
        // Timestamps are stored as plain decimal strings with no date formatting, so 12345L
        // becomes "12345".
        val installDate = timestamps.toString()
        attributes["first_install_date"] = installDate
    }

    fun withLanguage(languageId: String) = apply {
        attributes["language"] = languageId
    }

    fun withLastActivityDate(timestamps: Long) = apply {
        val lastActivityDate = timestamps.toString()
        attributes["last_activity_date"] = lastActivityDate
    }

    fun withLastVisitDate(timestamps: Long) = apply {
        val lastVisitDate = timestamps.toString()
        attributes["_last_visit"] = lastVisitDate
    }

    fun withPlatformFlags(profile: UserProfile?) = apply {
        attributes["using_android"] = "true"
        // A null profile or a null platform list turns the Boolean? into the string "null" rather
        // than "false", while using_android is always "true".
        attributes["using_ios"] = (profile?.platforms?.contains("ios")).toString()
        attributes["using_web"] = (profile?.platforms?.contains("web")).toString()
    }

    fun withProfile(profile: UserProfile) = apply {
        attributes["full_name"] = profile.fullName ?: "no_name"
        attributes["email_address"] = profile.email ?: ""
    }

    fun withProvider(provider: String) = apply {
        attributes["provider"] = provider
    }

    fun withSubscription(subscriptionDTO: SubscriptionDTO?) = apply {
        // Trial dates are recorded only for a TRIAL plan; a null subscription or any other plan
        // stores "0" for both dates, and a missing plan or purchase type becomes "UNKNOWN".
        if (subscriptionDTO?.planType == ProductId.TRIAL) {
            attributes["free_trial_start_date"] = subscriptionDTO.startDate.toString()
            attributes["free_trial_end_date"] = subscriptionDTO.endDate.toString()
        } else {
            attributes["free_trial_start_date"] = "0"
            attributes["free_trial_end_date"] = "0"
        }
        attributes["subscription_plan_type"] = subscriptionDTO?.subscriptionPlan ?: "UNKNOWN"
        attributes["subscription_purchase_type"] = subscriptionDTO?.purchaseType ?: "UNKNOWN"
    }

    fun withTimezone(zoneId: String) = apply {
        attributes["timezone"] = zoneId
    }

    fun withUpgradedToBilling(isUpgradedToBillingVersion: Boolean): AnalyticsBuilder {
        attributes["upgraded_from_old_to_billing_version"] = isUpgradedToBillingVersion.toString()
        return this
    }

    fun withWorkspaceId(workspaceId: String) = apply {
        attributes["workspace_id"] = workspaceId
    }

    fun build(): Map<String, String> = java.util.Collections.unmodifiableMap(attributes)

}
