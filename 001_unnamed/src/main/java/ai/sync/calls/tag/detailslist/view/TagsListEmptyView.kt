/*
 * Shows the empty-list message and restyles the first "+" in its text as a larger, bold character
 * in the main color. The styling runs once, at construction, on whatever text the layout supplies,
 * and any exception in it is logged instead of thrown.
 */
package ai.sync.calls.tag.detailslist.view

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormetia.leader.R
import unnamed.TagsListEmptyBinding
import unnamed.inflater

internal class TagsListEmptyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Used when inflated from XML
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding = TagsListEmptyBinding.inflate(context.inflater, this)

    init {
        highlightPlusSign()
    }

    /**
     * The return statements inside runCatching leave the whole method, since runCatching is
     * inline; the text is then left unstyled.
     */
    private fun highlightPlusSign() {
        runCatching {
            val text = binding.emptyText.text.toString()
            if (!text.contains("+")) return
            val plusIndex = text.indexOf("+")
            // A "+" at index 0 is also left unstyled, because this check rejects any index that is
            // not positive.
            if (plusIndex <= 0) return
            binding.emptyText.apply {
                // This is the index just after the "+", where the rest of the text resumes; only
                // the first "+" gets styled.
                val boldIndex = plusIndex + 1
                val charSequence = SpannableStringBuilder()
                charSequence.append(text.substring(0, plusIndex))

                // The "+" sign is drawn colored, bold and enlarged
                val plusMarkColor = this@TagsListEmptyView.context.getColor(R.color.main)
                val colorSpan = ForegroundColorSpan(plusMarkColor)
                // All three spans start at the same offset, the length of the prefix, and end just
                // after the appended "+". For example, in "Tap + to add" the "+" is at 4, so the
                // spans cover 4 to 5 and " to add" is appended from index 5.
                val colorStart = charSequence.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldStart = charSequence.length
                val sizeSpan = RelativeSizeSpan(1.2f)
                val sizeStart = charSequence.length
                charSequence.append("+")
                charSequence.setSpan(
                    sizeSpan,
                    sizeStart,
                    charSequence.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                charSequence.setSpan(
                    boldSpan,
                    boldStart,
                    charSequence.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                charSequence.setSpan(
                    colorSpan,
                    colorStart,
                    charSequence.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                charSequence.append(text.substring(boldIndex, text.length))

                // The built text is frozen as a SpannedString before it is set on the text view.
                this.text = SpannedString(charSequence)
            }
        }.onFailure {
            HttpTelemetry.ErrorLogger.logError("Error", "Error", it)
        }
    }
}
