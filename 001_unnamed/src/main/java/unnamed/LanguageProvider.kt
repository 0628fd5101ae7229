/*
 * Contract for setting and reading the current language string.
 */
package unnamed

interface LanguageProvider {

    fun setLanguage(language: String)

    fun getLanguage(): String
}
