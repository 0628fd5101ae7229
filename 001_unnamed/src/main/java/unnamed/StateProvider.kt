/*
 * Declares one call that returns the current language settings.
 */
package unnamed

interface StateProvider {
  fun languageSettings(): LanguageSettings
}
