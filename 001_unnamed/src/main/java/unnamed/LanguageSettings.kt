package unnamed

import android.content.Context

/**
 * Keeps the app language and applies it to contexts; "sys" follows the system locale.
 */
interface LanguageSettings {

    companion object {
        /** The language codes the app offers: "sys" (system locale) and its one shipped string set. */
        fun supportedLocales(): Array<String> = arrayOf("sys", "en")
    }

    /** Stores [language] and returns [context] with its locale applied. */
    fun setNewLocale(context: Context, language: String): Context?

    /** The stored language code, "sys" when nothing is stored. */
    fun getLanguage(): String

    /** Returns [context] with the stored language applied. */
    fun setLocale(context: Context): Context?
}
