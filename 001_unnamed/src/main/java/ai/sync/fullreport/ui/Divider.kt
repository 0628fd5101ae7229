/*
 * Draws RecyclerView dividers but leaves the last item without one. getItemOffsets gives the last
 * adapter position an empty offset and defers to DividerItemDecoration for the rest. onDraw paints
 * the stored drawable along the bottom of every child but the last, so the drawn bars match the
 * reserved space. setDrawable must be called before drawing, since it is the only place the
 * lateinit divider is set.
 */
package ai.sync.fullreport.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class Divider(context: Context, orientation: Int = VERTICAL) : DividerItemDecoration(context, orientation) {
    private val bounds = Rect()
    lateinit var divider: Drawable

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        // With 5 items, position 4 gets a zero rect and positions 0 to 3 get the base offset.
        val count = parent.adapter!!.itemCount
        if (index == count - 1) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the bars span only the padded area and the canvas is clipped to it.
        // The save and restore calls keep that clip from leaking into later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        // The last child gets no divider.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider attached to its child while the child is
            // animated.
            val bottom = bounds.bottom + Math.round(child.translationY)
            // The bar ends at the decorated bottom and rises by the drawable's intrinsic height.
            // For example, a bottom of 200 with a height of 2 spans 198 to 200.
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    override fun setDrawable(drawable: Drawable) {
        divider = drawable
        super.setDrawable(drawable)
    }
}
