/*
 * Builds the tooltip balloon for the CSV import menu. It wraps a custom layout, has a bottom arrow
 * centred on the anchor, and lays an oval highlight overlay over the screen. It is dismissed by a
 * touch outside, a click, being shown again or the lifecycle pausing. After building, the tooltip
 * text is filled with a localized string in which the first asterisk is drawn as an icon.
 */
package ai.sync.calls.contacts.feature.list.tooltip

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.tormetia.leader.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayOval
import android.text.style.ImageSpan
import unnamed.getLocalizedString

class ImportCSVBalloonFactory : Balloon.Factory() {
    /**
     * The lifecycle owner is handed to the builder as is, and the pause dismissal depends on it.
     */
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        val builder = Balloon.Builder(context)
        with(builder) {
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setLayout(R.layout.view_tooltip_contacts_import_csv)
            setArrowSize(12)
            setMarginRight(8)
            setMarginTop(8)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            // 0.5f puts the arrow at the middle, measured against the anchor because of
            // ALIGN_ANCHOR.
            setArrowPosition(0.5f)
            setCornerRadius(12f)
            setBackgroundDrawableResource(R.drawable.bg_import_cvs_tooltip)
            setArrowColorMatchBalloon(true)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE)
            setIsVisibleOverlay(true)
            setOverlayColorResource(R.color.overlay)
            setOverlayPaddingResource(R.dimen.editBalloonOverlayPadding)
            setOverlayShape(BalloonOverlayOval)
            setDismissWhenTouchOutside(true)
            setDismissWhenShowAgain(true)
            setDismissWhenClicked(true)
            setDismissWhenLifecycleOnPause(true)
            setLifecycleOwner(lifecycle)
        }

        val balloon = builder.build()
        // The layout set above must contain tooltipText. A null result here would fail when passed
        // to the non-null parameter of setTooltipText.
        val textView = balloon.getContentView().findViewById<TextView>(R.id.tooltipText)
        setTooltipText(textView)

        return balloon
    }


    private fun setTooltipText(textView: TextView) {
        val tooltipText = textView.context.getLocalizedString(R.string.import_cvs_menu_tooltip)
        // Only the first asterisk is replaced. For example, "Tap * to import" has it at index 4,
        // so the span covers [4, 5). With no asterisk the text stays plain.
        val startIndex = tooltipText.indexOf("*")
        val spannableString = SpannableStringBuilder(tooltipText)
        if (startIndex >= 0) {
            val endIndex = startIndex + 1
            spannableString.setSpan(
                ImageSpan(textView.context, R.drawable.ic_more_icon, 1),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The SPANNABLE buffer type keeps the image span in the displayed text.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
