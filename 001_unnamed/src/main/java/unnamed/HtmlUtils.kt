/*
 * Parses an HTML string into styled Spanned text in legacy mode.
 */
package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtils {

    fun fromHtml(source: String): Spanned {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
