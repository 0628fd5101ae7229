/*
 * Exposes a data binding adapter that turns boolean XML attributes into an Insetter configuration.
 * The configuration adds padding or margin on chosen edges of a view. One type mask is used for
 * the system-window attributes and another for the gesture attributes. Each group of four edge
 * flags becomes one edge mask, and the resulting builder is applied directly to the view.
 */
package unnamed

import android.view.View
import androidx.databinding.BindingAdapter
import dev.chrisbanes.insetter.Insetter

object WindowInsetsBindingAdapters {
    /**
     * With requireAll false, data binding calls this when any subset of the attributes is set and
     * passes false for each missing Boolean, so unset edges get no inset.
     */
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
        // The system-window padding and margin share one type mask, and the gesture padding and
        // margin share another. Each edge mask is built from that group's left, top, right and
        // bottom flags in that order. consume receives 1 only when consumeWindowInsets is true,
        // and 0 otherwise.
        val insetsBuilder = Insetter.builder()
            .padding(typeMask(true, true, true), toEdgeMask(padSystemWindowLeft, padSystemWindowTop, padSystemWindowRight, padSystemWindowBottom))
            .margin(typeMask(true, true, true), toEdgeMask(marginSystemWindowLeft, marginSystemWindowTop, marginSystemWindowRight, marginSystemWindowBottom))
            .padding(typeMask(false, false, false, true), toEdgeMask(padSystemGestureLeft, padSystemGestureTop, padSystemGestureRight, padSystemGestureBottom))
            .margin(typeMask(false, false, false, true), toEdgeMask(marginSystemGestureLeft, marginSystemGestureTop, marginSystemGestureRight, marginSystemGestureBottom))
            .consume(if (consumeWindowInsets) 1 else 0)
        insetsBuilder.applyToView(v)
    }
}
