package unnamed

object FeatureFlags {

    val defaultRole = AppMode.LEADER

    val reducedEnrichmentOnFetch = true

    /**
     * Derived from defaultRole, so it is false while the default role is LEADER.
     */
    val callsModeEnabled = defaultRole == AppMode.CALLS

    val ENABLE_LEADER_TAG = defaultRole == AppMode.LEADER

    /** The contact-info card on the call screen is always shown. */
    val alwaysEnabled = true

    /** The one-off step for users coming from 3.x to 3.6 (UpgradeHandler.handleUpgradeFrom3To6) runs. */
    val legacyUpgradeEnabled = true

    /** The contact picker's limit of three tags besides its own on a contact is off. */
    fun isTabLimitEnabled() = false
}
