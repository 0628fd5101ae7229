package unnamed

/**
 * The served Material Dialogs library's MDUtil.
 */
typealias AnalyticsLogger2 = com.afollestad.materialdialogs.utils.MDUtil
