package unnamed

object FeatureToggle {

    /**
     * Never reassigned in this object, so isEnabled always returns true.
     */
    private var enabled = true

    val isEnabled: Boolean
        get() {
            return enabled
        }
}
