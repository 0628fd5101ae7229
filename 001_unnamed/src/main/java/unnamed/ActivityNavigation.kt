package unnamed

/**
 * The activity's navigator under the name most screens use for it.
 */
typealias ActivityNavigation = ContactActionRouter2
