/*
 * Fades RecyclerView items by animating alpha up to 1 on add and down to 0 on remove, using the
 * delays and durations from BaseItemAnimator. Turning a direction off keeps the animation and its
 * listener but sets the duration to 0, so the item reaches its end alpha at once.
 */
package unnamed

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator : BaseItemAnimator() {

    @JvmField
    var shouldAnimateRemove: Boolean = true
    @JvmField
    var shouldAnimateAdd: Boolean = true

    override fun prepareAddAnimation(viewHolder: RecyclerView.ViewHolder) {
        // When adds are off, the view keeps its current alpha, and animateAddImpl still brings it
        // to 1.
        if (shouldAnimateAdd) {
            ViewCompat.setAlpha(viewHolder.itemView, 0f)
        }
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        ViewCompat.animate(holder.itemView)
            .alpha(1f)
            .setDuration(if (shouldAnimateAdd) addDuration else 0L)
            .setInterpolator(interpolator)
            .setListener(AddListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        ViewCompat.animate(holder.itemView)
            .alpha(0f)
            .setDuration(if (shouldAnimateRemove) removeDuration else 0L)
            .setInterpolator(interpolator)
            .setListener(RemoveListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }

    fun setShouldAnimateAdd(shouldAnimateAdd: Boolean) {
        this.shouldAnimateAdd = shouldAnimateAdd
    }

    fun setShouldAnimateRemove(shouldAnimateRemove: Boolean) {
        this.shouldAnimateRemove = shouldAnimateRemove
    }
}
