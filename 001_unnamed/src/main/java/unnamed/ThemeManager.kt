package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** Switches the app between the light and the dark theme. */
object ThemeManager {

    fun applyDarkMode(isDarkMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
