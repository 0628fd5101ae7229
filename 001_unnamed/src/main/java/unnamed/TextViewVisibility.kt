/*
 * Sets a TextView to GONE for null or blank/empty text, VISIBLE otherwise; the text itself is
 * never changed.
 */
package unnamed

import android.view.View
import android.widget.TextView

fun TextView.setVisibilityIfNotBlank(text: String?) {
    visibility = if (text.isNullOrBlank()) View.GONE
    else View.VISIBLE
}

/**
 * Unlike the blank check, whitespace such as "  " counts as content here and shows the view.
 */
fun TextView.setVisibilityIfNotEmpty(text: String?) {
    visibility = if (text.isNullOrEmpty()) View.GONE
    else View.VISIBLE
}
