/*
 * Describes a language settings screen: navigation actions, language updates, and observable
 * loading and language state.
 */
package unnamed

import androidx.lifecycle.LiveData

interface LanguageSettingsView {
    fun openLanguageSelection()
    fun closeScreen()
    fun showLanguage(callbacks: LifecycleCallbacks2)
    fun setLanguage(language: String)

    val loadingState: LiveData<Boolean>
    val language: LiveData<String>
    fun onResume()
}
