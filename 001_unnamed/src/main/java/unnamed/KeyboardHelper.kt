package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardHelper {

    /** Run on a view that was just shown: closes a keyboard left open over it. */
    class KeyboardHandler {
        fun handle(view: View) {
            hideKeyboard(view)
        }
    }

    val handler = KeyboardHandler()

    private fun inputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Focuses the view and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Closes the keyboard of the activity's focused view, or of its window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(view: View) = hideKeyboard(view)

    @JvmStatic
    fun hide(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun hideForView(view: View) = hideKeyboard(view)

    @JvmStatic
    fun hideForActivity(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun hideActivityKeyboard(activity: Activity?) = hideKeyboard(activity)
}
