/*
 * Builds the "access denied" label shown in settings: a red asterisk, then a space and the
 * pp_settings_access_denied string in white. The public property builds new styled text each time
 * it is read.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.tormetia.leader.R

private fun Context.buildAccessDeniedText(): CharSequence {
    val asterisk = " ${getLocalizedString(R.string.pp_settings_access_denied)}"
    val spanText = SpannableString(asterisk).apply {
        // Each span covers its whole piece before appending, so each color stays on its own
        // characters inside the builder.
        setSpan(ForegroundColorSpan(Color.WHITE), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val spanStar = SpannableString("*").apply {
        setSpan(ForegroundColorSpan(Color.RED), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return SpannableStringBuilder()
        .append(spanStar)
        .append(spanText)
}

val Context.accessDeniedText
    get() = buildAccessDeniedText()
