/*
 * Extensions on MaterialDialog that place a RecyclerView adapter in the dialog's content layout,
 * read that adapter back, and build a ripple item background from theme attributes.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView

fun MaterialDialog.attachAdapter(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager? = null,
): MaterialDialog {

    rootLayout.contentLayout.setupRecyclerView(this, adapter, layoutManager)
    // Returns the same dialog so calls can be chained.
    return this
}

internal fun MaterialDialog.getAdapter(): RecyclerView.Adapter<*>? {
    val recyclerView = rootLayout.contentLayout.recyclerView
    // Null when the content layout has no recycler view or it has no adapter.
    return recyclerView?.adapter
}

internal fun MaterialDialog.createRippleBackground(): Drawable {
    val drawable = AnalyticsLogger2.resolveDrawable(
        context,
        attr = TextDefaults.itemSelector,
    )
    // Only a RippleDrawable takes a ripple color; any other drawable is returned untouched.
    if (drawable is RippleDrawable) {
        val insetColor = resolveThemeAttr(attr = TextDefaults.rippleColor)
        // Zero is treated as no color, leaving the drawable's own ripple color.
        if (insetColor != 0) {
            drawable.setColor(ColorStateList.valueOf(insetColor))
        }
    }
    return drawable
}
