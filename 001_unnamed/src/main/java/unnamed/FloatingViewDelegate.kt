package unnamed

import android.content.Intent

/**
 * The during-call service's side of the floating caller views: shows or dismisses the view of the number the intent names;
 * a number with no view yet gets a new delegate.
 */
class FloatingViewDelegate(
    private val viewsHolder: FloatingViewsHolder,
    private val newDelegate: () -> FloatingMenuDelegate
) {

    fun showCallerInfo(intent: Intent) {
        val phone = intent.getStringExtra("EXTRA_CALLER_PHONE") ?: return
        (viewsHolder.getDelegate(phone) ?: newDelegate()).startFloating(intent)
    }

    fun dismissCallerInfo(intent: Intent) {
        val phone = intent.getStringExtra("EXTRA_CALLER_PHONE") ?: return
        viewsHolder.getDelegate(phone)?.tryDismiss(intent)
    }
}
