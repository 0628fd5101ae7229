package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The proposal editor's row animator: adding and removing can each be switched off, and a switched-off
 * change shows at once.
 */
class ProposalItemAnimator : DefaultItemAnimator() {
    private var animateAdd = true
    private var animateRemove = true

    fun setShouldAnimateAdd(animate: Boolean) {
        animateAdd = animate
    }

    fun setShouldAnimateRemove(animate: Boolean) {
        animateRemove = animate
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (animateAdd) return super.animateAdd(holder)
        dispatchAddFinished(holder)
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        if (animateRemove) return super.animateRemove(holder)
        dispatchRemoveFinished(holder)
        return false
    }
}
