package unnamed

/**
 * The served Facebook SDK's Utility.
 */
typealias AppInfoUtils = com.facebook.internal.Utility
