package unnamed

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Unset attributes reach the adapter as false, because requireAll is false.
 */
object WindowInsetsBindingAdapters {
    @JvmStatic
    @BindingAdapter(
        value = ["consumeWindowInsets", "paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets",
            "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets",
            "paddingLeftSystemGestureInsets", "paddingTopSystemGestureInsets",
            "paddingRightSystemGestureInsets", "paddingBottomSystemGestureInsets",
            "layout_marginLeftSystemWindowInsets", "layout_marginTopSystemWindowInsets",
            "layout_marginRightSystemWindowInsets", "layout_marginBottomSystemWindowInsets",
            "layout_marginLeftSystemGestureInsets", "layout_marginTopSystemGestureInsets",
            "layout_marginRightSystemGestureInsets", "layout_marginBottomSystemGestureInsets"],
        requireAll = false
    )
    /**
     * Each group of four flags is read in left, top, right, bottom order and becomes one edge
     * mask.
     */
    fun applyWindowInsets(
        v: View,
        consumeWindowInsets: Boolean,
        padSystemWindowLeft: Boolean,
        padSystemWindowTop: Boolean,
        padSystemWindowRight: Boolean,
        padSystemWindowBottom: Boolean,
        padSystemGestureLeft: Boolean,
        padSystemGestureTop: Boolean,
        padSystemGestureRight: Boolean,
        padSystemGestureBottom: Boolean,
        marginSystemWindowLeft: Boolean,
        marginSystemWindowTop: Boolean,
        marginSystemWindowRight: Boolean,
        marginSystemWindowBottom: Boolean,
        marginSystemGestureLeft: Boolean,
        marginSystemGestureTop: Boolean,
        marginSystemGestureRight: Boolean,
        marginSystemGestureBottom: Boolean
    ) {
        // System-window insets and gesture insets each get their own padding and margin entries,
        // so one view can pad for one kind and take a margin for the other.
        val insetsBuilder = WindowInsetsBuilders.builder()
            .padding(InsetsFlags.typesOf(true, true, true), EdgeFlags.toEdgeMask(padSystemWindowLeft, padSystemWindowTop, padSystemWindowRight, padSystemWindowBottom))
            .margin(InsetsFlags.typesOf(true, true, true), EdgeFlags.toEdgeMask(marginSystemWindowLeft, marginSystemWindowTop, marginSystemWindowRight, marginSystemWindowBottom))
            .padding(InsetsFlags.typesOf(false, false, false, true), EdgeFlags.toEdgeMask(padSystemGestureLeft, padSystemGestureTop, padSystemGestureRight, padSystemGestureBottom))
            .margin(InsetsFlags.typesOf(false, false, false, true), EdgeFlags.toEdgeMask(marginSystemGestureLeft, marginSystemGestureTop, marginSystemGestureRight, marginSystemGestureBottom))
            .consume(if (consumeWindowInsets) 1 else 0)
        insetsBuilder.applyToView(v)
    }
}
