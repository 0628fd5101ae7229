package unnamed

/**
 * Read-only view: neither property can be set through this interface.
 */
interface ActivatableComponent {
    /**
     * Current component state.
     */
    val state: StateEnum

    /**
     * Whether the component is in an active state.
     */
    val isActive: Boolean
}
