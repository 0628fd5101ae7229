/*
 * Wraps the base context with the locale from the application's language settings and syncs dark
 * mode once that context is attached. On creation it also enables edge-to-edge display and applies
 * the activity label.
 */
package ai.sync.base.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import unnamed.LogLevel2
import unnamed.Logger
import unnamed.StateProvider
import unnamed.applyActivityLabel
import unnamed.isLeaderApp
import unnamed.localizedApplication
import unnamed.syncDarkMode

abstract class BaseLocalizedActivity : AppCompatActivity() {

	private fun logCurrentScreenName() {

	}

	/**
	 * Returns the unwrapped context when this is not the leader app, when the application is not a
	 * StateProvider, when the lookup yields null, or when it throws.
	 */
	private fun Context.localizedContext(): Context {
		if (isLeaderApp) {
			try {
				val localizedApp = localizedApplication as? StateProvider
				return localizedApp?.languageSettings()?.setLocale(this) ?: this
			} catch (e: Exception) {
				Logger.logError(LogLevel2.LOCALIZE, { "wrap context error" }, e)
			}
		}
		return this
	}

	override fun attachBaseContext(newBase: Context) {
		val context = newBase.localizedContext()
		super.attachBaseContext(context)
		syncDarkMode(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		applyActivityLabel(this)
		logCurrentScreenName()
	}
}
