/*
 * Keeps the app language in line with the language that CardsHost returns and tells the caller
 * whether the main activity was restarted. changeLanguageIfNeed compares that language with the
 * stored language setting and with the activity's locale, writes the new locale, and then either
 * recreates the activity or, when the text direction flips, starts the main activity and returns
 * true. restoreSystemLocaleIfNeed only compares the text direction of the system locale with that
 * of the saved language. restoreAndApplyLocale runs that check and then applies the stored locale
 * to the application context.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.ErrorLogger
import android.app.Activity
import android.content.Context
import android.text.TextUtils

class LocaleChanger(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val userSettingsRepository: CardsHost
) {

    fun changeLanguageIfNeed(activity: Activity): Boolean {
        return try {
            // An ineligible user gets no change and false, and any exception is logged and also
            // yields false.
            if (!userSettings.isEligible()) return false
            ErrorLogger.logDebug(TAG, "changeLanguageIfNeed: this locale: ${activity.locale().language}")
            val currentLocale = activity.locale()
            val currentLang = currentLocale.language
            val currentLayoutDirection = TextUtils.getLayoutDirectionFromLocale(currentLocale)
            val savedContextLanguage = userSettingsRepository.getLanguage().orEmpty()
            val languageSettingsStorage = App.app.languageSettings()
            val languageSettingsValue = languageSettingsStorage.getLanguage()
            val settingsLayoutDirection = TextUtils.getLayoutDirectionFromLocale(parseLocale(languageSettingsValue))
            ErrorLogger.logDebug(TAG, "changeLanguageIfNeed: $savedContextLanguage <- $languageSettingsValue")
            // This branch runs when both values are set and differ. For example, saved "ar"
            // against setting "en" overwrites the setting, and because the direction goes from LTR
            // to RTL, the main activity is restarted instead of recreated.
            if (savedContextLanguage.isNotBlank() && languageSettingsValue.isNotBlank() && savedContextLanguage != languageSettingsValue) {
                languageSettingsStorage.setNewLocale(activity, savedContextLanguage)
                ErrorLogger.logDebug(TAG, "changeLanguageIfNeed: settings: recreate")
                // The direction is compared with the old setting's locale here, not with the
                // activity's locale.
                if (TextUtils.getLayoutDirectionFromLocale(parseLocale(savedContextLanguage)) != settingsLayoutDirection) {
                    App.startMainActivityDelayed(activity, delay = 0L)
                    return true
                }
                activity.recreate()
            } else if (savedContextLanguage.isNotBlank()) {
                // This branch runs when the setting is blank or already matches, so the saved
                // language is compared with the activity's own language instead. A blank current
                // language skips the change.
                if (currentLang.isNotBlank() && parseLocale(savedContextLanguage).language != currentLang) {
                    ErrorLogger.logDebug(TAG, "changeLanguageIfNeed: main: recreate")
                    languageSettingsStorage.setNewLocale(activity, savedContextLanguage)
                    if (TextUtils.getLayoutDirectionFromLocale(parseLocale(savedContextLanguage)) != currentLayoutDirection) {
                        App.startMainActivityDelayed(activity, delay = 0L)
                        return true
                    }
                    activity.recreate()
                }
            }
            // False also follows a plain recreate(), so true means only that the main activity was
            // restarted.
            return false
        } catch (e: Exception) {
            logError(e)
            false
        }
    }

    /**
     *  @return isLayoutDirectionChanged
     */
    fun restoreSystemLocaleIfNeed(): Boolean {
        try {
            val systemLocaleLanguage = getLocaleCompat()?.language.emptyToNull() ?: return false
            ErrorLogger.logDebug(TAG, "restoreSystemLocaleIfNeed: systemLocaleLanguage =$systemLocaleLanguage")
            val systemLayoutDirection = TextUtils.getLayoutDirectionFromLocale(parseLocale(systemLocaleLanguage))
            // An empty saved value or "sys" returns false, and so does a missing system language.
            val savedLanguage = App.app.languageSettings().getLanguage().emptyToNull()?.takeIf { it != "sys" } ?: return false
            // For example, system "en" (LTR) with saved "he" (RTL) gives true, while two LTR
            // languages give false.
            val isLayoutDirectionChanged = systemLayoutDirection != TextUtils.getLayoutDirectionFromLocale(parseLocale(savedLanguage))
            if (isLayoutDirectionChanged) {
                ErrorLogger.logDebug(TAG, "restoreSystemLocaleIfNeed: isLayoutDirectionChanged = true")
            }
            return isLayoutDirectionChanged
        } catch (e: Exception) {
            logError(e)
            return false
        }
    }

    fun restoreAndApplyLocale(): Boolean {
        // The direction check reads the settings before setLocale runs.
        val isLayoutDirectionChanged = restoreSystemLocaleIfNeed()
        App.app.languageSettings().setLocale(context.applicationContext)
        return isLayoutDirectionChanged
    }

    companion object {
        private const val TAG = "Locale"
    }
}
