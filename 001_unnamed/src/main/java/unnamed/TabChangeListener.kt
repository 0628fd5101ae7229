package unnamed

/**
 * The call screens name the shared tab selection TabChangeListener; it is TabTypeSelector.
 */
typealias TabChangeListener = TabTypeSelector
