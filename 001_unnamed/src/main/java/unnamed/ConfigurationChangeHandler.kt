/*
 * Forwards each configuration change to the locale observer first and then to the layout-direction
 * observer.
 */
package unnamed

import android.content.res.Configuration

class ConfigurationChangeHandler(
    private val localeChangedObserver: LocaleProvider,
    private val layoutDirectionObserver: LayoutDirectionProvider
) {
    fun onConfigurationChanged(newConfig: Configuration) {
        localeChangedObserver.onConfigurationChanged(newConfig)
        layoutDirectionObserver.onConfigurationChanged(newConfig)
    }
}
