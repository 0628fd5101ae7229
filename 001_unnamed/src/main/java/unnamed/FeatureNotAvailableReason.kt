package unnamed

/** Why a feature is not available: the same reasons as [FeatureType]. */
typealias FeatureNotAvailableReason = FeatureType
