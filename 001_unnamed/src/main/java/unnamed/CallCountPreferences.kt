/*
 * Persists call quota counters in SharedPreferences: the maximum and total calls go in the user
 * preference file named by a string resource, and per-phone counts go in a separate file. Every
 * getter returns 0 when nothing has been stored.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.tormetia.leader.R

class CallCountPreferences(private val context: Context) : CallQuotaStore {
	private val userPreferences: SharedPreferences = context.getSharedPreferences(
		context.getString(R.string.user_preference_file_key),
		Context.MODE_PRIVATE
	)
	private val tabPreferences: SharedPreferences = context.getSharedPreferences(TAP_PREFS, Context.MODE_PRIVATE)
	override fun setMaxCalls(maxCalls: Int) {
		// apply() updates the in-memory preferences at once and writes to disk asynchronously.
		userPreferences.edit().apply {
			putInt(KEY_NOTE_COUNT, maxCalls)
			apply()
		}
	}

	override fun setTotalCalls(totalCalls: Int) {
		userPreferences.edit().apply {
			putInt(KEY_TASK_COUNT, totalCalls)
			apply()
		}
	}

	override fun getMaxCalls(): Int {
		return userPreferences.getInt(KEY_NOTE_COUNT, 0)
	}

	override fun getTotalCalls(): Int {
		return userPreferences.getInt(KEY_TASK_COUNT, 0)
	}

	/**
	 * The phone string is appended to the key as given, so phone "123" is stored under
	 * KEY_AFTER_CALL_COUNT123 and differently formatted forms of one number count separately.
	 */
	override fun setCallsForPhone(phone: String, callCount: Int) {
		tabPreferences.edit().apply {
			putInt(KEY_AFTER_CALL_COUNT + phone, callCount)
			apply()
		}
	}

	override fun getCallsForPhone(phone: String): Int {
		return tabPreferences.getInt(KEY_AFTER_CALL_COUNT + phone, 0)
	}

	companion object {
		private const val KEY_NOTE_COUNT = "KEY_NOTE_COUNT"
		private const val KEY_TASK_COUNT = "KEY_TASK_COUNT"
		private const val KEY_AFTER_CALL_COUNT = "KEY_AFTER_CALL_COUNT"
		private const val TAP_PREFS = "tab_preference"
	}
}
