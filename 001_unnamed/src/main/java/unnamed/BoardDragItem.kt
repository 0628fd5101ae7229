/*
 * Customizes the floating view of a drag-and-drop board. The dragged view is a CardView whose
 * first child gets a copy of the clicked item's content. Its elevation animates up to 14 dp when
 * the drag starts and back to 1 dp on drop, each over 250 ms with deceleration.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

import com.tormetia.leader.R
import com.woxthebox.draglistview.DragItem

class BoardDragItem(context: Context) : DragItem(context, R.layout.view_board_drag) {
    override fun onBindDragView(clickedView: View, dragView: View) {
        val cardView = dragView as CardView
        // Only the card's first child receives the copy, and the card itself comes from
        // view_board_drag.
        CopyHelper.copyView(clickedView, cardView.getChildAt(0))
    }

    override fun onStartDragAnimation(dragView: View) {
        val cardView = dragView as CardView
        val elevation = DensityUtils.dpToPx(14f, cardView.context)
        // ObjectAnimator drives the card's elevation setter by this property name, and it starts
        // from the current elevation so a drop mid-animation continues smoothly.
        val cardElevation = ObjectAnimator.ofFloat(cardView, "CardElevation", cardView.cardElevation, elevation)
        cardElevation.interpolator = DecelerateInterpolator()
        cardElevation.setDuration(250L)
        cardElevation.start()
    }

    override fun onEndDragAnimation(dragView: View) {
        val cardView = dragView as CardView
        // Resting elevation is 1 dp, matching the board cards, not zero.
        val elevation = DensityUtils.dpToPx(1f, cardView.context)
        val cardElevation = ObjectAnimator.ofFloat(cardView, "CardElevation", cardView.cardElevation, elevation)
        cardElevation.interpolator = DecelerateInterpolator()
        cardElevation.setDuration(250L)
        cardElevation.start()
    }
}
