/*
 * Applies a stored or given language to an Android Context and saves the choice. Both public entry
 * points go through updateLocaleResources. It sets the JVM default locale and builds a
 * Configuration with the new locale, layout direction and uiMode. On API 17+ it returns a
 * configuration context; on older APIs it updates the existing resources in place and returns the
 * same context. Any failure is reported and the original context is returned unchanged.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocaleManager(
    context: Context
) : LanguageSettings {

    private val languageStorage: LanguageProvider = LanguagePreferences(context)

    override fun setNewLocale(context: Context, language: String): Context? {
        logger.log("setNewLocale: $language")
        return updateLocaleResources(context, language)
    }

    /**
     * A missing stored language falls back to "sys", which later resolves to the system Resources
     * locale.
     */
    override fun getLanguage() = languageStorage.getLanguage() ?: "sys"

    override fun setLocale(context: Context): Context? {
        logger.log("setLocale")
        return updateLocaleResources(context, getLanguage())
    }

    private fun updateLocaleResources(context: Context, language: String): Context? {
        return try {
            logger.log("updateLocaleResources: $language")

            // A blank language returns the context as is and is not saved.
            if (language.isBlank()) {
                return context
            }

            // Reads the system Resources configuration, not the context's, so "sys" follows the
            // device locale even after an app override.
            val configuration = Resources.getSystem().configuration
            val locale = when (language) {
                "sys" -> configuration.currentLocale
                else -> Locale.forLanguageTag(language)
            }
            Locale.setDefault(locale)

            val resources = context.resources
            val configuration2 = Configuration(resources.configuration)
            val newContext: Context
            if (isSdkAtLeast(17))
                configuration2.run {
                    setLocale(locale)
                    setLayoutDirection(locale)
                    // Takes uiMode from the context's resources, falling back to the application
                    // context's; if both are null the copied value stays.
                    context.resources?.configuration?.uiMode.let {
                        it ?: (context.applicationContext?.resources?.configuration?.uiMode)
                    }?.let {
                        uiMode = it
                    }
                    newContext = context.createConfigurationContext(this)
                }
            else {
                configuration2.run {
                    this.locale = locale
                    setLayoutDirection(locale)
                    context.resources?.configuration?.uiMode.let {
                        it ?: (context.applicationContext?.resources?.configuration?.uiMode)
                    }?.let {
                        uiMode = it
                    }
                }
                resources.updateConfiguration(configuration2, resources.displayMetrics)
                newContext = context
            }

            // Saved only after the configuration is applied, so an exception above leaves the
            // stored language unchanged.
            languageStorage.setLanguage(language)

            newContext
        } catch (ex: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e("Error", "Error", ex)
            context
        }
    }

    private companion object logger {
        // Logging is disabled; messages are discarded.
        fun log(msg: String) {
        }
    }
}
