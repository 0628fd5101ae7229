package unnamed

/**
 * What the application offers the rest of the app: its language settings and formatted strings.
 */
interface AppContract {

    var localeManager: LanguageSettings

    /** The string [resId] formatted with [formatArgs]. */
    fun getStringFormatted(resId: Int, vararg formatArgs: Any): String
}
