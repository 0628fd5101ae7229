/*
 * Styles one spinner dropdown row. A selected row gets bold text, the selected color, a check icon
 * at its end side and 5 dp of icon padding. The row background is a two-layer LayerDrawable that
 * puts a first, middle or last shape, chosen by position, under the theme's
 * selectableItemBackground.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import zendesk.core.R

fun createItemBackground(
    context: Context,
    position: Int,
    count: Int,
    isSelected: Boolean,
    backgroundParams: BackgroundParams
): LayerDrawable {
    // With count 1, position 0 is both first and last, and the first branch wins. With count 3,
    // rows 0, 1 and 2 are first, middle and last.
    val isFirst = position == 0
    val isLast = position == count - 1

    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

    lateinit var selectedLayers: Array<Drawable>
    lateinit var notSelectedLayers: Array<Drawable>

    // The !! throws if a resource resolves to no drawable.
    val rippleBackground = ContextCompat.getDrawable(context, outValue.resourceId)!!
    val middleSelectedBackground = ContextCompat.getDrawable(context, backgroundParams.middleSelectedBackground)!!
    val middleBackground = ContextCompat.getDrawable(context, backgroundParams.middleBackground)!!

    if (!isFirst && !isLast) { // middle item
        selectedLayers = arrayOf(middleSelectedBackground, rippleBackground)
        notSelectedLayers = arrayOf(middleBackground, rippleBackground)
    } else {
        if (isFirst) { // first item
            val firstBackground = ContextCompat.getDrawable(context, backgroundParams.firstBackground)!!
            val firstSelectedBackground = ContextCompat.getDrawable(context, backgroundParams.firstSelectedBackground)!!
            selectedLayers = arrayOf(firstSelectedBackground, rippleBackground)
            notSelectedLayers = arrayOf(firstBackground, rippleBackground)
        } else if (isLast) { // last item
            val lastBackground = ContextCompat.getDrawable(context, backgroundParams.lastBackground)!!
            val lastSelectedBackground = ContextCompat.getDrawable(context, backgroundParams.lastSelectedBackground)!!
            selectedLayers = arrayOf(lastSelectedBackground, rippleBackground)
            notSelectedLayers = arrayOf(lastBackground, rippleBackground)
        }
    }

    // Layers draw in array order, so the ripple sits on top of the shape.
    return LayerDrawable(
        if (isSelected) selectedLayers
        else notSelectedLayers
    )
}

fun bindItemView(
    context: Context,
    position: Int,
    view: View,
    parent: ViewGroup,
    isSelected: Boolean,
    count: Int,
    @DrawableRes icCheckResId: Int = com.tormetia.leader.R.drawable.ic_check_blue,
    backgroundParams: BackgroundParams = BackgroundParams()
) {
    val textView = view.findViewById<TextView>(R.id.text)

    val color = ContextCompat.getColor(
        context, if (isSelected) com.tormetia.leader.R.color.business_card_spinner_text_selected_color
        else com.tormetia.leader.R.color.business_card_spinner_text_color)
    // The two-argument setTypeface keeps the current family and changes only the style.
    textView.setTypeface(textView.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    textView.setTextColor(color)

    // Converts 5 dp to px, rounded: density 2.0 gives 10.5, which truncates to 10.
    val paddingPx = if (isSelected) {
        (5f * parent.resources.displayMetrics.density + 0.5f).toInt()
    } else {
        0
    }
    // The check goes on the right in LTR and on the left in RTL. Unselected rows clear all four
    // drawables, so a reused view loses its icon.
    if (isSelected) {
        if (!context.isRtl) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                icCheckResId,
                0
            )
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                icCheckResId,
                0,
                0,
                0
            )
        }
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    textView.compoundDrawablePadding = paddingPx

    // The background is rebuilt on every bind, so selection changes take effect.
    view.background = createItemBackground(context, position, count, isSelected, backgroundParams)
}
