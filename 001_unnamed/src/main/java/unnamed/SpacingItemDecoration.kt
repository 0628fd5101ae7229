/*
 * Spaces RecyclerView items. Each item gets side margins and a bottom margin, only the first item
 * also gets a top margin, and the last item can take a separate footer margin.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val verticalM: Int, private val horizontalM: Int = verticalM, private val footerM: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Example: with 5 items and footerM = 24, position 4 gets bottom 24 and the others get
        // verticalM. With footerM = 0 the last item also uses verticalM.
        if (footerM != 0 && state.itemCount > 0 && parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = footerM
        } else {
            outRect.bottom = verticalM
        }

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalM
        }
        outRect.left = horizontalM
        outRect.right = horizontalM
    }
}
