/*
 * Drag view for board columns in the drag-list library: it copies the touched view's contents into
 * the floating view, shrinks it to 90% over 250 ms when a drag starts, and scales it back to full
 * size when the drag ends.
 */
package unnamed

import android.content.Context
import android.view.View
import com.tormetia.leader.R
import com.woxthebox.draglistview.DragItem

class BoardColumnDragItem(context: Context) :
    DragItem(context, R.layout.view_board_column_drag) {

    init {
        setSnapToTouch(false)
    }

    override fun onBindDragView(clickedView: View, dragView: View) {
        CopyHelper.copyView(clickedView, dragView)
    }

    override fun onEndDragAnimation(dragView: View) {
        super.onEndDragAnimation(dragView)
        dragView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250).start()
    }

    override fun onStartDragAnimation(dragView: View) {
        super.onStartDragAnimation(dragView)
        dragView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start()
    }
}
