/*
 * A frame layout shown or hidden through expand and collapse, which reports each real change of
 * visibility to one optional listener. setListener replaces any earlier listener and returns the
 * layout for chaining.
 */
package ai.sync.calls.board.expandable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: ((v: ExpandableLayout, expanded: Boolean) -> Unit)? = null
    private fun setExpanded(expand: Boolean) {
        val prev = this.visibility
        val newVis = if (expand) VISIBLE else GONE
        this.visibility = newVis

        // The listener fires only when visibility actually changed, so calling expand twice
        // notifies once.
        if (prev != this.visibility) listener?.invoke(this, expand)
    }

    fun collapse() = setExpanded(false)
    fun expand() = setExpanded(true)

    fun setListener(listener: (v: ExpandableLayout, expanded: Boolean) -> Unit): ExpandableLayout {
        this.listener = listener
        return this
    }
}
