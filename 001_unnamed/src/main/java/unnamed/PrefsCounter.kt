/*
 * Counts events in a SharedPreferences int, up to the limit number. onChange returns true once the
 * stored count has reached the limit. Below it, onChange adds one when change is true and returns
 * false. reset stores zero.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PrefsCounter(
  private val context: Context,
  private val prefsKey: String,
  val number: Int,
  key: String
) : ChangeListener, Counter {
  private val prefsLazy = lazy { openPrefs() }

  val prefs: SharedPreferences get() = prefsLazy.value

  private val counter: Holder<Int> = PreferenceProperty(prefs, key, IntPreferenceAdapter, 0)

  private fun openPrefs(): SharedPreferences = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE)

  override fun count(): Int = counter.get()

  override fun reset() = counter.set(0)

  override fun onChange(change: Boolean): Boolean {
    val prev = counter.get()

    // With number 3, calls at counts 0, 1 and 2 may increment and return false, and at 3 the call
    // returns true without writing.
    if (prev >= number) {
      // zero also exit immediately, so it should be fine
      return true
    }

    if (change) {
      counter.set(prev + 1)
    }

    return false
  }
}
