/*
 * Supplies the current Locale to ConfigurationSource, read from resources now and from each new
 * Configuration.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocaleProvider(private val context: Context) : ConfigurationSource<Locale>() {
    override fun current(): Locale = context.resources.configuration.currentLocale

    override fun mapConfiguration(newConfig: Configuration): Locale = newConfig.currentLocale
}
