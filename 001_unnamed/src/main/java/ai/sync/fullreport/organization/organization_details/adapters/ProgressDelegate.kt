/*
 * Binds the placeholder Progress item of a list to the loading layout and hands its view to the
 * shared ProgressAnimHandler. Each bind restarts the animation, since animateProgress first clears
 * any running one.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import android.view.View
import unnamed.ItemBinder

class ProgressDelegate(
    private val progressAnimHandler: ProgressAnimHandler
) : ItemBinder<ProgressDelegate.Progress>() {

    override val layoutId: Int
        get() = R.layout.full_report__loading

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Progress
    }

    override fun onBind(position: Int, item: Progress, viewHolder: ViewHolder) {
        viewHolder.withItemView { animateProgressView(this) }
    }

    private fun animateProgressView(it: View) {
        progressAnimHandler.animateProgress(it)
    }

    class Progress
}
