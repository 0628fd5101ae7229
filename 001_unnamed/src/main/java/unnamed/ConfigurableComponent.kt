package unnamed

/**
 * A component that accepts a configuration.
 */
@Deprecated("To be removed")
interface ConfigurableComponent : ConsentChangeListener {

    /**
     * Apply the given configuration.
     *
     * @param config the new configuration to be applied to this component.
     */
    fun applyConfig(config: TrackingConfig)
}
