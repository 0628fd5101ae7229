/*
 * Sets a dialog's message text, rendering it as HTML when isHtml is set. Line spacing is applied
 * once, before the first message, unless it was set already.
 */
package unnamed

import android.text.Html
import android.widget.TextView

class MessageTextHolder(
    private val dialog: iaa,
    private val messageView: TextView,
) {

    var isHtml: Boolean = false

    private var lineSpacingApplied: Boolean = false

    fun setLineSpacingMultiplier(multiplier: Float): MessageTextHolder {
        lineSpacingApplied = true
        // Extra spacing is 0, so only the multiplier scales the lines.
        messageView.setLineSpacing(0f, multiplier)
        return this
    }

    private fun CharSequence?.formatText(isHtml: Boolean): CharSequence? = when {
        this == null -> null
        isHtml -> Html.fromHtml(this.toString())
        else -> this
    }

    fun setMessage(res: Int?, text: CharSequence?) {
        if (!lineSpacingApplied) {
            // The default multiplier comes from a theme attribute, with 1.1f as the fallback.
            // Setting it marks spacing as applied, so later messages keep it.
            setLineSpacingMultiplier(DialogResolver.floatAttribute(dialog.l(), TextDefaults.messageLineSpacing, 1.1f))
        }
        // A null text falls back to the string resource res, also rendered according to isHtml.
        messageView.text = text.formatText(isHtml) ?: DialogResolver.stringResource(
            dialog,
            res,
            isHtml = isHtml
        )
    }
}
