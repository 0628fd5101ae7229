/*
 * Builds a hint for a required field.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.tormetia.leader.R

/**
 * Adds a trailing space to the hint and colours it with the gray label colour, then appends a red
 * asterisk. For example, "Email" becomes "Email *", where "Email " is gray and "*" is red.
 */
fun createRequiredHint(context: Context, hint: String): CharSequence {
    val transHint = "$hint "

    val spannableBuilder = SpannableStringBuilder()

    val spannableText = SpannableString(transHint)
    val grayColor = context.resources.getColor(R.color.gray_label)
    val graySpan = ForegroundColorSpan(grayColor)
    spannableText.setSpan(graySpan, 0, transHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val red = SpannableString("*")
    val redSpan = ForegroundColorSpan(Color.RED)
    red.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


    spannableBuilder.append(spannableText).append(red)
    return spannableBuilder
}
