/*
 * Helpers that attach LiveData observers to a lifecycle owner. observeSafely runs a receiver block
 * on each value and sends any Exception it throws to Sentry's logcat adapter instead of letting it
 * propagate. bindText copies each string into a TextView. bindVisibility shows or hides every
 * given view.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeSafely(
    lifecycleOwner: LifecycleOwner,
    observer: T.() -> Unit
) {
    observe(lifecycleOwner) { value ->
        value.invokeSafely(observer)
    }
}

private inline fun <T> T.invokeSafely(action: T.() -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        io.sentry.android.core.SentryLogcatAdapter.e("Error", "Error in LiveData observer", e)
    }
}

fun LiveData<String>.bindText(lifecycleOwner: LifecycleOwner, textView: TextView) {
    observe(lifecycleOwner, { value: String -> setTextValue(textView, value) })
}

fun LiveData<Boolean>.bindVisibility(lifecycleOwner: LifecycleOwner, vararg views: View) {
    observe(lifecycleOwner, { visible: Boolean -> setVisibilityAll(views, visible) })
}

private fun setTextValue(textView: TextView, value: String) {
    textView.text = value
}

private fun setVisibilityAll(views: Array<out View>, visible: Boolean) {
    for (view in views) {
        // Hidden views use GONE, so they also give up their layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
