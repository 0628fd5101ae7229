package unnamed

/**
 * The views and contracts that take contact actions name them ContactActions; it is ContactActions2.
 */
typealias ContactActions = ContactActions2
