package unnamed

/** Why a subscription screen is shown for a feature. */
enum class FeatureType {
    LIMIT_REACHED,
    FEATURE_NOT_AVAILABLE,
    TRIAL_ENDED,
    PAYMENT_ON_HOLD
}
